package com.e2e.netconf.client;

/**
 * A client session with a NETCONF server.
 */
public interface NetconfClient {
  public void connect();

  public void disconnect();
}
