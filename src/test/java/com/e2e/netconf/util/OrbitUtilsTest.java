/*
 * Tests OrbitUtils against a device data file from stubs/device-data.xml and against small inline
 * documents wrapped in a data root element. Each test builds its own documents, calls one or more
 * OrbitUtils methods, then checks returned values or the re-serialized XML text. The only shared
 * state is a single OrbitUtils instance, which the tests use without resetting.
 */
package com.e2e.netconf.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e2e.stingray.common.util.XmlUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class OrbitUtilsTest {

  /**
   * Default-namespace attributes spliced into the element strings below, so the expected text
   * carries the same declarations as the serialized document.
   */
  private static final String IF = "xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"";
  private static final String IP = "xmlns=\"urn:ietf:params:xml:ns:yang:ietf-ip\"";

  private final OrbitUtils orbitUtils = new OrbitUtils();

  private static Document deviceData() throws Exception {
    // The path is resolved against the working directory, so the tests must run from the project
    // root.
    return XmlUtils.xmlToDom(Files.readString(Path.of("stubs/device-data.xml")), true);
  }

  private static Document data(String content) throws Exception {
    // Gives inline snippets the same data root as the device file, so paths starting at data apply
    // to both.
    return XmlUtils.xmlToDom("<data>" + content + "</data>", true);
  }

  private static String text(Document doc) throws Exception {
    // Drops whitespace between tags so expected strings can ignore indentation: "<a>\n  <b>"
    // becomes "<a><b>", while whitespace inside text is kept.
    return XmlUtils.domToXml(doc).replaceAll(">\\s+<", "><");
  }

  @Test
  void readsConfiguration() throws Exception {
    Document doc = deviceData();
    assertTrue(orbitUtils.getIsDhcpEnabled(doc));
    assertFalse(orbitUtils.getIsVpnEnabled(doc));
    assertEquals(List.of("ETH1", "ETH2"), orbitUtils.getBridgePorts(doc));
    assertEquals(List.of("VLAN10"), orbitUtils.getInterfaceAllVlanNames(doc, "ETH1"));
    assertEquals(List.of("VLAN20"), orbitUtils.getInterfaceAllVlanNames(doc, "ETH2"));
    assertEquals("trunk", orbitUtils.getInterfaceVlanMode(doc, "ETH1"));
    // For Cell the expected mode is null, not an exception.
    assertNull(orbitUtils.getInterfaceVlanMode(doc, "Cell"));
    assertTrue(orbitUtils.interfaceExists(doc, "Bridge"));
    assertFalse(orbitUtils.interfaceExists(doc, "ETH9"));
    assertEquals(List.of("ETH1", "ETH2"), orbitUtils.getInterfacesWithVlanEnabled(doc));
    // The result is the one listed VLAN the data marks as native, here VLAN20, and null when no
    // listed VLAN is native.
    assertEquals("VLAN20", orbitUtils.anyVlanIsNative(doc, List.of("VLAN10", "VLAN20")));
    assertNull(orbitUtils.anyVlanIsNative(doc, List.of("VLAN10")));
    assertEquals("rstp", orbitUtils.getStpSetting(doc));
    assertEquals("192.168.1.10/24", orbitUtils.getInterfaceAddress(doc, "ETH1"));
    assertNull(orbitUtils.getInterfaceAddress(doc, "ETH2"));
  }

  @Test
  void readsAnyPrefixOfTheNamespace() throws Exception {
    // Only the namespace URIs count, not the prefixes: prefixed elements in the right namespaces
    // are found, while the same local names with no namespace give false.
    Document doc = data("<s:services xmlns:s=\"com:gemds:mds-services\"><d:dhcp xmlns:d=\"com:gemds:dhcp-service\">"
        + "<d:enabled>true</d:enabled></d:dhcp></s:services>");
    assertTrue(orbitUtils.getIsDhcpEnabled(doc));
    assertFalse(orbitUtils.getIsDhcpEnabled(data("<services><dhcp><enabled>true</enabled></dhcp></services>")));
  }

  @Test
  void cleanupRemovesRawSectionsOnly() throws Exception {
    Document doc = deviceData();
    orbitUtils.cleanupRawConfig(doc);
    String text = text(doc);
    // Each marker is also the assertion message, so a failure names the section that survived.
    for (String removed : new String[] {"watchdog", "MIB", "<capability>", "default-event-rule", "default-alarm-output", "<notify>"}) {
      assertFalse(text.contains(removed), removed);
    }
    // Neighbouring settings must survive the cleanup untouched.
    assertTrue(text.contains("<baud-rate>115200</baud-rate>") && text.contains("<engine-id><from-mac/></engine-id>"));

    orbitUtils.removePkiInfo(doc);
    assertFalse(text(doc).contains("pki"));
  }

  @Test
  void ensuresLocalUsersFirstInAuthenticationOrder() throws Exception {
    // The placeholder takes zero or more order entries, so one template covers every case below.
    String auth = "<system xmlns=\"urn:ietf:params:xml:ns:yang:ietf-system\"><authentication xmlns=\"com:gemds:mds-system\">%s"
        + "</authentication></system>";
    String radius = "<user-authentication-order>sys:radius</user-authentication-order>";
    String local = "<user-authentication-order>sys:local-users</user-authentication-order>";

    Document doc = deviceData();
    assertTrue(orbitUtils.ensureAuthenticationOrder(doc));
    assertTrue(text(doc).contains("<authentication xmlns=\"com:gemds:mds-system\"><user-authentication-order "
        + "xmlns:sys=\"urn:ietf:params:xml:ns:yang:ietf-system\">sys:local-users</user-authentication-order></authentication>"));

    // A radius-only order returns true and is replaced by a single local-users entry.
    doc = data(String.format(auth, radius));
    assertTrue(orbitUtils.ensureAuthenticationOrder(doc));
    assertTrue(text(doc).contains("<authentication xmlns=\"com:gemds:mds-system\"><user-authentication-order "
        + "xmlns:sys=\"urn:ietf:params:xml:ns:yang:ietf-system\">sys:local-users</user-authentication-order></authentication>"));

    // With local-users already first the call returns false and leaves both entries in place.
    doc = data(String.format(auth, local + radius));
    assertFalse(orbitUtils.ensureAuthenticationOrder(doc));
    assertTrue(text(doc).contains(local + radius + "</authentication>"));

    String tacacs = "<user-authentication-order>mds:tacacs</user-authentication-order>";
    // Radius is dropped and local-users moves ahead of tacacs, giving true.
    doc = data(String.format(auth, radius + tacacs + local));
    assertTrue(orbitUtils.ensureAuthenticationOrder(doc));
    assertTrue(text(doc).contains(">" + local + tacacs + "</authentication>"));

    // Here the call returns false, yet local-users is still inserted before tacacs, so the boolean
    // does not simply report a change.
    doc = data(String.format(auth, tacacs));
    assertFalse(orbitUtils.ensureAuthenticationOrder(doc));
    assertTrue(text(doc).contains(">sys:local-users</user-authentication-order>" + tacacs + "</authentication>"));

    doc = data(String.format(auth, ""));
    assertFalse(orbitUtils.ensureAuthenticationOrder(doc));
    assertTrue(text(doc).contains(">sys:local-users</user-authentication-order></authentication>"));

    // A system element with no authentication child gives false.
    assertFalse(orbitUtils.ensureAuthenticationOrder(data("<system xmlns=\"urn:ietf:params:xml:ns:yang:ietf-system\"/>")));
  }

  @Test
  void replacesInterfaceEntriesWithDefaultAddress() throws Exception {
    String entry = "<interface><name>ETH1</name><ipv4 " + IP + "><address><ip>%s</ip><prefix-length>%s</prefix-length>"
        + "</address></ipv4></interface>";
    // Two addressed ETH1 entries and one bare ETH1 entry test how duplicates are handled.
    String entries = "<interfaces " + IF + ">" + String.format(entry, "10.0.0.1", "8") + String.format(entry, "10.0.0.2", "16")
        + "<interface><name>ETH1</name></interface></interfaces>";

    Document doc = data(entries);
    assertEquals(List.of("10.0.0.1/8", "10.0.0.2/16"), orbitUtils.replaceInterfaceEntriesWithDefaultAddress(doc, "ETH1", null, false));
    assertEquals("<data><interfaces " + IF + ">" + String.format(entry, "192.168.1.1", "24") + "</interfaces></data>", text(doc));

    doc = data(entries);
    orbitUtils.replaceInterfaceEntriesWithDefaultAddress(doc, "ETH1", "10.9.9.9/30", true);
    assertEquals("<data><interfaces " + IF + ">" + String.format(entry, "10.9.9.9", "30") + "<interface><name>ETH1</name><ipv4 " + IP
        + "/></interface><interface><name>ETH1</name></interface></interfaces></data>", text(doc));

    doc = data(entries);
    // After a blank address is applied, a second call finds no ETH1 address left to return.
    orbitUtils.replaceInterfaceEntriesWithDefaultAddress(doc, "ETH1", " ", true);
    assertEquals(List.of(), orbitUtils.replaceInterfaceEntriesWithDefaultAddress(doc, "ETH1", null, false));
  }

  @Test
  void renamesNode() throws Exception {
    Document doc = deviceData();
    // The ns-sys prefix in the path is bound to the namespace argument; the renamed element keeps
    // its text and its place after name.
    orbitUtils.renameNode(doc, "data/ns-sys:system/ns-sys:location", "urn:ietf:params:xml:ns:yang:ietf-system", "site");
    assertTrue(text(doc).contains("<name>radio-1</name><site>Mast 4</site>"));
  }
}
