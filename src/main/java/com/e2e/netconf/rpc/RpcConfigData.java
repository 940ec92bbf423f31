package com.e2e.netconf.rpc;

import java.util.List;
import java.util.Map;

/**
 * Container class for the data used to build an rpc.
 * The object contains the rpc template together with the deletes, updates,
 * namespaces and if-types used to update the server configuration data.
 */
public class RpcConfigData {

  private String rpcTemplate;

  private List<String> deletes;

  private List<RpcUpdate> updates;

  /**
   * Keyed by element path without list predicates, e.g. "data/interfaces/interface". The inner map
   * goes from attribute name to namespace value.
   */
  private Map<String, Map<String, String>> namespaces;

  /**
   * Maps an XPath prefix to a map of XPath to value. RpcBuilder reads only its first entry.
   */
  private Map<String, Map<String, String>> iftypes;

  public String getRpcTemplate() {
    return rpcTemplate;
  }

  public void setRpcTemplate(String rpcTemplate) {
    this.rpcTemplate = rpcTemplate;
  }

  public List<String> getDeletes() {
    return deletes;
  }

  public void setDeletes(List<String> deletes) {
    this.deletes = deletes;
  }

  /**
   * Returns the list itself. RpcBuilder appends to it, so it must be mutable.
   */
  public List<RpcUpdate> getUpdates() {
    return updates;
  }

  public void setUpdates(List<RpcUpdate> updates) {
    this.updates = updates;
  }

  public Map<String, Map<String, String>> getNamespaces() {
    return namespaces;
  }

  public void setNamespaces(Map<String, Map<String, String>> namespaces) {
    this.namespaces = namespaces;
  }

  public Map<String, Map<String, String>> getIftypes() {
    return iftypes;
  }

  public void setIftypes(Map<String, Map<String, String>> iftypes) {
    this.iftypes = iftypes;
  }
}
