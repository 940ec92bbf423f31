/*
 * Maps a firmware-versions reply onto two fixed slots, taking the version text and active flag
 * from the first and second versions entries.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetFirmwareVersionsReply implements RpcReply {
  private String version1;
  /**
   * Stays false until setActiveReply1 runs, so it also reads false when the reply has no first
   * active element.
   */
  private boolean active1;
  private String version2;
  private boolean active2;

  public String getVersion1() { return version1; }

  @XmlPath("data/system/firmware/versions[1]/version/text()")
  public void setVersion1(String version1) { this.version1 = version1; }

  @XmlPath("data/system/firmware/versions[1]/active/text()")
  public void setActiveReply1(String active) {
    this.active1 = active.equals("true");
  }

  public boolean isActive1() { return active1; }

  public String getVersion2() { return version2; }

  @XmlPath("data/system/firmware/versions[2]/version/text()")
  public void setVersion2(String version2) { this.version2 = version2; }

  @XmlPath("data/system/firmware/versions[2]/active/text()")
  public void setActiveReply2(String active) {
    this.active2 = active.equals("true");
  }

  public boolean isActive2() { return active2; }
}
