/*
 * Backs XPath prefix lookups with a prefix-to-URI map in both directions: a prefix resolves to its
 * URI, and a URI to every prefix whose value equals it.
 */
package com.e2e.stingray.common.util;

import java.util.Iterator;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Resolves the prefixes of XPath expressions from a prefix to namespace URI map.
 */
public class NamespaceResolver implements NamespaceContext {

  private final Map<String, String> namespaces;

  public NamespaceResolver(Map<String, String> namespaces) {
    this.namespaces = namespaces;
  }

  @Override
  public String getNamespaceURI(String prefix) {
    // An unmapped prefix yields the empty no-namespace URI rather than null.
    return this.namespaces.getOrDefault(prefix, XMLConstants.NULL_NS_URI);
  }

  @Override
  public String getPrefix(String namespaceURI) {
    Iterator<String> prefixes = getPrefixes(namespaceURI);
    // With several prefixes for one URI, the first in the map's iteration order wins; none gives
    // null.
    return prefixes.hasNext() ? prefixes.next() : null;
  }

  @Override
  public Iterator<String> getPrefixes(String namespaceURI) {
    return this.namespaces.entrySet().stream()
        .filter(e -> e.getValue().equals(namespaceURI))
        .map(Map.Entry::getKey)
        .collect(Collectors.toList())
        .iterator();
  }
}
