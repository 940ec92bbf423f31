/*
 * Builds the import-ca-cert rpc body, which asks a device to fetch a CA certificate over SCEP. The
 * three string fields are written in propOrder order. The cert server and CA issuer identities go
 * under scep, and the certificate name goes as cert-identity directly under import-ca-cert.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Rpc to import a ca certificate using SCEP.
 *
 */
@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"certServerName", "caServerName", "name"})
public class ScepImportCaCertRpc extends RpcMessage {

  private String certServerName;

  private String caServerName;

  private String name;

  // A static constant written as the xmlns attribute of import-ca-cert, so the operation element
  // carries its namespace.
  @XmlPath("import-ca-cert/@xmlns")
  private static final String xmlns = "com:gemds:mds-certmgr";

  @XmlPath("import-ca-cert/scep/cert-server-identity/text()")
  public String getCertServerName() {
    return certServerName;
  }

  public void setCertServerName(String certServerName) {
    this.certServerName = certServerName;
  }

  @XmlPath("import-ca-cert/scep/ca-issuer-identity/text()")
  public String getCaServerName() {
    return caServerName;
  }

  public void setCaServerName(String caServerName) {
    this.caServerName = caServerName;
  }

  @XmlPath("import-ca-cert/cert-identity/text()")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
