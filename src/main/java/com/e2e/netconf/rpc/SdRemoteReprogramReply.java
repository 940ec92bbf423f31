/*
 * Turns the reply to a start reprogram rpc into a flag: valid becomes true when the unmarshaller
 * passes ok text, whose value is ignored.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * A reply to start a remote reprogram.
 */
@XmlRootElement(name = "rpc-reply")
public class SdRemoteReprogramReply implements RpcReply {

  private String reply;

  private boolean valid;

  public boolean isValid() {
    return valid;
  }

  @XmlPath("ok/text()")
  public void setReply(String reply) {
    this.valid = true;
  }
}
