/*
 * Runs the client end to end against a StandInDevice over SSH on the loopback address: one device
 * serves the whole class, and each test opens its own OrbitRpcClient session and closes it
 * afterwards. The tests cover template and serialized rpcs through runRpc, rpc-error handling,
 * getConfig's document and the credential check.
 */
package com.e2e.netconf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e2e.netconf.client.NetconfConnection;
import com.e2e.netconf.rpc.GetIpAddressReply;
import com.e2e.netconf.rpc.GetIpAddressRpc;
import com.e2e.netconf.rpc.OkReply;
import com.e2e.netconf.rpc.OrbitRpc;
import com.e2e.netconf.rpc.OrbitRpcClient;
import com.e2e.netconf.rpc.OrbitRpcClientBuilder;
import com.e2e.netconf.rpc.OrbitRpcException;
import com.e2e.netconf.stub.StandInDevice;
import com.e2e.netconf.util.NetconfUtils;
import com.e2e.netconf.util.OrbitUtils;
import com.e2e.stingray.common.util.XmlUtils;
import com.jcraft.jsch.JSchException;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The client jobs through the real classes against the stand-in device.
 */
class DeviceSessionTest {

  private static StandInDevice device;
  private static int port;

  private OrbitRpcClient client;

  @BeforeAll
  static void startDevice() throws Exception {
    device = new StandInDevice("admin", "admin-pw", Path.of("stubs/device-data.xml"));
    port = device.start(0);
    // start(0) returns the port the device listens on; publishing it as netconf.port lets
    // ConfigurationService override the stored NetconfConfiguration port with it.
    System.setProperty("netconf.port", String.valueOf(port));
  }

  @AfterAll
  static void stopDevice() throws Exception {
    // Cleared so no later test class picks up this port.
    System.clearProperty("netconf.port");
    device.stop();
  }

  @BeforeEach
  void connect() {
    NetconfConnection connection = new NetconfConnection();
    connection.setAddress(InetAddress.getLoopbackAddress());
    connection.setPort(port);
    connection.setUser("admin");
    connection.setPassword("admin-pw");
    // setConnection returns the builder typed as OrbitRpcClientBuilder, so build() chains on it.
    client = new OrbitRpcClientBuilder().setConnection(connection).build();
    client.connect();
  }

  @AfterEach
  void disconnect() {
    client.disconnect();
  }

  @Test
  void runsTemplateAndJaxbRpcs() throws Exception {
    // runRpc returns the reply as a Document; domToXml turns it back into text without a
    // declaration for deserialize.
    Document ok = client.runRpc(OrbitRpc.Dhcp.dhcpEnableRpc(false));
    assertTrue(NetconfUtils.deserialize(XmlUtils.domToXml(ok), OkReply.class).isOk());

    GetIpAddressRpc request = new GetIpAddressRpc();
    request.setData(Map.of("name", "ETH1"));
    Document reply = client.runRpc(NetconfUtils.serialize(request));
    assertEquals(Map.of("name", "ETH1", "ipAddress", "192.168.1.10", "netmaskLength", "24"),
        NetconfUtils.deserialize(XmlUtils.domToXml(reply), GetIpAddressReply.class).getData());
  }

  @Test
  void rpcErrorRaisesUnlessDeletingAnAddress() {
    // Deleting an interface the device lacks raises OrbitRpcException coded NETCONF_RPC_ERROR,
    // with the error detail text in args[0].
    OrbitRpcException e = assertThrows(OrbitRpcException.class,
        () -> client.runRpc(OrbitRpc.Interfaces.deleteInterfaceNodeRpc("ETH9")));
    assertEquals(NetconfError.NETCONF_RPC_ERROR, e.getError());
    assertTrue(((String) e.getArgs()[0]).contains("data-missing"));

    // Truncated rpc text is rejected with the same code.
    assertEquals(NetconfError.NETCONF_RPC_ERROR,
        assertThrows(OrbitRpcException.class, () -> client.runRpc("<rpc message-id=\"1\"><get>")).getError());

    // Deleting an address is tolerated: its rpc-error reply comes back as a Document instead of
    // being thrown; the wildcard counts the element whatever its namespace.
    Document tolerated = client.runRpc(OrbitRpc.Interfaces.deleteInterfaceAddressRpc("ETH1", "10.1.1.1/24"));
    assertEquals(1, tolerated.getElementsByTagNameNS("*", "rpc-error").getLength());
  }

  @Test
  void getConfigReturnsCleanedDataDocument() throws Exception {
    Document config = client.getConfig();
    assertEquals("data", config.getDocumentElement().getNodeName());
    assertNull(config.getDocumentElement().getNamespaceURI());

    OrbitUtils orbitUtils = new OrbitUtils();
    // OrbitUtils reads the address as ip/prefix-length text and the DHCP flag from the same
    // document.
    assertEquals("192.168.1.10/24", orbitUtils.getInterfaceAddress(config, "ETH1"));
    assertTrue(orbitUtils.getIsDhcpEnabled(config));
    String text = XmlUtils.domToXml(config);
    assertFalse(text.contains("watchdog") || text.contains("SNMPv2-MIB"));
  }

  @Test
  void checksCredentials() throws Exception {
    assertTrue(NetconfUtils.testNetconfCredentials("127.0.0.1", "admin", "admin-pw"));
    // A refused login gives false rather than an exception.
    assertFalse(NetconfUtils.testNetconfCredentials("127.0.0.1", "admin", "wrong"));

    int closedPort;
    // Closing the socket frees a port that nothing listens on.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    System.setProperty("netconf.port", String.valueOf(closedPort));
    try {
      // An unreachable port raises JSchException instead of returning false.
      assertThrows(JSchException.class, () -> NetconfUtils.testNetconfCredentials("127.0.0.1", "admin", "admin-pw"));
    } finally {
      // Restored in finally so later tests reach the device even if the assert fails.
      System.setProperty("netconf.port", String.valueOf(port));
    }
  }
}
