/*
 * Holds one ConfigurationService for the whole program, created when the class loads.
 */
package com.e2e.stingray.core.service;

/**
 * Hands out the shared services.
 */
public class ServiceLocator {

  private static final ConfigurationService configurationService = new ConfigurationService();

  public static ConfigurationService getConfigurationService() {
    return configurationService;
  }
}
