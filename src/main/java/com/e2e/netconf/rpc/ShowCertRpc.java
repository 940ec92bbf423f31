/*
 * Shared base for the show-cert-info rpcs. It holds the certificate name that each subclass maps
 * to its own identity element, and it always requests the line format under the common namespace.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Show information about a certificate installed on system.
 * 
 *
 */
@XmlTransient
public abstract class ShowCertRpc extends RpcMessage {

  private static final String format = "line";

  protected String name;

  @XmlPath("show-cert-info/@xmlns")
  private static final String xmlns = "com:gemds:mds-certmgr";

  public void setName(String name) {
    this.name = name;
  }

  @XmlPath("show-cert-info/cert-show-format/text()")
  public String getFormat() {
    return format;
  }

}
