/*
 * Builds a get-config request for the system contact, name and location. Each getter returns an
 * empty string, so every element is written as an empty selection node and no content match
 * narrows the result.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"source", "contact", "name", "location"})
public class GetSystemRpc extends GetConfigRpc {
  @XmlPath("get-config/filter/system/@xmlns")
  private String systemNS = "urn:ietf:params:xml:ns:yang:ietf-system";

  @XmlPath("get-config/filter/system/contact/text()")
  public String getContact() {
    return "";
  }

  @XmlPath("get-config/filter/system/name/text()")
  public String getName() {
    return "";
  }

  @XmlPath("get-config/filter/system/location/text()")
  public String getLocation() {
    return "";
  }
}
