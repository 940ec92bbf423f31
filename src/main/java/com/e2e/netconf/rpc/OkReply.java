/*
 * Marks a reply as successful when it contains an ok element. ok stays false otherwise, and the
 * element's text is ignored.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class OkReply implements RpcReply {
  private String reply;
  private boolean ok;

  public boolean isOk() {
    return ok;
  }

  @XmlPath("ok/text()")
  public void setReply(String reply) {
    this.ok = true;
  }
}
