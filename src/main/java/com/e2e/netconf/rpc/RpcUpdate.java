package com.e2e.netconf.rpc;

/**
 * One update of an rpc template: the xpath of a node and the value it gets.
 */
public class RpcUpdate {

  private String xpath;

  private String value;

  public String getXpath() {
    return xpath;
  }

  public void setXpath(String xpath) {
    this.xpath = xpath;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
