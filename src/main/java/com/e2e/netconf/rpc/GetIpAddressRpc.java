/*
 * Builds a get-config request for the IPv4 address and prefix length of one interface. The
 * interface name comes from getData("name") and acts as the content match. The address and prefix
 * getters return empty strings, so those elements are written as empty selection nodes.
 * GetIpAddressReply stores the interface name under the same "name" key.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"source", "name", "ipAddress", "prefixLength"})
public class GetIpAddressRpc extends GetConfigRpc {
  @XmlPath("get-config/filter/interfaces/@xmlns")
  private String interfacesNs = "urn:ietf:params:xml:ns:yang:ietf-interfaces";
  @XmlPath("get-config/filter/interfaces/interface/ipv4/@xmlns")
  private String ipv4Ns = "urn:ietf:params:xml:ns:yang:ietf-ip";

  @XmlPath("get-config/filter/interfaces/interface/name/text()")
  public String getName() {
    return this.getData("name");
  }

  @XmlPath("get-config/filter/interfaces/interface/ipv4/address/ip/text()")
  public String getIpAddress() {
    return "";
  }

  @XmlPath("get-config/filter/interfaces/interface/ipv4/address/prefix-length/text()")
  public String getPrefixLength() {
    return "";
  }
}
