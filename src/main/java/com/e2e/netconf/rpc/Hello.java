/*
 * Declares the hello message that opens a session and advertises the base NETCONF 1.0 capability.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "hello")
public class Hello extends NetconfMessage {
  @XmlPath("capabilities/capability/text()")
  private static final String capability = "urn:ietf:params:netconf:base:1.0";
}
