/*
 * Checks RpcBuilder.build on two template kinds: a complete rpc whose nodes are set through their
 * xpaths, and a data template that becomes an edit-config of the candidate with deletes, updates,
 * namespaces and iftypes applied.
 */
package com.e2e.netconf.rpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RpcBuilderTest {

  private static RpcUpdate update(String xpath, String value) {
    RpcUpdate update = new RpcUpdate();
    update.setXpath(xpath);
    update.setValue(value);
    return update;
  }

  @Test
  void fillsCompleteRpcTemplateThroughItsPath() {
    RpcConfigData data = new RpcConfigData();
    data.setRpcTemplate(OrbitRpc.Pki.CHALLENGE_KEY_RPC);
    // The update's xpath finds the empty element in the template and its value becomes that
    // element's text; the rest comes back unchanged.
    data.setUpdates(List.of(update(OrbitRpc.Pki.CHALLENGE_KEY_PATH, "s3cret")));
    assertEquals(OrbitRpc.Pki.CHALLENGE_KEY_RPC.replace("<ca-challenge></ca-challenge>", "<ca-challenge>s3cret</ca-challenge>"),
        new RpcBuilder().build(data));

    data.setRpcTemplate(OrbitRpc.Pki.SET_CA_SERVER_RPC);
    data.setUpdates(List.of(update(OrbitRpc.Pki.SET_CA_SERVER_PATH, "http://ca/scep")));
    // An element left empty comes back self-closed, so the expected text is adjusted for it.
    assertEquals(OrbitRpc.Pki.SET_CA_SERVER_RPC.replace("<candidate></candidate>", "<candidate/>")
        .replace("<uri></uri>", "<uri>http://ca/scep</uri>"), new RpcBuilder().build(data));
  }

  @Test
  void buildsEditConfigFromDataTemplate() {
    RpcConfigData data = new RpcConfigData();
    data.setRpcTemplate("<data><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\">"
        + "<interface><name>ETH1</name><mtu>1500</mtu><description>old</description></interface></interfaces></data>");
    // The delete removes ETH1's description, which is absent from the expected output.
    data.setDeletes(List.of("data/interfaces/interface[name='ETH1']/description"));
    // A mutable list, since build adds to it. An update of an existing node changes its text, mtu
    // 1500 to 1400; updates to missing paths create the nodes, here a Cell interface and a system
    // element.
    data.setUpdates(new ArrayList<>(List.of(
        update("data/interfaces/interface[name='ETH1']/mtu", "1400"),
        update("data/interfaces/interface[name='Cell']/enabled", "true"),
        update("data/system/location", "Mast 4"))));
    // Namespace attributes appear only on nodes the updates created: system and the Cell interface
    // get them, the existing ETH1 interface does not.
    data.setNamespaces(Map.of(
        "data/system", Map.of("xmlns", "urn:ietf:params:xml:ns:yang:ietf-system"),
        "data/interfaces/interface", Map.of("xmlns:nc", "urn:ietf:params:xml:ns:netconf:base:1.0")));
    // The Cell entry adds its type because that interface now exists; no vlans node exists, so
    // that entry adds nothing.
    data.setIftypes(Map.of(
        "data/interfaces/interface[name='Cell']", Map.of("data/interfaces/interface[name='Cell']/type", "cellular"),
        "data/vlans", Map.of("data/vlans/vlan", "unused")));

    assertEquals("<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config>"
        + "<target><candidate></candidate></target><config>"
        + "<interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>ETH1</name><mtu>1400</mtu></interface>"
        + "<interface xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><name>Cell</name><enabled>true</enabled><type>cellular</type>"
        + "</interface></interfaces>"
        + "<system xmlns=\"urn:ietf:params:xml:ns:yang:ietf-system\"><location>Mast 4</location></system>"
        + "</config></edit-config></rpc>", new RpcBuilder().build(data));
    // build added one update to the three given, making four.
    assertEquals(4, data.getUpdates().size());
  }

  @Test
  void malformedTemplateFails() {
    RpcConfigData data = new RpcConfigData();
    data.setRpcTemplate("<rpc><unclosed></rpc>");
    RuntimeException e = assertThrows(RuntimeException.class, () -> new RpcBuilder().build(data));
    assertEquals(true, e.getMessage().startsWith("Error creating RPC: "));
  }
}
