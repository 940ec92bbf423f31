package com.e2e.netconf.rpc;

import com.e2e.netconf.model.FileTransferStatus;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The status of a file transfer, as its subclasses read it from the reply.
 */
@XmlTransient
public abstract class FileTransferStatusReply implements RpcReply {

  protected FileTransferStatus status;

  protected String message;

  protected String percentComplete;

  public FileTransferStatus getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public String getPercentComplete() {
    return percentComplete;
  }
}
