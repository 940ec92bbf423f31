/*
 * Supplies FileTransferStatusRpc, through getXpathExpr, with the path to one named interface's
 * reprogram-status. For cellInterface "Cell", that path is
 * /interfaces-state/interface[name='Cell']/firmware/reprogram-status; if setCellInterface was
 * never called, the name becomes the text null.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rpc")
public class ReprogramCellStatusRpc extends FileTransferStatusRpc {
  private static final String xpathExpr = "/interfaces-state/interface[name='%s']/firmware/reprogram-status";

  private String cellInterface;

  public void setCellInterface(String cellInterface) {
    this.cellInterface = cellInterface;
  }

  @Override
  protected String getXpathExpr() {
    return String.format(xpathExpr, cellInterface);
  }
}
