/*
 * Records how the SNMP agent's engine ID is configured by noting which of four child elements the
 * reply contains. Each setter ignores its value and stores only a fixed label. src stays null if
 * none of the four elements is present.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetSnmpEngineSrcReply implements RpcReply {
  private String src;

  @XmlPath("data/services/snmp/agent/engine-id/from-ip/text()")
  public void setIp(String ip) {
    this.src = "from-ip";
  }

  @XmlPath("data/services/snmp/agent/engine-id/from-mac/text()")
  public void setMac(String mac) {
    this.src = "from-mac";
  }

  @XmlPath("data/services/snmp/agent/engine-id/from-text/text()")
  public void setText(String text) {
    this.src = "from-text";
  }

  @XmlPath("data/services/snmp/agent/engine-id/other/text()")
  public void setOther(String other) {
    this.src = "other";
  }

  public String getSrc() {
    return src;
  }
}
