/*
 * Unmarshals a reply holding an interface's firmware reprogram-status into the inherited status,
 * message and percentComplete fields, using EclipseLink MOXy paths on the setters. Every path
 * reads interface[1], the first interface in the reply, and the state text is mapped through
 * FileTransferStatus.find.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.model.FileTransferStatus;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class ReprogramCellStatusReply extends FileTransferStatusReply {

    @XmlPath("data/interfaces-state/interface[1]/firmware/reprogram-status/state/text()")
    public void setState(String state) {
      this.status = FileTransferStatus.find(state);
    }

    @XmlPath("data/interfaces-state/interface[1]/firmware/reprogram-status/detailed-message/text()")
    public void setMessage(String message) {
      this.message = message;
    }

    @XmlPath("data/interfaces-state/interface[1]/firmware/reprogram-status/percent-complete/text()")
    public void setPercentComplete(String percentComplete) {
      this.percentComplete = percentComplete;
    }
}
