package com.e2e.stingray.core.service;

import java.io.InputStream;
import java.util.Properties;

/**
 * Retrieves stored configurations. A configuration class's settings are stored in the properties
 * file named after the class, beside it on the class path; a system property of the same key
 * overrides a stored setting.
 */
public class ConfigurationService {

  /**
   * Returns the stored configuration of the given type, or null where none is stored.
   */
  public <T> T retrieveConfiguration(Class<T> type) {
    try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".properties")) {
      if (in == null) {
        return null;
      }
      Properties settings = new Properties();
      settings.load(in);
      settings.stringPropertyNames().forEach(key -> settings.setProperty(key, System.getProperty(key, settings.getProperty(key))));
      return type.getConstructor(Properties.class).newInstance(settings);
    } catch (Exception e) {
      throw new RuntimeException("Could not retrieve configuration " + type.getSimpleName(), e);
    }
  }
}
