/*
 * Selects a client certificate for show-cert-info by writing the inherited name as
 * client-cert-identity; propOrder puts it before the line format.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Show information about a client certificate installed on system.
 * 
 *
 */
@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"name", "format"})
public class ShowClientCertRpc extends ShowCertRpc {

  @XmlPath("show-cert-info/client-cert-show-type/client-cert-identity/text()")
  public String getName() {
    return name;
  }

}
