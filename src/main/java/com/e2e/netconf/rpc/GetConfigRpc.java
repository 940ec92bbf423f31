package com.e2e.netconf.rpc;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * A get-config of the candidate datastore. Subclasses add the filter, whose content matches are
 * read from the data that the caller sets, e.g. an RpcDataReply's.
 */
@XmlTransient
public abstract class GetConfigRpc extends RpcMessage {

  private Map<String, String> data = new HashMap<>();

  @XmlPath("get-config/source/candidate/text()")
  public String getSource() {
    return "";
  }

  @XmlTransient
  public void setData(Map<String, String> data) {
    this.data = data;
  }

  protected String getData(String key) {
    return this.data.get(key);
  }
}
