/*
 * Builds an import-client-cert rpc body that enrolls a new client certificate over SCEP using a
 * challenge. The getters hold the XmlPath mappings. propOrder orders the scep children as server,
 * issuer, cert info, CA cert, private key, then ca-challenge, with cert-identity last and outside
 * scep. Unlike the client cert rpc, it writes no existing-cert-identity element.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Rpc to import a new client certificate for a system using SCEP. A challenge
 * password is required
 *
 */
@XmlRootElement(name = "rpc")
@XmlType(
    propOrder = {"certServerName", "caServerName", "certInfoName", "caCertName", "certKeyName", "caChallenge", "name"})
public class ScepImportNewClientCertRpc extends RpcMessage {

  private String certServerName;

  private String caServerName;

  private String certInfoName;

  private String caCertName;

  private String certKeyName;

  // The challenge string for the CA, written as plain element text under scep in the rpc body.
  private String caChallenge;

  private String name;

  // A static constant written as the xmlns attribute of import-client-cert, giving the operation
  // its namespace.
  @XmlPath("import-client-cert/@xmlns")
  private static final String xmlns = "com:gemds:mds-certmgr";

  @XmlPath("import-client-cert/scep/cert-server-identity/text()")
  public String getCertServerName() {
    return certServerName;
  }

  public void setCertServerName(String certServerName) {
    this.certServerName = certServerName;
  }

  @XmlPath("import-client-cert/scep/ca-issuer-identity/text()")
  public String getCaServerName() {
    return caServerName;
  }

  public void setCaServerName(String caServerName) {
    this.caServerName = caServerName;
  }

  @XmlPath("import-client-cert/scep/cert-info-identity/text()")
  public String getCertInfoName() {
    return certInfoName;
  }

  public void setCertInfoName(String certInfoName) {
    this.certInfoName = certInfoName;
  }

  @XmlPath("import-client-cert/scep/ca-cert-identity/text()")
  public String getCaCertName() {
    return caCertName;
  }

  public void setCaCertName(String caCertName) {
    this.caCertName = caCertName;
  }

  @XmlPath("import-client-cert/scep/private-key-identity/text()")
  public String getCertKeyName() {
    return certKeyName;
  }

  public void setCertKeyName(String certKeyName) {
    this.certKeyName = certKeyName;
  }

  @XmlPath("import-client-cert/scep/ca-challenge/text()")
  public String getCaChallenge() {
    return caChallenge;
  }

  public void setCaChallenge(String caChallenge) {
    this.caChallenge = caChallenge;
  }

  // Written directly under import-client-cert rather than under scep, and emitted last because of
  // propOrder.
  @XmlPath("import-client-cert/cert-identity/text()")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
