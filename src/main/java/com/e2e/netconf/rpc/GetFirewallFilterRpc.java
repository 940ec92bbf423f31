/*
 * Builds a NETCONF get-config request whose subtree filter picks one interface by name and asks
 * for its input and output firewall filter settings. The name comes from getData("name"). The two
 * filter getters return empty strings, so those leaves are written empty, which in subtree
 * filtering marks them as selection nodes to return.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"source", "name", "inputFilter", "outputFilter"})
public class GetFirewallFilterRpc extends GetConfigRpc {
  @XmlPath("get-config/filter/interfaces/@xmlns")
  private String interfacesNs = "urn:ietf:params:xml:ns:yang:ietf-interfaces";

  @XmlPath("get-config/filter/interfaces/interface/filter/@xmlns")
  private String firewallNs = "com:gemds:services:firewall";

  @XmlPath("get-config/filter/interfaces/interface/name/text()")
  public String getName() {
    return getData("name");
  }

  @XmlPath("get-config/filter/interfaces/interface/filter/input/text()")
  public String getInputFilter() {
    return "";
  }

  @XmlPath("get-config/filter/interfaces/interface/filter/output/text()")
  public String getOutputFilter() {
    return "";
  }
}
