/*
 * Base for messages whose root element carries the NETCONF base namespace.
 */
package com.e2e.netconf.rpc;

import org.eclipse.persistence.oxm.annotations.XmlPath;

public abstract class NetconfMessage {
  @XmlPath("@xmlns")
  private static final String namespace = "urn:ietf:params:xml:ns:netconf:base:1.0";
}
