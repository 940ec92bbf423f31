/*
 * Maps the import-status part of a reply onto the inherited status fields. The state text is
 * turned into a FileTransferStatus through find. The detailed message and percent-complete are
 * kept as raw text.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.model.FileTransferStatus;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class ImportCertStatusReply extends FileTransferStatusReply {
  @XmlPath("data/pki/firmware-certs/import-status/state/text()")
  public void setState(String state) {
    this.status = FileTransferStatus.find(state);
  }

  @XmlPath("data/pki/firmware-certs/import-status/detailed-message/text()")
  public void setMessage(String message) {
    this.message = message;
  }

  @XmlPath("data/pki/firmware-certs/import-status/percent-complete/text()")
  public void setPercentComplete(String percentComplete) {
    this.percentComplete = percentComplete;
  }
}
