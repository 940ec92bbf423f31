/*
 * Copies the interface name, IPv4 address and prefix length from a reply into the inherited data
 * store under string keys.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetIpAddressReply extends RpcDataReply {
  @XmlPath("data/interfaces/interface/name/text()")
  public void setName(String name) {
    this.addData("name", name);
  }

  @XmlPath("data/interfaces/interface/ipv4/address/ip/text()")
  public void setIpAddress(String ipAddress) {
    this.addData("ipAddress", ipAddress);
  }

  @XmlPath("data/interfaces/interface/ipv4/address/prefix-length/text()")
  public void setPrefixLength(String netmaskLength) {
    this.addData("netmaskLength", netmaskLength);
  }
}
