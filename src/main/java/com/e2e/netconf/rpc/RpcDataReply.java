package com.e2e.netconf.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A reply whose values are collected under keys, e.g. to seed the data of the next request.
 */
@XmlTransient
public abstract class RpcDataReply implements RpcReply {

  private final Map<String, String> data = new LinkedHashMap<>();

  protected void addData(String key, String value) {
    this.data.put(key, value);
  }

  @XmlTransient
  public Map<String, String> getData() {
    return data;
  }
}
