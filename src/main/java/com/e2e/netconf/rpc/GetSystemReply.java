/*
 * Copies the system contact, name and location from a reply into the inherited data store under
 * the keys deviceContact, deviceName and deviceLocation, which callers use to read them back.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetSystemReply extends RpcDataReply {
  @XmlPath("data/system/contact/text()")
  public void setContact(String deviceContact) {
    this.addData("deviceContact", deviceContact);
  }

  @XmlPath("data/system/name/text()")
  public void setName(String deviceName) {
    this.addData("deviceName", deviceName);
  }

  @XmlPath("data/system/location/text()")
  public void setLocation(String deviceLocation) {
    this.addData("deviceLocation", deviceLocation);
  }
}
