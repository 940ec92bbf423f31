/*
 * Selects a CA certificate for show-cert-info by writing the inherited name as ca-cert-identity;
 * the line format and the namespace come from ShowCertRpc.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Show information about a CA certificate installed on system.
 * 
 *
 */
@XmlRootElement(name="rpc")
@XmlType(propOrder = {"name", "format"})
public class ShowCaCertRpc extends ShowCertRpc {
  
  @XmlPath("show-cert-info/ca-cert-show-type/ca-cert-identity/text()")
  public String getName() {
    return name;
  }

}
