/*
 * Builds a get request with an XPath filter that selects /system/firmware/versions, the subtree
 * GetFirmwareVersionsReply reads.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
public class GetFirmwareVersionsRpc extends RpcMessage {
  @XmlPath("get/filter/@type")
  private static final String type = "xpath";
  @XmlPath("get/filter/@select")
  private static final String xpathExpr = "/system/firmware/versions";
}
