/*
 * Exception for RPC client failures. It carries either a message alone, or a message with a
 * NetconfError code and extra arguments handed to NetconfClientException.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.NetconfError;
import com.e2e.netconf.client.NetconfClientException;

public class OrbitRpcException extends NetconfClientException {
  public OrbitRpcException(String message) {
    super(message);
  }

  public OrbitRpcException(String message, NetconfError error, Object... args) {
    super(message, error, args);
  }
}
