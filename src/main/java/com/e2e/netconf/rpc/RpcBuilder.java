package com.e2e.netconf.rpc;

import com.e2e.stingray.common.util.XmlUtils;

import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * RpcBuilder creates an xml document representing a netconf message that will
 * update the server's config. The xml document is managed as a dom document in
 * order to inspect and update the document with XPaths.
 *
 */
public class RpcBuilder {

  /**
   * Creates an xml document that will cause the netconf server to update the
   * config on target device, from either an rpc-call or edit-config template.
   *
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   * @return a String containing the built xml document
   */
  public String build(RpcConfigData data) {
    // Check if we should ask for edit-config support, or just perform the rpc
    if (data.getRpcTemplate().startsWith("<rpc")) {
      // A template starting with "<rpc" is already a complete rpc and only gets its values filled
      // in. Anything else goes through the edit-config path. The check is on the raw string, so
      // leading whitespace or an XML declaration also sends the template to edit-config.
      return buildRpc(data);
    } else {
      return buildEditRpc(data);
    }
  }

  /**
   * Create an xml document to perform the rpc-call operation using the template
   * from data.
   *
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   * @return a String containing the built xml document
   */
  private String buildRpc(RpcConfigData data) {
    try {
      Document doc = XmlUtils.xmlToDom(data.getRpcTemplate(), false);
      processUpdates(doc, data);
      return XmlUtils.domToXml(doc);
    } catch (Exception e) {
      // Only the cause's message is kept, so its stack trace is not carried into the
      // RuntimeException.
      throw new RuntimeException("Error creating RPC: " + e.getLocalizedMessage());
    }
  }

  /**
   * Creates an xml document for the edit-config operation using the template
   * from data. The structure representing the configuration data is changed
   * from data to config structure and returned as a string together with
   * required elements for the edit-config rpc.
   *
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   * @return a String containing the built xml document
   */
  private String buildEditRpc(RpcConfigData data) {
    try {
      // The order matters. Deletes run first, so a later update can recreate a removed node.
      // processIfTypes must run before processUpdates, because it appends to the list that
      // processUpdates applies.
      Document doc = XmlUtils.xmlToDom(data.getRpcTemplate(), false);

      // Process deletes
      processDeletes(doc, data);

      // Process depending updates
      processIfTypes(data);

      // Process updates
      processUpdates(doc, data);

      // Extract configuration and create an edit-config rpc
      String configXml = extractConfigXml(doc);

      // Build entire rpc for edit configuration
      StringBuilder edit = new StringBuilder();
      // message-id is fixed at "0", and the target is always the candidate datastore, not running.
      edit.append("<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\">");
      edit.append("<edit-config>");
      edit.append("<target><candidate></candidate></target>");
      edit.append(configXml);
      edit.append("</edit-config>");
      edit.append("</rpc>");
      return edit.toString();
    } catch (Exception e) {
      throw new RuntimeException("Error creating RPC: " + e.getLocalizedMessage());
    }
  }

  /**
   * Removes all nodes identified by the xpaths in deletes from the document.
   *
   * @param doc the updated dom document managed when building the xml rpc
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   */
  private void processDeletes(Document doc, RpcConfigData data) {
    // Each entry is an XPath evaluated against the template. An XPath that matches nothing removes
    // nothing.
    data.getDeletes().forEach(xpath -> {
      NodeList nodes = findNodes(doc, xpath);
      int size = nodes.getLength();
      for (int i = 0; i < size; i++) {
        // Remove current element from document
        Node node = nodes.item(i);
        // Every matched node needs a parent node here, so delete XPaths have to select elements.
        node.getParentNode().removeChild(node);
      }
    });
  }

  /**
   * Updates the Updates list with an element containing the value for the
   * depending selected if-type when sending configuration data to the server.
   * This is done to correctly construct the rpc document and also making sure
   * the updated value is valid for the selected if-type.
   *
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   */
  private void processIfTypes(RpcConfigData data) {
    // For each if-type key that is a prefix of some update's XPath, one extra update is appended.
    // Its XPath and value are the first entry of that if-type's inner map.
    for (String ifType : data.getIftypes().keySet()) {
      RpcUpdate ifUpdate = null;

      // Check what value this ifType contains
      for (RpcUpdate candidate : data.getUpdates()) {
        String xpath = candidate.getXpath();
        if (xpath.startsWith(ifType)) {
          ifUpdate = new RpcUpdate();
          // Only the first inner entry is used. An empty inner map throws NoSuchElementException
          // here.
          Map.Entry<String, String> entry = data.getIftypes().get(ifType).entrySet().iterator().next();
          ifUpdate.setXpath(entry.getKey());
          ifUpdate.setValue(entry.getValue());
          // Stopping at the first match adds at most one update per if-type. Because the add
          // happens after this loop, the updates list is never modified while it is being
          // iterated.
          break;
        }
      }

      // Add new update with correct ifType value to document
      if (ifUpdate != null) {
        // This changes the caller's list in place, so it must be mutable. Building twice with the
        // same data appends the if-type update again.
        data.getUpdates().add(ifUpdate);
      }
    }
  }

  /**
   * Sets the updated value in the document for the corresponding element
   * identified by the xpath if the node already exists. Otherwise add the node
   * with the corresponding value to the document.
   *
   * @param doc the updated dom document managed when building the xml rpc
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   */
  private void processUpdates(Document doc, RpcConfigData data) {
    // Updates apply in list order, so a later update to the same XPath overwrites an earlier one.
    data.getUpdates().forEach(u -> {
      String xpath = u.getXpath();
      NodeList nodes = findNodes(doc, xpath);
      if (nodes.getLength() > 0) {
        Node node = nodes.item(0);
        // Only the first match gets the value. setTextContent replaces all of that node's
        // children, including child elements.
        node.setTextContent(u.getValue());
      } else {
        addNode(doc, u, data);
      }
    });
  }

