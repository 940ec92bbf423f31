/*
 * Checks by substring, without parsing, the rpc text that the OrbitRpc template functions produce
 * from their arguments.
 */
package com.e2e.netconf.rpc;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OrbitRpcTest {

  @Test
  void templateFunctionsFillTheirValues() {
    assertTrue(OrbitRpc.Interfaces.setInterfaceRpc("ETH1", "10.0.0.1/16")
        .contains("<interface><name>ETH1</name><ipv4 xmlns=\"urn:ietf:params:xml:ns:yang:ietf-ip\"><address><ip>10.0.0.1</ip>"
            + "<prefix-length>16</prefix-length></address>"));
    // A delete writes only the ip, so the prefix may be given or left off, as the next assert
    // shows.
    String delete = OrbitRpc.Interfaces.deleteInterfaceAddressRpc("ETH1", "10.0.0.1/16");
    assertTrue(delete.contains("<name>ETH1</name>") && delete.contains("<address nc:operation=\"delete\"><ip>10.0.0.1</ip></address>"));
    assertTrue(OrbitRpc.Interfaces.deleteInterfaceAddressRpc("ETH1", "10.0.0.1").contains("<ip>10.0.0.1</ip>"));
    assertTrue(OrbitRpc.Interfaces.deleteInterfaceNodeRpc("VLAN10")
        .contains("<interface nc:operation=\"delete\"><name>VLAN10</name></interface>"));
    // Bridge members carry their delete operation under the xc prefix where interfaces use nc.
    assertTrue(OrbitRpc.Bridge.memberDeleteRpc("ETH2").contains("<port xc:operation=\"delete\"><interface>ETH2</interface></port>"));
    assertTrue(OrbitRpc.Vlan.setVlanNativeRpc("VLAN20", true).contains("<name>VLAN20</name><vlan-config xmlns=\"com:gemds:mds-if-vlan\">"
        + "<native-vlan>true</native-vlan>"));
    // The boolean is written as its literal text, true or false.
    assertTrue(OrbitRpc.Vlan.setVlanNativeRpc("VLAN20", false).contains("<native-vlan>false</native-vlan>"));
    assertTrue(OrbitRpc.Dhcp.dhcpEnableRpc(true).contains("<dhcp xmlns=\"com:gemds:dhcp-service\"><enabled>true</enabled></dhcp>"));
    assertTrue(OrbitRpc.Dhcp.dhcpEnableRpc(false).contains("<enabled>false</enabled>"));
    assertTrue(OrbitRpc.Stp.changeModeRpc("rstp").contains("<stp-mode>rstp</stp-mode>"));
    assertTrue(OrbitRpc.Snmp.ENGINE_FROM_IP_SETUP_RPC("10.0.0.9").contains("<engine-id><from-ip>10.0.0.9</from-ip></engine-id>"));
  }

  @Test
  void interfaceAddressNeedsPrefixLength() {
    // With no slash the split gives one part, so reading the prefix part goes past the end and
    // throws.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> OrbitRpc.Interfaces.setInterfaceRpc("ETH1", "10.0.0.1"));
  }
}
