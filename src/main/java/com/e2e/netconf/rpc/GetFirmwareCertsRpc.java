/*
 * Asks for the firmware certificate list by giving the inherited GetCertsRpc request the show-all
 * path.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rpc")
public class GetFirmwareCertsRpc extends GetCertsRpc {
  private static final String xpathExpr = "/pki/firmware-certs/show-all";
  @Override
  protected String getXpathExpr() { return xpathExpr; }
}
