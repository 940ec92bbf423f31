/*
 * Builds a validate rpc whose source is the candidate datastore, written as an empty candidate
 * element.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Represents a rpc validate command.
 *
 */
@XmlRootElement(name = "rpc")
public class ValidateRpc extends RpcMessage {

  @XmlPath("validate/source/candidate/text()")
  public String getSource() {
    return "";
  }
}
