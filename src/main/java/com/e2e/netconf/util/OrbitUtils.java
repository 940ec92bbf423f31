/*
 * Reads and edits a device configuration held as a DOM Document whose root element is "data". The
 * constructor binds the XPath prefixes that every path here uses. Getter methods return text,
 * flags or lists found at fixed paths. The other methods edit the caller's Document in place by
 * removing, inserting, moving, renaming or rewriting nodes, and none returns a copy.
 */
package com.e2e.netconf.util;

import com.e2e.stingray.common.util.NamespaceResolver;
import com.e2e.stingray.common.util.XpathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.iterators.NodeListIterator;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OrbitUtils {

  /**
   * XPath helper that resolves the prefixes registered in the constructor. Every query in the
   * class goes through it.
   */
  private final XpathUtils xpath;

  public OrbitUtils() {
    // Each prefix maps to one YANG or MIB namespace. A path that uses a prefix not listed here
    // cannot be resolved.
    final Map<String, String> namespaces = new HashMap<>();
    namespaces.put("ns-sys", "urn:ietf:params:xml:ns:yang:ietf-system");
    namespaces.put("ns-if", "urn:ietf:params:xml:ns:yang:ietf-interfaces");
    namespaces.put("ns-ip", "urn:ietf:params:xml:ns:yang:ietf-ip");
    namespaces.put("ns-mds-sys", "com:gemds:mds-system");
    namespaces.put("ns-b", "com:gemds:mds-if-bridge");
    namespaces.put("ns-pki", "com:gemds:mds-certmgr");
    namespaces.put("ns-svc", "com:gemds:mds-services");
    namespaces.put("ns-dhcp", "com:gemds:dhcp-service");
    namespaces.put("ns-vpn", "com:gemds:services:vpn");
    namespaces.put("ns-vlan", "com:gemds:mds-if-vlan");
    namespaces.put("ns-snmp", "com:gemds:services:snmp");
    namespaces.put("ns-serial", "com:gemds:mds-serial");
    namespaces.put("ns-log", "com:gemds:mds-logging");
    namespaces.put("ns-wd", "com:gemds:watchdog");
    namespaces.put("ns-snmp-comm", "http://tail-f.com/ns/mibs/SNMP-COMMUNITY-MIB/200308060000Z");
    namespaces.put("ns-snmp-notif", "http://tail-f.com/ns/mibs/SNMP-NOTIFICATION-MIB/200210140000Z");
    namespaces.put("ns-snmp-user", "http://tail-f.com/ns/mibs/SNMP-USER-BASED-SM-MIB/200210160000Z");
    namespaces.put("ns-snmp-view", "http://tail-f.com/ns/mibs/SNMP-VIEW-BASED-ACM-MIB/200210160000Z");
    namespaces.put("ns-snmp-mib", "http://tail-f.com/ns/mibs/SNMPv2-MIB/200210160000Z");

    final NamespaceResolver namespaceResolver = new NamespaceResolver(namespaces);
    xpath = new XpathUtils(namespaceResolver);
  }

  // remove a fixed set of nodes from the raw configuration
  public void cleanupRawConfig(final Document doc) {
    // Paths are relative to the document node, so they only match when the root element is "data".
    final List<String> pathsToRemove = Arrays.asList("data/ns-wd:watchdog",
        "data/ns-snmp-comm:SNMP-COMMUNITY-MIB",
        "data/ns-snmp-notif:SNMP-NOTIFICATION-MIB",
        "data/ns-snmp-user:SNMP-USER-BASED-SM-MIB",
        "data/ns-snmp-view:SNMP-VIEW-BASED-ACM-MIB",
        "data/ns-snmp-mib:SNMPv2-MIB",
        "data/ns-svc:services/ns-serial:serial/ns-serial:ports/ns-serial:capability",
        "data/ns-log:logging/ns-log:default-event-rule",
        "data/ns-log:logging/ns-log:default-alarm-output",
        "data/ns-svc:services/ns-snmp:snmp/ns-snmp:notify");
    pathsToRemove.forEach(path -> {
      final NodeList nodes = xpath.getNodeList(doc, path);
      // Each matched node is detached from its own parent. A path that matches nothing leaves the
      // document unchanged.
      new NodeListIterator(nodes).forEachRemaining(node -> node.getParentNode().removeChild(node));
    });
  }

  // true if the dhcp service is enabled
  public boolean getIsDhcpEnabled(final Document doc) {
    final String xpath = "data/ns-svc:services/ns-dhcp:dhcp/ns-dhcp:enabled";
    final String s = this.xpath.getString(doc, xpath);
    // Any other text, including a different letter case, counts as disabled.
    return "true".equals(s);
  }

  // true if the vpn service is enabled
  public boolean getIsVpnEnabled(final Document doc) {
    final String xpath = "data/ns-svc:services/ns-vpn:vpn/ns-vpn:enabled";
    final String s = this.xpath.getString(doc, xpath);
    return "true".equals(s);
  }

  // ensure local users is the first authentication order entry; a leading radius entry is removed
  // return value is true if a radius entry was removed, false otherwise
  public boolean ensureAuthenticationOrder(final Document doc) {
    // Becomes true only when a leading radius entry is removed, whatever happens afterwards.
    boolean needRadius = false;
    final Node parent = xpath.getNode(doc, "data/ns-sys:system/ns-mds-sys:authentication");
    if (parent == null) {
      // authentication node is missing, nothing to do
      return false;
    }
    NodeList nodes = xpath.getNodeList(parent, "ns-mds-sys:user-authentication-order");
    if (nodes != null && nodes.getLength() > 0) {
      // Uses a substring test, so any text containing the prefixed name matches.
      if (nodes.item(0).getTextContent().contains("sys:local-users")) {
        // local users is already first entry, nothing to do
        return false;
      }
      if (nodes.item(0).getTextContent().contains("sys:radius")) {
        // remove the leading radius entry
        parent.removeChild(nodes.item(0));
        // Queried again so that nodes reflects the remaining entries after the removal.
        nodes = xpath.getNodeList(parent, "ns-mds-sys:user-authentication-order");
        needRadius = true;
      }
    }
    // Reached when there are no entries, or when a different entry is first. Local users is placed
    // before any remaining entries; an existing entry further down is moved rather than duplicated.
    if (nodes == null || nodes.getLength() == 0 || !nodes.item(0).getTextContent().contains("sys:local-users")) {
      // Finds a local-users entry at any position, so that entry is moved rather than a duplicate
      // being added.
      Node localUsers = xpath.getNode(parent, "ns-mds-sys:user-authentication-order[contains(., 'sys:local-users')]");
      if (localUsers == null) {
        // Created only when no entry exists. The sys prefix used in its text is declared on the
        // element itself.
        final Element element = doc.createElement("user-authentication-order");
        element.setAttribute("xmlns:sys", "urn:ietf:params:xml:ns:yang:ietf-system");
        element.setTextContent("sys:local-users");
        localUsers = element;
      }
      // insertBefore moves a node that is already in the tree, and a null reference appends.
      // Example: entries [other, local-users] become [local-users, other] and the method returns
      // false. Entries [radius, local-users] lose radius, this block is skipped, and the method
      // returns true.
      parent.insertBefore(localUsers, nodes != null && nodes.getLength() > 0 ? nodes.item(0) : null);
    }
    return needRadius;
  }

  public List<String> getBridgePorts(final Document doc) {
    final String xpath = "data/ns-if:interfaces/ns-if:interface[ns-if:name='Bridge']/ns-b:bridge-settings/ns-b:members/ns-b:port/ns-b:interface";
    final NodeList nodes = this.xpath.getNodeList(doc, xpath);
    return getNodeValues(nodes);
  }

  public List<String> getInterfaceAllVlanNames(final Document doc, final String interfaceName) {
    // Selects both vlan and vlans children and returns their text in document order.
    final String xpath = String.format("data/ns-if:interfaces/ns-if:interface[ns-if:name='%s']/*[self::ns-vlan:vlan or self::ns-vlan:vlans]", interfaceName);
    final NodeList nodes = this.xpath.getNodeList(doc, xpath);
    return getNodeValues(nodes);
  }

  public String getInterfaceVlanMode(final Document doc, final String interfaceName) {
    final String xpath = String.format("data/ns-if:interfaces/ns-if:interface[ns-if:name='%s']/ns-vlan:vlan-mode", interfaceName);
    final Node node = this.xpath.getNode(doc, xpath);
    return node != null ? node.getTextContent() : null;
  }

  public boolean interfaceExists(final Document doc, final String interfaceName) {
    final String xpath = String.format("data/ns-if:interfaces/ns-if:interface[ns-if:name='%s']", interfaceName);
    return this.xpath.getBoolean(doc, xpath);
  }

  public List<String> getInterfacesWithVlanEnabled(final Document doc) {
    final String xpath = "data/ns-if:interfaces/ns-if:interface/ns-vlan:vlan-mode";
    final NodeList nodes = this.xpath.getNodeList(doc, xpath);
    final List<String> results = new ArrayList<>();
    new NodeListIterator(nodes).forEachRemaining(node -> {
      final String value = node.getTextContent();
      // Only the access and trunk modes count. Any other mode value is skipped.
      if ("access".equals(value) || "trunk".equals(value)) {
        // The name is read from the parent interface element of the vlan-mode node.
        final Node n = this.xpath.getNode(node.getParentNode(), "ns-if:name");
        if (n != null) {
          results.add(n.getTextContent());
        }
      }
    });
    return results;
  }

  // returns the first native vlan name, or null if none is native
  public String anyVlanIsNative(final Document doc, final List<String> vlanNames) {
    // Checks names in list order and stops at the first native one. An empty list gives null.
    return vlanNames.stream().filter(n -> getVlanIsNative(doc, n)).findFirst().orElse(null);
  }

  public boolean getVlanIsNative(final Document doc, final String vlanName) {
    // The VLAN name is looked up as an interface name under interfaces.
    final String xpath = String.format("data/ns-if:interfaces/ns-if:interface[ns-if:name='%s']/ns-vlan:vlan-config/ns-vlan:native-vlan", vlanName);
    final String s = this.xpath.getString(doc, xpath);
    return "true".equals(s);
  }

  public String getStpSetting(final Document doc) {
    final String xpath = "data/ns-if:interfaces/ns-if:interface[ns-if:name='Bridge']/ns-b:bridge-settings/ns-b:stp-mode";
    final Node node = this.xpath.getNode(doc, xpath);
    return node != null ? node.getTextContent() : null;
  }

  // get the address of an interface as "ip/prefix-length", or null if ip or prefix length is missing
  public String getInterfaceAddress(final Document doc, final String interfaceName) {
    final String xpath = String.format("data/ns-if:interfaces/ns-if:interface[ns-if:name='%s']/ns-ip:ipv4/ns-ip:address", interfaceName);
    final Node ip = this.xpath.getNode(doc, xpath + "/ns-ip:ip");
    final Node mask = this.xpath.getNode(doc, xpath + "/ns-ip:prefix-length");
    if (ip != null && mask != null) {
      return ip.getTextContent() + "/" + mask.getTextContent();
    }
    return null;
  }

  // replace the address of the first interface entry with the default address and remove the other
  // entries (or only their address nodes); returns the original addresses
  public List<String> replaceInterfaceEntriesWithDefaultAddress(final Document doc, final String interfaceName,
      String defaultAddress, final boolean deleteAddressNodeOnly) {
    if (defaultAddress == null) {
      // Used only when null. A blank string is kept and changes how the first entry is handled
      // below.
      defaultAddress = "192.168.1.1/24";
    }
    final String xpath = String.format("data/ns-if:interfaces/ns-if:interface[ns-if:name='%s']", interfaceName);
    final NodeList nodes = this.xpath.getNodeList(doc, xpath);
    final List<String> originalAddresses = new ArrayList<>();
    // Iterates every interface entry carrying this name, in document order.
    for (int i = 0; i < nodes.getLength(); i++) {
      final Node node = nodes.item(i);
      final Node ip = this.xpath.getNode(node, "./ns-ip:ipv4/ns-ip:address/ns-ip:ip");
      final Node mask = this.xpath.getNode(node, "./ns-ip:ipv4/ns-ip:address/ns-ip:prefix-length");
      if (ip != null && mask != null) {
        // Recorded before any edit, so the list holds the addresses as they were. Entries missing
        // ip or prefix-length are left out.
        originalAddresses.add(ip.getTextContent() + "/" + mask.getTextContent());
      }
      // When defaultAddress is blank, the first entry falls through to the removal branches like
      // the others.
      if (i == 0 && !StringUtils.isBlank(defaultAddress)) {
        // overwrite first entry with static default -> set text content
        if (ip != null && mask != null) {
          final String[] addrParts = defaultAddress.split("/");
          ip.setTextContent(addrParts[0]);
          // An entry lacking ip or prefix-length is left unchanged here rather than given new
          // nodes.
          mask.setTextContent(addrParts[1]);
        }
      } else if (deleteAddressNodeOnly) {
        // only delete the address node
        final Node addrNode = this.xpath.getNode(node, "./ns-ip:ipv4/ns-ip:address");
        if (addrNode != null) {
          // Removes the ipv4 address element and keeps the interface entry and its other settings.
          addrNode.getParentNode().removeChild(addrNode);
        }
      } else {
        // delete whole node
        node.getParentNode().removeChild(node);
      }
    }
    return originalAddresses;
  }

  // remove PKI information from the raw config
  public void removePkiInfo(final Document doc) {
    final String xpath = "data/ns-pki:pki";
    // Only the single node the helper returns is removed.
    final Node node = this.xpath.getNode(doc, xpath);
    if (node != null) {
      node.getParentNode().removeChild(node);
    }
  }

  // rename the node defined by xpath to the given namespace and name
  public void renameNode(final Document doc, final String xpath, final String uri, final String newName) {
    final Node node = this.xpath.getNode(doc, xpath);
    if (node != null) {
      // The DOM changes the node's namespace to the given uri and its qualified name to newName. A
      // missing node is ignored.
      doc.renameNode(node, uri, newName);
    }
  }

  /**
   * Collects text content in list order. An empty list yields an empty result.
   */
  private List<String> getNodeValues(final NodeList nodes) {
    final List<String> results = new ArrayList<>();
    new NodeListIterator(nodes).forEachRemaining(node -> {
      results.add(node.getTextContent());
    });
    return results;
  }

}
