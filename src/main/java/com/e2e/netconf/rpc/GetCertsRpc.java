package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * A get of certificate information, filtered by the subclass's XPath expression.
 */
@XmlTransient
public abstract class GetCertsRpc extends RpcMessage {

  @XmlPath("get/filter/@type")
  private static final String type = "xpath";

  @XmlPath("get/filter/@select")
  protected abstract String getXpathExpr();
}
