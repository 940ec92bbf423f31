/*
 * Builds a get-config request that names the candidate datastore as its source and has no filter,
 * which asks for the whole candidate configuration.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"source"})
public class GetRadioConfigRpc extends RpcMessage {
  @XmlPath("get-config/source/candidate/text()")
  public String getSource() {
    return "";
  }
}
