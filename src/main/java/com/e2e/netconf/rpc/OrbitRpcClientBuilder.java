/*
 * Builder whose build() wraps its connection field in an OrbitRpcClientImpl; self() returns this
 * for fluent chaining.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.client.NetconfClientBuilder;

public class OrbitRpcClientBuilder extends NetconfClientBuilder<OrbitRpcClientBuilder, OrbitRpcClient> {
  @Override
  protected OrbitRpcClientBuilder self() {
    return this;
  }

  @Override
  public OrbitRpcClient build() {
    return new OrbitRpcClientImpl(this.connection);
  }
}
