package com.e2e.stingray.core.data.model.configuration;

import java.util.Properties;

/**
 * The stored settings of NETCONF over SSH.
 */
public class NetconfConfiguration {

  private final int port;

  public NetconfConfiguration(Properties settings) {
    this.port = Integer.parseInt(settings.getProperty("netconf.port").trim());
  }

  public int getPort() {
    return port;
  }
}
