package com.e2e.netconf.client;

/**
 * Base of the client builders; subclasses return themselves from self() so that chained setters
 * keep the subclass type.
 */
public abstract class NetconfClientBuilder<B extends NetconfClientBuilder<B, C>, C extends NetconfClient> {

  protected NetconfConnection connection;

  public B setConnection(NetconfConnection connection) {
    this.connection = connection;
    return self();
  }

  protected abstract B self();

  public abstract C build();
}
