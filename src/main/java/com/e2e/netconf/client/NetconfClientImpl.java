/*
 * Wraps a NetconfConnection as a NetconfClient: connect() turns any failure of the connection into
 * a NetconfClientException coded SYSTEM_ERROR with the cause kept, while disconnect() passes
 * straight through to the connection.
 */
package com.e2e.netconf.client;

import com.e2e.netconf.NetconfError;

/**
 * Connects and disconnects through the NetconfConnection it is given.
 */
public class NetconfClientImpl implements NetconfClient {

  protected final NetconfConnection connection;

  public NetconfClientImpl(NetconfConnection connection) {
    this.connection = connection;
  }

  @Override
  public void connect() {
    try {
      this.connection.connect();
    } catch (Exception e) {
      throw new NetconfClientException("Could not connect: " + e.getMessage(), e, NetconfError.SYSTEM_ERROR);
    }
  }

  @Override
  public void disconnect() {
    this.connection.disconnect();
  }
}