  /**
   * Adds the node element identified by the xpath to the document. If part of
   * the path does not exist the complete xpath will be added to the document.
   * The required namespaces for each node part of the xpath will be set on each
   * element.
   *
   * @param doc the updated dom document managed when building the xml rpc
   * @param update an update object containing an xpath and value
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   */
  private void addNode(Document doc, RpcUpdate update, RpcConfigData data) {
    String xpath = update.getXpath();

    /*
     * Create node by separating the xpath into parts (nodes). If a node is
     * missing, create them until the complete node exists. Finally set the node
     * content to the correct value.
     */
    String[] nodes = xpath.split("/");

    // The node path contains a growing path with each node in xpath
    StringBuilder nodePath = new StringBuilder();
    // node name is the name of the node without any list identifier
    StringBuilder nodeName = new StringBuilder();
    // Example: "data/interfaces/interface[name='eth0']/mtu" gives four steps. Each growing prefix
    // is looked up and created only if absent.
    Node parent = null;
    String delimiter = "";
    for (String node : nodes) {
      // Keep track of the current node path
      nodePath.append(delimiter).append(node);
      // Drops the list predicate: "interface[name='eth0']" gives "interface". nodeName collects
      // these plain names, e.g. "data/interfaces/interface", as the namespace lookup key.
      String name = node.split("[\\[/]", 2)[0];
      nodeName.append(delimiter).append(name);
      delimiter = "/";

      // Check if node exists, otherwise create it
      NodeList nodeList = findNodes(doc, nodePath.toString());
      Node child;
      if (nodeList.getLength() == 0) {
        child = addNode(doc, node, name, nodeName.toString(), data);
        // Only append node if it's not the document itself
        if (parent != null) {
          parent.appendChild(child);
        }
      } else {
        child = nodeList.item(0);
      }
      // A found or created node becomes the parent of the next step, so existing ancestors are
      // reused and only the missing tail is built.
      parent = child;
    }
    if (parent != null) {
      // The value goes on the node of the last step. This also replaces any key child created for
      // it.
      parent.setTextContent(update.getValue());
    }
  }

  /**
   * Create an element with required namespaces for node, to that is part of
   * xpath for the corresponding value.
   *
   * @param doc the updated dom document managed when building the xml rpc
   * @param node the node to create
   * @param name the node name to be used
   * @param nodeName the node path without list identifiers, used to look up namespaces
   * @param data a data object containing all information from the xml
   *          documents in update file and rpc template
   * @return the created node element including namespaces
   */
  private Node addNode(Document doc, String node, String name, String nodeName, RpcConfigData data) {
    // Create the element node
    Element element = doc.createElement(name);

    // Initiate the element with all required namespaces, according to specified prefixes in xml document.
    Map<String, String> namespaces = data.getNamespaces().get(nodeName);
    // A path with no namespace entry yields a plain element. Inner map keys become attribute
    // names, such as xmlns.
    if (namespaces != null) {
      for (Map.Entry<String, String> namespace : namespaces.entrySet()) {
        element.setAttribute(namespace.getKey(), namespace.getValue());
      }
    }

    // Check if node is an ELM, as such, fill in list keys
    int index = node.indexOf("[");
    if (index != -1) {
      // Only the first predicate and one key=value pair are read: "interface[name='eth0']" adds a
      // child <name>eth0</name>. A predicate without "=" throws here.
      String keys = node.substring(index + 1, node.indexOf("]"));
      String[] key = keys.split("=", 2);

      // Quoted values to be used as filters must be removed
      if (key[1].startsWith("'")) {
        // Removes surrounding single quotes: "'eth0'" becomes "eth0". Double-quoted values are
        // kept as they are.
        key[1] = key[1].substring(1, key[1].lastIndexOf("'"));
      }

      // Create key node element
      Element keyNode = doc.createElement(key[0]);
      keyNode.setTextContent(key[1]);

      // Add key to node element
      element.appendChild(keyNode);
    }

    return element;
  }

  /**
   * Transforms the dom document to a string, with the opening and closing data tags
   * removed and config tags inserted.
   *
   * @param doc the updated dom document managed when building the xml rpc
   * @return a String containing the configuration section of the xml document
   * @throws RuntimeException if an error occurs.
   */
  private String extractConfigXml(Document doc) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document configDoc = builder.newDocument();

      Element configElement = configDoc.createElement("config");
      configDoc.appendChild(configElement);

      // Get all configuration data nodes inside data
      NodeList nodes = findNodes(doc, "data/*");
      for (int i = 0; i < nodes.getLength(); i++) {
        Node dataNode = configDoc.importNode(nodes.item(i), true);
        configElement.appendChild(dataNode);
      }

      return XmlUtils.domToXml(configDoc);
    } catch (Exception e) {
      throw new RuntimeException("Error retrieving configuration: " + e.getLocalizedMessage());
    }
  }

  /**
   * Performs an xpath query on a document.
   *
   * @param doc the a dom document to perform the query on
   * @param xpathExpr a xpath query
   * @return NodeList objects containing elements identified by xPathExpression
   * @throws RuntimeException if the xpath expression is malformed
   */
  private NodeList findNodes(Document doc, String xpathExpr) {
    try {
      XPath xpath = XPathFactory.newInstance().newXPath();
      // Evaluated from the document node, so a relative XPath such as "data/x" starts by matching
      // the root element's name.
      return (NodeList) xpath.compile(xpathExpr).evaluate(doc, XPathConstants.NODESET);
    } catch (XPathExpressionException e) {
      throw new RuntimeException("Error in xpath expression", e);
    }
  }
}
