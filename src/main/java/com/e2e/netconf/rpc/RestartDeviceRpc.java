/*
 * Marshals a system-restart RPC whose empty child element, active or inactive, is chosen by the
 * Image passed to setImage.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
public class RestartDeviceRpc extends RpcMessage {
  public enum Image {
    ACTIVE("active"),
    INACTIVE("inactive");

    private final String name;

    private Image(String name) {
      this.name = name;
    }

    public String getName() {
      return this.name;
    }
  }

  // namespace of the system-restart element, written as an attribute
  @XmlPath("system-restart/@xmlns")
  private String ns = "com:gemds:mds-system";

  /**
   * Returning an empty string makes an empty active element appear, while null leaves it out. If
   * image is unset, neither child element is written.
   */
  @XmlPath("system-restart/active/text()")
  public String getActiveImage() {
    return this.image == Image.ACTIVE ? "" : null;
  }

  @XmlPath("system-restart/inactive/text()")
  public String getInactiveImage() {
    return this.image == Image.INACTIVE ? "" : null;
  }

  public void setImage(Image image) {
    this.image = image;
  }

  private Image image;
}
