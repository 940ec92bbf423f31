/*
 * Builds a get request whose XPath filter selects the SNMP agent's engine-id node;
 * GetSnmpEngineSrcReply turns the child it finds there into a label.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
public class GetSnmpEngineSrcRpc extends RpcMessage {
  private static final String xpathExpr = "/services/snmp/agent/engine-id";
  @XmlPath("get/filter/@type")
  private static final String type = "xpath";
  @XmlPath("get/filter/@select")
  public String getXpathExpr() {
    return xpathExpr;
  }
}
