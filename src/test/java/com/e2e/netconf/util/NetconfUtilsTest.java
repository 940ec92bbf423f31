/*
 * Checks NetconfUtils.serialize and deserialize against exact XML for each rpc and reply type.
 * Every expected rpc starts with the RPC prefix, and replies are built by wrapping a body in
 * rpc-reply. Several tests feed a reply's getData map into the next request's setData, so a read
 * reply can narrow the following request.
 */
package com.e2e.netconf.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e2e.netconf.model.FileTransferStatus;
import com.e2e.netconf.rpc.GetFirewallFilterRpc;
import com.e2e.netconf.rpc.GetFirmwareCertsReply;
import com.e2e.netconf.rpc.GetFirmwareCertsRpc;
import com.e2e.netconf.rpc.GetFirmwareVersionsReply;
import com.e2e.netconf.rpc.GetFirmwareVersionsRpc;
import com.e2e.netconf.rpc.GetIpAddressReply;
import com.e2e.netconf.rpc.GetIpAddressRpc;
import com.e2e.netconf.rpc.GetSerialReply;
import com.e2e.netconf.rpc.GetSerialRpc;
import com.e2e.netconf.rpc.GetSystemReply;
import com.e2e.netconf.rpc.GetSystemRpc;
import com.e2e.netconf.rpc.ImportCertRpc;
import com.e2e.netconf.rpc.ImportCertStatusReply;
import com.e2e.netconf.rpc.ImportCertStatusRpc;
import com.e2e.netconf.rpc.OkReply;
import com.e2e.netconf.rpc.ReprogramCellStatusReply;
import com.e2e.netconf.rpc.ReprogramCellStatusRpc;
import com.e2e.netconf.rpc.ReprogramStatusReply;
import com.e2e.netconf.rpc.ReprogramStatusRpc;
import com.e2e.netconf.rpc.RestartDeviceRpc;
import com.e2e.netconf.rpc.RpcStatusReply;
import com.e2e.netconf.rpc.ScepImportCaCertRpc;
import com.e2e.netconf.rpc.ScepImportCertReply;
import com.e2e.netconf.rpc.ScepImportClientCertRpc;
import com.e2e.netconf.rpc.ScepImportNewClientCertRpc;
import com.e2e.netconf.rpc.SdRemoteReprogramReply;
import com.e2e.netconf.rpc.SdRemoteReprogramRpc;
import com.e2e.netconf.rpc.ShowCaCertRpc;
import com.e2e.netconf.rpc.ShowCertReply;
import com.e2e.netconf.rpc.ShowClientCertRpc;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NetconfUtilsTest {

  /**
   * Every serialized rpc begins with an XML declaration and the base-namespace rpc element;
   * message-id is 0 unless setMessageId changes it.
   */
  private static final String RPC =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\">";

  /**
   * Wraps a body in a base-namespace rpc-reply so each test spells out only the part under test.
   */
  private static String reply(String body) {
    return "<rpc-reply xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\">" + body + "</rpc-reply>";
  }

  @Test
  void systemInfo() throws Exception {
    GetSystemRpc rpc = new GetSystemRpc();
    // The id replaces the 0 of the prefix, hence the replace on the expected text.
    rpc.setMessageId(7);
    // A get-config of the candidate whose filter lists each wanted system leaf as an empty
    // element.
    assertEquals(RPC.replace("\"0\"", "\"7\"") + "<get-config><source><candidate></candidate></source><filter>"
        + "<system xmlns=\"urn:ietf:params:xml:ns:yang:ietf-system\"><contact></contact><name></name><location></location></system>"
        + "</filter></get-config></rpc>", NetconfUtils.serialize(rpc));

    GetSystemReply reply = NetconfUtils.deserialize(reply("<data><system xmlns=\"urn:ietf:params:xml:ns:yang:ietf-system\">"
        + "<contact>noc</contact><name>radio-1</name><location>Mast 4</location></system></data>"), GetSystemReply.class);
    // Each system leaf gets its own key: contact to deviceContact, name to deviceName, location to
    // deviceLocation.
    assertEquals(Map.of("deviceContact", "noc", "deviceName", "radio-1", "deviceLocation", "Mast 4"), reply.getData());
  }

  @Test
  void interfaceAddressNameCarriedIntoNextRequest() throws Exception {
    GetIpAddressReply reply = NetconfUtils.deserialize(reply("<data><interfaces><interface><name>ETH1</name>"
        + "<ipv4><address><ip>10.0.0.1</ip><prefix-length>24</prefix-length></address></ipv4></interface></interfaces></data>"),
        GetIpAddressReply.class);
    // Keys follow the leaves: name as name, ip as ipAddress, prefix-length as netmaskLength.
    assertEquals(Map.of("name", "ETH1", "ipAddress", "10.0.0.1", "netmaskLength", "24"), reply.getData());

    GetIpAddressRpc rpc = new GetIpAddressRpc();
    // Without data the filter has no name match node, so under subtree filtering it selects the
    // ipv4 addresses of every interface.
    assertTrue(NetconfUtils.serialize(rpc).contains("<interface><ipv4"), "no name match without data");
    // Only the name key is written: ipAddress and netmaskLength leave ip and prefix-length as
    // empty selection nodes.
    rpc.setData(reply.getData());
    assertEquals(RPC + "<get-config><source><candidate></candidate></source><filter>"
        + "<interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>ETH1</name>"
        + "<ipv4 xmlns=\"urn:ietf:params:xml:ns:yang:ietf-ip\"><address><ip></ip><prefix-length></prefix-length></address></ipv4>"
        + "</interface></interfaces></filter></get-config></rpc>", NetconfUtils.serialize(rpc));
  }

  @Test
  void serialPort() throws Exception {
    GetSerialReply reply = NetconfUtils.deserialize(reply("<data><services><serial><ports><name>COM1</name>"
        + "<line-mode>rs232</line-mode><baud-rate>9600</baud-rate><byte-format>8N1</byte-format>"
        + "<hw-flow-control>false</hw-flow-control></ports></serial></services></data>"), GetSerialReply.class);
    assertEquals(Map.of("serialPort", "COM1", "lineMode", "rs232", "baudRate", "9600", "byteFormat", "8N1",
        "hwFlowControl", "false"), reply.getData());

    GetSerialRpc rpc = new GetSerialRpc();
    // serialPort from the reply becomes the ports name match; the other four keys are not written
    // into the filter.
    rpc.setData(reply.getData());
    assertEquals(RPC + "<get-config><source><candidate></candidate></source><filter>"
        + "<services xmlns=\"com:gemds:mds-services\"><serial xmlns=\"com:gemds:mds-serial\"><ports><name>COM1</name>"
        + "<line-mode></line-mode><baud-rate></baud-rate><byte-format></byte-format><hw-flow-control></hw-flow-control>"
        + "</ports></serial></services></filter></get-config></rpc>", NetconfUtils.serialize(rpc));
  }

  @Test
  void firewallFilter() throws Exception {
    GetFirewallFilterRpc rpc = new GetFirewallFilterRpc();
    rpc.setData(Map.of("name", "ETH1"));
    // The name ETH1 selects the one interface whose firewall filter input and output are wanted.
    assertEquals(RPC + "<get-config><source><candidate></candidate></source><filter>"
        + "<interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>ETH1</name>"
        + "<filter xmlns=\"com:gemds:services:firewall\"><input></input><output></output></filter>"
        + "</interface></interfaces></filter></get-config></rpc>", NetconfUtils.serialize(rpc));
  }

  @Test
  void firmwareVersions() throws Exception {
    // Operational reads use get with an xpath filter whose type and select are attributes of a
    // self-closed filter element.
    assertEquals(RPC + "<get><filter type=\"xpath\" select=\"/system/firmware/versions\"/></get></rpc>",
        NetconfUtils.serialize(new GetFirmwareVersionsRpc()));

    GetFirmwareVersionsReply reply = NetconfUtils.deserialize(reply("<data><system><firmware>"
        + "<versions><version>4.2.1</version><active>false</active></versions>"
        + "<versions><version>4.1.0</version><active>true</active></versions>"
        + "<versions><version>3.0.0</version><active>true</active></versions></firmware></system></data>"),
        GetFirmwareVersionsReply.class);
    // Versions entries are read in document order: the first fills version1 and active1, the
    // second version2 and active2; the third entry is not asserted.
    assertEquals("4.2.1", reply.getVersion1());
    assertFalse(reply.isActive1());
    assertEquals("4.1.0", reply.getVersion2());
    assertTrue(reply.isActive2());
  }

  @Test
  void firmwareCertificates() throws Exception {
    assertEquals(RPC + "<get><filter type=\"xpath\" select=\"/pki/firmware-certs/show-all\"/></get></rpc>",
        NetconfUtils.serialize(new GetFirmwareCertsRpc()));

    GetFirmwareCertsReply reply = NetconfUtils.deserialize(reply("<data><pki><firmware-certs><show-all>"
        + "<cert-identity>A</cert-identity><cert-hash>1a</cert-hash><cert-identity>B</cert-identity><cert-hash>2b</cert-hash>"
        + "</show-all></firmware-certs></pki></data>"), GetFirmwareCertsReply.class);
    // The interleaved identity and hash elements are gathered into two lists in document order, so
    // here index 0 of each belongs to A and index 1 to B.
    assertEquals(List.of("A", "B"), reply.getCertIdentity());
    assertEquals(List.of("1a", "2b"), reply.getCertHash());
  }

  @Test
  void firmwareCertificateImportAndItsStatus() throws Exception {
    ImportCertRpc rpc = new ImportCertRpc();
    rpc.setFilename("fw.pem");
    rpc.setAddress("10.0.0.5");
    rpc.setUsername("u");
    rpc.setPassword("p");
    rpc.setPort("22");
    rpc.setTimeout("60");
    rpc.setCertIdentity("FW-SIGN-3");
    // The setters fill a fixed element order: filename, then the sftp server's address, username,
    // password, port and timeout, then cert-identity; port and timeout are strings.
    assertEquals(RPC + "<import-firmware-cert xmlns=\"com:gemds:mds-certmgr\"><filename>fw.pem</filename>"
        + "<manual-file-server><sftp><address>10.0.0.5</address><username>u</username><password>p</password><port>22</port>"
        + "<timeout>60</timeout></sftp></manual-file-server><cert-identity>FW-SIGN-3</cert-identity></import-firmware-cert></rpc>",
        NetconfUtils.serialize(rpc));

    assertEquals(RPC + "<get><filter type=\"xpath\" select=\"/pki/firmware-certs/import-status\"/></get></rpc>",
        NetconfUtils.serialize(new ImportCertStatusRpc()));
    ImportCertStatusReply reply = NetconfUtils.deserialize(reply("<data><pki><firmware-certs><import-status>"
        + "<state>failed</state><detailed-message>unreachable</detailed-message><percent-complete>0</percent-complete>"
        + "</import-status></firmware-certs></pki></data>"), ImportCertStatusReply.class);
    // The state text failed maps through FileTransferStatus.find to FAILED; detailed-message
    // becomes getMessage.
    assertEquals(FileTransferStatus.FAILED, reply.getStatus());
    assertEquals("unreachable", reply.getMessage());
    // percent-complete stays text, so 0 compares as the string "0".
    assertEquals("0", reply.getPercentComplete());
  }

  @Test
  void reprogramStatusOfSystemAndOfCell() throws Exception {
    assertEquals(RPC + "<get><filter type=\"xpath\" select=\"/system/firmware/reprogram-status\"/></get></rpc>",
        NetconfUtils.serialize(new ReprogramStatusRpc()));
    ReprogramStatusReply system = NetconfUtils.deserialize(reply("<data><system><firmware><reprogram-status>"
        + "<state>complete</state><detailed-message>done</detailed-message><percent-complete>100</percent-complete>"
        + "</reprogram-status></firmware></system></data>"), ReprogramStatusReply.class);
    // The same state, message and percent fields as the certificate import, read from the firmware
    // reprogram-status path.
    assertEquals(FileTransferStatus.COMPLETE, system.getStatus());
    assertEquals("done", system.getMessage());
    assertEquals("100", system.getPercentComplete());

    ReprogramCellStatusRpc rpc = new ReprogramCellStatusRpc();
    rpc.setCellInterface("Cell");
    // The cell interface name is placed in the name predicate of the select xpath.
    assertEquals(RPC + "<get><filter type=\"xpath\" select=\"/interfaces-state/interface[name='Cell']/firmware/reprogram-status\"/>"
        + "</get></rpc>", NetconfUtils.serialize(rpc));
    ReprogramCellStatusReply cell = NetconfUtils.deserialize(reply("<data><interfaces-state>"
        + "<interface><name>Cell</name><firmware><reprogram-status><state>in-progress</state>"
        + "<detailed-message>writing</detailed-message><percent-complete>40</percent-complete></reprogram-status></firmware></interface>"
        + "<interface><name>Cell2</name><firmware><reprogram-status><state>idle</state></reprogram-status></firmware></interface>"
        + "</interfaces-state></data>"), ReprogramCellStatusReply.class);
    // The values come from the Cell entry, not from the idle Cell2 entry after it.
    assertEquals(FileTransferStatus.IN_PROGRESS, cell.getStatus());
    assertEquals("writing", cell.getMessage());
    assertEquals("40", cell.getPercentComplete());

    ReprogramStatusReply unknown = NetconfUtils.deserialize(reply("<data><system><firmware><reprogram-status>"
        + "<state>rebooting</state></reprogram-status></firmware></system></data>"), ReprogramStatusReply.class);
    // A state text that no constant names, here rebooting, gives a null status because
    // FileTransferStatus.find returns null for it.
    assertNull(unknown.getStatus());
  }

  @Test
  void restart() throws Exception {
    RestartDeviceRpc rpc = new RestartDeviceRpc();
    // With no image set, system-restart is an empty self-closed element.
    assertEquals(RPC + "<system-restart xmlns=\"com:gemds:mds-system\"/></rpc>", NetconfUtils.serialize(rpc));
    // Each image adds an empty child named after it, active or inactive.
    rpc.setImage(RestartDeviceRpc.Image.ACTIVE);
    assertEquals(RPC + "<system-restart xmlns=\"com:gemds:mds-system\"><active></active></system-restart></rpc>",
        NetconfUtils.serialize(rpc));
    rpc.setImage(RestartDeviceRpc.Image.INACTIVE);
    assertEquals(RPC + "<system-restart xmlns=\"com:gemds:mds-system\"><inactive></inactive></system-restart></rpc>",
        NetconfUtils.serialize(rpc));
  }

  @Test
  void scepImports() throws Exception {
    ScepImportCaCertRpc ca = new ScepImportCaCertRpc();
    ca.setCertServerName("MY-CERT-SERVER");
    ca.setCaServerName("MY-CA-SERVER");
    ca.setName("MY-CA-CERT");
    // The CA import sends both server identities under scep and the certificate name as
    // cert-identity.
    assertEquals(RPC + "<import-ca-cert xmlns=\"com:gemds:mds-certmgr\"><scep><cert-server-identity>MY-CERT-SERVER</cert-server-identity>"
        + "<ca-issuer-identity>MY-CA-SERVER</ca-issuer-identity></scep><cert-identity>MY-CA-CERT</cert-identity></import-ca-cert></rpc>",
        NetconfUtils.serialize(ca));

    ScepImportClientCertRpc renew = new ScepImportClientCertRpc();
    renew.setCertServerName("S");
    renew.setCaServerName("I");
    renew.setCertInfoName("N");
    renew.setCaCertName("C");
    // setName fills both existing-cert-identity and cert-identity, so OLD appears twice in the
    // expected text.
    renew.setName("OLD");
    assertEquals(RPC + "<import-client-cert xmlns=\"com:gemds:mds-certmgr\"><scep><cert-server-identity>S</cert-server-identity>"
        + "<ca-issuer-identity>I</ca-issuer-identity><cert-info-identity>N</cert-info-identity><ca-cert-identity>C</ca-cert-identity>"
        + "<existing-cert-identity>OLD</existing-cert-identity></scep><cert-identity>OLD</cert-identity></import-client-cert></rpc>",
        NetconfUtils.serialize(renew));

    ScepImportNewClientCertRpc fresh = new ScepImportNewClientCertRpc();
    fresh.setCertServerName("S");
    fresh.setCaServerName("I");
    fresh.setCertInfoName("N");
    fresh.setCaCertName("C");
    fresh.setCertKeyName("K");
    fresh.setCaChallenge("secret");
    fresh.setName("NEW");
    // This request adds the private key and the challenge and has no existing-cert-identity.
    assertEquals(RPC + "<import-client-cert xmlns=\"com:gemds:mds-certmgr\"><scep><cert-server-identity>S</cert-server-identity>"
        + "<ca-issuer-identity>I</ca-issuer-identity><cert-info-identity>N</cert-info-identity><ca-cert-identity>C</ca-cert-identity>"
        + "<private-key-identity>K</private-key-identity><ca-challenge>secret</ca-challenge></scep><cert-identity>NEW</cert-identity>"
        + "</import-client-cert></rpc>", NetconfUtils.serialize(fresh));

    // isValid is true for an ok reply and false for one carrying rpc-error.
    assertTrue(NetconfUtils.deserialize(reply("<ok/>"), ScepImportCertReply.class).isValid());
    assertFalse(NetconfUtils.deserialize(reply("<rpc-error/>"), ScepImportCertReply.class).isValid());
  }

  @Test
  void remoteReprogram() throws Exception {
    SdRemoteReprogramRpc rpc = new SdRemoteReprogramRpc();
    rpc.setFilename("sd.mpk");
    rpc.setFileServer("10.0.0.5");
    // The file server goes in as a tftp address under manual-file-server.
    assertEquals(RPC + "<sd-remote-start-reprogramming xmlns=\"com:gemds:mds-if-sd\"><filename>sd.mpk</filename>"
        + "<manual-file-server><tftp><address>10.0.0.5</address></tftp></manual-file-server></sd-remote-start-reprogramming></rpc>",
        NetconfUtils.serialize(rpc));
    assertTrue(NetconfUtils.deserialize(reply("<ok/>"), SdRemoteReprogramReply.class).isValid());
  }

  @Test
  void showCertificateWithValidityDates() throws Exception {
    ShowCaCertRpc ca = new ShowCaCertRpc();
    ca.setName("MY-CA-CERT");
    // Show requests ask for the line format; the client variant below uses client-cert elements in
    // place of the ca-cert ones.
    assertEquals(RPC + "<show-cert-info xmlns=\"com:gemds:mds-certmgr\"><ca-cert-show-type><ca-cert-identity>MY-CA-CERT</ca-cert-identity>"
        + "</ca-cert-show-type><cert-show-format>line</cert-show-format></show-cert-info></rpc>", NetconfUtils.serialize(ca));
    ShowClientCertRpc client = new ShowClientCertRpc();
    client.setName("MY-CLIENT-CERT");
    assertTrue(NetconfUtils.serialize(client).contains(
        "<client-cert-show-type><client-cert-identity>MY-CLIENT-CERT</client-cert-identity></client-cert-show-type>"));

    ShowCertReply reply = NetconfUtils.deserialize(reply("<show-result>Subject: CN=radio\nValid from 20240101120000Z to "
        + "20260101120000Z\n</show-result>"), ShowCertReply.class);
    // The from and to stamps of the show-result text end in Z, are read as UTC and compared as
    // epoch milliseconds.
    assertEquals(1704110400000L, reply.getFromDate().getTime());
    assertEquals(1767268800000L, reply.getExpDate().getTime());
  }

  @Test
  void okReplies() throws Exception {
    // isOk is true for an ok body and false for an rpc-error body.
    assertTrue(NetconfUtils.deserialize(reply("<ok/>"), OkReply.class).isOk());
    assertFalse(NetconfUtils.deserialize(reply("<rpc-error><error-tag>x</error-tag></rpc-error>"), OkReply.class).isOk());
    assertTrue(NetconfUtils.deserialize(reply("<ok/>"), RpcStatusReply.class).isOk());
    // RpcStatusReply also gives false for an empty reply body.
    assertFalse(NetconfUtils.deserialize(reply(""), RpcStatusReply.class).isOk());
  }
}
