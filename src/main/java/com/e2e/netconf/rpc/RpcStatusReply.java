/*
 * Turns an rpc-reply into a success flag that is set when the unmarshaller passes ok text.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class RpcStatusReply implements RpcReply {

  private boolean ok;

  public boolean isOk() {
    return ok;
  }

  @XmlPath("ok/text()")
  public void setReply(String reply) {
    // The text value itself is ignored; only the call matters.
    this.ok = true;
  }
}
