/*
 * Builds a get request whose XPath filter selects the request-dns leaf in the Cell interface's
 * bearer configuration; GetRequestDnsReply reads the answer.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
public class GetRequestDnsRpc extends RpcMessage {
  private static final String xpathExpr = "/interfaces/interface[name='Cell']/" +
      "cell-config/connection-profile/bearer-config/request-dns";

  @XmlPath("get/filter/@type")
  private static final String type = "xpath";

  @XmlPath("get/filter/@select")
  public String getXpathExpr() {
    return xpathExpr;
  }
}
