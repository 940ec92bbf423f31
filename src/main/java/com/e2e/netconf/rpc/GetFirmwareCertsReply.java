/*
 * Holds the reply to a firmware certificate listing by collecting the text of every cert-identity
 * and cert-hash element under show-all into two lists. The lists are filled independently, so
 * entries line up by index only if the device lists identities and hashes in the same order.
 */
package com.e2e.netconf.rpc;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetFirmwareCertsReply implements RpcReply {
  private List<String> certIdentity;
  private List<String> certHash;

  public List<String> getCertIdentity() {
    return certIdentity;
  }

  @XmlPath("data/pki/firmware-certs/show-all/cert-identity/text()")
  public void setCertIdentity(List<String> certIdentity) {
    this.certIdentity = certIdentity;
  }

  public List<String> getCertHash() {
    return certHash;
  }

  @XmlPath("data/pki/firmware-certs/show-all/cert-hash/text()")
  public void setCertHash(List<String> certHash) {
    this.certHash = certHash;
  }
}
