/*
 * Evaluates XPath expressions against any DOM node, with an optional NamespaceResolver for
 * prefixes; the four public getters differ only in the result type they request and the cast they
 * apply.
 */
package com.e2e.stingray.common.util;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Evaluates XPath expressions from the node given, a Document or any other Node.
 */
public class XpathUtils {

  private final NamespaceResolver namespaceResolver;

  public XpathUtils() {
    this(null);
  }

  public XpathUtils(NamespaceResolver namespaceResolver) {
    this.namespaceResolver = namespaceResolver;
  }

  public Node getNode(Node node, String expression) {
    return (Node) evaluate(node, expression, XPathConstants.NODE);
  }

  public NodeList getNodeList(Node node, String expression) {
    return (NodeList) evaluate(node, expression, XPathConstants.NODESET);
  }

  public String getString(Node node, String expression) {
    // STRING gives the string value of the first matching node, or an empty string when nothing
    // matches.
    return (String) evaluate(node, expression, XPathConstants.STRING);
  }

  public boolean getBoolean(Node node, String expression) {
    // BOOLEAN comes back as a Boolean and is unboxed here; an expression matching no nodes gives
    // false.
    return (Boolean) evaluate(node, expression, XPathConstants.BOOLEAN);
  }

  private Object evaluate(Node node, String expression, QName returnType) {
    // XPath objects are not thread safe, so each evaluation gets its own.
    XPath xpath = XPathFactory.newInstance().newXPath();
    if (this.namespaceResolver != null) {
      xpath.setNamespaceContext(this.namespaceResolver);
    }
    try {
      return xpath.evaluate(expression, node, returnType);
    } catch (XPathExpressionException e) {
      // The checked XPath error becomes unchecked, with the failing expression in the message.
      throw new RuntimeException("Error in xpath expression: " + expression, e);
    }
  }
}
