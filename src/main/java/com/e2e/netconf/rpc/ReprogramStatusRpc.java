/*
 * Hands FileTransferStatusRpc the fixed path /system/firmware/reprogram-status through
 * getXpathExpr.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rpc")
public class ReprogramStatusRpc extends FileTransferStatusRpc {
  private static final String xpathExpr = "/system/firmware/reprogram-status";

  @Override
  protected String getXpathExpr() {
    return xpathExpr;
  }
}
