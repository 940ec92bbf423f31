/*
 * Client contract that adds raw RPC execution and candidate-config retrieval, both returning DOM
 * documents, to NetconfClient.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.client.NetconfClient;

import org.w3c.dom.Document;

public interface OrbitRpcClient extends NetconfClient {
  public Document runRpc(String rpc);

  public Document getConfig();
}
