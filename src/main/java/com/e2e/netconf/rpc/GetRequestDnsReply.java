/*
 * Reads the request-dns flag from a reply into a Boolean. It stays null when the reply has no such
 * element, so absence can be told apart from false.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetRequestDnsReply implements RpcReply {
  private Boolean requestDns;

  public Boolean getRequestDns() {
    return requestDns;
  }

  @XmlPath("data/interfaces/interface/cell-config/connection-profile/bearer-config/request-dns/text()")
  public void setRequestDns(Boolean requestDns) {
    this.requestDns = requestDns;
  }
}
