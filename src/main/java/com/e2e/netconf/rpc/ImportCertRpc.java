/*
 * Builds a request that asks the device to import a firmware certificate by fetching a file over
 * SFTP from a given server. Callers fill the fields through the setters before marshalling, and
 * propOrder fixes the order of the elements. Port and timeout are carried as strings, so no range
 * check happens here and the text is sent as given.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"filename", "address", "username", "password", "port", "timeout", "certIdentity"})
public class ImportCertRpc extends RpcMessage {
  // Each of these fields stays null until its setter is called.
  private String filename;
  private String address;
  private String username;
  private String password;
  private String port;
  private String timeout;
  // Unlike the other fields, the mapping for this one sits on the setter rather than on the
  // getter.
  private String certIdentity;
  // Namespace attribute placed on the import-firmware-cert element.
  @XmlPath("import-firmware-cert/@xmlns")
  private String certNs = "com:gemds:mds-certmgr";

  @XmlPath("import-firmware-cert/filename/text()")
  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  @XmlPath("import-firmware-cert/manual-file-server/sftp/address/text()")
  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  @XmlPath("import-firmware-cert/manual-file-server/sftp/username/text()")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @XmlPath("import-firmware-cert/manual-file-server/sftp/password/text()")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  @XmlPath("import-firmware-cert/manual-file-server/sftp/port/text()")
  public String getPort() {
    return port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  @XmlPath("import-firmware-cert/manual-file-server/sftp/timeout/text()")
  public String getTimeout() {
    return timeout;
  }

  public void setTimeout(String timeout) {
    this.timeout = timeout;
  }

  public String getCertIdentity() {
    return certIdentity;
  }

  @XmlPath("import-firmware-cert/cert-identity/text()")
  public void setCertIdentity(String certIdentity) {
    this.certIdentity = certIdentity;
  }
}
