/*
 * Reads the request-routers flag from a reply into a Boolean. It is left null when the reply has
 * no such element, so absence differs from false.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetRequestRoutersReply implements RpcReply {
  private Boolean requestRouters;

  public Boolean getRequestRouters() {
    return this.requestRouters;
  }

  @XmlPath("data/interfaces/interface/cell-config/connection-profile/bearer-config/request-routers/text()")
  public void setRequestRouters(Boolean requestRouters) {
    this.requestRouters = requestRouters;
  }
}
