/*
 * Unmarshals the reprogram-status found under data/system into the inherited fields, like
 * ReprogramCellStatusReply but with no interface list to index. The state text goes through
 * FileTransferStatus.find, while message and percent-complete are stored as the raw text.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.model.FileTransferStatus;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class ReprogramStatusReply extends FileTransferStatusReply {
  @XmlPath("data/system/firmware/reprogram-status/state/text()")
  public void setState(String state) {
    this.status = FileTransferStatus.find(state);
  }

  @XmlPath("data/system/firmware/reprogram-status/detailed-message/text()")
  public void setMessage(String message) {
    this.message = message;
  }

  @XmlPath("data/system/firmware/reprogram-status/percent-complete/text()")
  public void setPercentComplete(String percentComplete) {
    this.percentComplete = percentComplete;
  }
}
