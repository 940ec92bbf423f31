/*
 * Builds the sd-remote-start-reprogramming rpc body, which names a file and the TFTP address to
 * fetch it from. propOrder puts filename before the server address.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Rpc to start remote reprogram.
 *
 */
@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"filename", "fileServer"})
public class SdRemoteReprogramRpc extends RpcMessage {

  private String filename;
  private String fileServer;

  // A static constant written as the xmlns attribute of the operation element.
  @XmlPath("sd-remote-start-reprogramming/@xmlns")
  private static final String xmlns = "com:gemds:mds-if-sd";

  @XmlPath("sd-remote-start-reprogramming/filename/text()")
  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  // The nested path creates manual-file-server/tftp/address, so the server value is sent as a TFTP
  // address.
  @XmlPath("sd-remote-start-reprogramming/manual-file-server/tftp/address/text()")
  public String getFileServer() {
    return fileServer;
  }

  public void setFileServer(String fileServer) {
    this.fileServer = fileServer;
  }
}
