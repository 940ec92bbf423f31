/*
 * Polls certificate import progress by giving the inherited status request the import-status path.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rpc")
public class ImportCertStatusRpc extends FileTransferStatusRpc {
  private static final String xpathExpr = "/pki/firmware-certs/import-status";
  @Override
  protected String getXpathExpr() { return xpathExpr; }
}
