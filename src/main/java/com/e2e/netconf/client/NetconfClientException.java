package com.e2e.netconf.client;

import com.e2e.netconf.NetconfError;

/**
 * Unchecked exception of the NETCONF client. It keeps an error code and the arguments of the
 * error detail for the caller to read.
 */
public class NetconfClientException extends RuntimeException {

  private final NetconfError error;

  private final Object[] args;

  public NetconfClientException(String message) {
    this(message, null, null, new Object[0]);
  }

  public NetconfClientException(String message, Throwable cause) {
    this(message, cause, null, new Object[0]);
  }

  public NetconfClientException(String message, Throwable cause, NetconfError error) {
    this(message, cause, error, new Object[0]);
  }

  public NetconfClientException(String message, NetconfError error, Object... args) {
    this(message, null, error, args);
  }

  private NetconfClientException(String message, Throwable cause, NetconfError error, Object[] args) {
    super(message, cause);
    this.error = error;
    this.args = args;
  }

  public NetconfError getError() {
    return error;
  }

  public Object[] getArgs() {
    return args;
  }
}
