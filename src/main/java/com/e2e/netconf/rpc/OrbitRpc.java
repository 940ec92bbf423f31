/*
 * Holds ready-made NETCONF RPC request texts, either as constants or as String.format templates
 * filled by small static builders, grouped by configuration area. Every request carries message-id
 * 0. Every edit-config request targets the candidate datastore, so its change reaches the running
 * configuration only through Config.COMMIT_CONFIG_RPC. Some constants leave an element empty and
 * come with a matching _PATH constant: a slash path from the rpc root, written without namespaces,
 * that names that element. Builders insert their arguments verbatim, without XML escaping, so the
 * values must already be valid XML text.
 */
package com.e2e.netconf.rpc;

public class OrbitRpc {

  /**
   * These three requests manage the candidate datastore. get-config reads it, validate checks it,
   * and commit copies it to running, which is the point where the edit-config requests below take
   * effect.
   */
  public static class Config {
    /**
     * OrbitRpcClientImpl.getConfig sends this request and keeps only the data element of the
     * reply.
     */
    public static final String GET_CONFIG_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><get-config><source><candidate></candidate></source></get-config></rpc>";
    public static final String VALIDATE_CONFIG_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><validate><source><candidate></candidate></source></validate></rpc>";
    public static final String COMMIT_CONFIG_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><commit></commit></rpc>";
  }

  /**
   * The Pki requests refer to one another by fixed identity names. The key MY-CLIENT-KEY from
   * GEN_PRIVATE_KEYS_RPC and the CA certificate MY-CA-CERT from IMPORT_CA_CERT_RPC appear again in
   * CHALLENGE_KEY_RPC, along with the server entries MY-CERT-SERVER and MY-CA-SERVER. Renaming one
   * means renaming it everywhere, including the predicates in the _PATH constants.
   */
  public static class Pki {
    public static final String GEN_PRIVATE_KEYS_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><generate-private-key xmlns=\"com:gemds:mds-certmgr\"><key-identity>MY-CLIENT-KEY</key-identity><key-size>2048</key-size></generate-private-key></rpc>";
    public static final String IMPORT_CA_CERT_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><import-ca-cert xmlns=\"com:gemds:mds-certmgr\"><scep><cert-server-identity>MY-CERT-SERVER</cert-server-identity><ca-issuer-identity>MY-CA-SERVER</ca-issuer-identity></scep><cert-identity>MY-CA-CERT</cert-identity></import-ca-cert></rpc>";
    public static final String CHALLENGE_KEY_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><import-client-cert xmlns=\"com:gemds:mds-certmgr\"><scep><cert-server-identity>MY-CERT-SERVER</cert-server-identity><ca-issuer-identity>MY-CA-SERVER</ca-issuer-identity><cert-info-identity>MY-CLIENT-CERT</cert-info-identity><ca-cert-identity>MY-CA-CERT</ca-cert-identity><private-key-identity>MY-CLIENT-KEY</private-key-identity><ca-challenge></ca-challenge></scep><cert-identity>MY-CLIENT-CERT</cert-identity></import-client-cert></rpc>";
    /**
     * Names the empty ca-challenge element inside CHALLENGE_KEY_RPC.
     */
    public static final String CHALLENGE_KEY_PATH =
      "rpc/import-client-cert/scep/ca-challenge";
    /**
     * Creates the certificate-server entry with an empty uri. Its server-setting element is in a
     * namespace different from the enclosing pki element.
     */
    public static final String SET_CA_SERVER_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config><pki xmlns=\"com:gemds:mds-certmgr\"><certificate-servers><certificate-server><cert-server-identity>MY-CERT-SERVER</cert-server-identity><server-type>scep</server-type><server-setting xmlns=\"com:gemds:mds-certmgr-servers\"><uri></uri><poll-interval>5</poll-interval><retry-count>120</retry-count><digest-algo>md5</digest-algo><encrypt-algo>des_cbc</encrypt-algo></server-setting></certificate-server></certificate-servers></pki></config></edit-config></rpc>";
    /**
     * The predicate repeats the cert-server-identity used in SET_CA_SERVER_RPC, MY-CERT-SERVER. If
     * the two differ, the path matches no uri element.
     */
    public static final String SET_CA_SERVER_PATH =
      "rpc/edit-config/config/pki/certificate-servers/certificate-server[cert-server-identity='MY-CERT-SERVER']/server-setting/uri";
    /**
     * Same pattern as SET_CA_SERVER_RPC, for the ca-fingerprint of the MY-CA-SERVER entry, which
     * is left empty.
     */
    public static final String SET_CA_SERVER_FINGERPRINT_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config><pki xmlns=\"com:gemds:mds-certmgr\"><ca-servers><ca-server><ca-issuer-identity>MY-CA-SERVER</ca-issuer-identity><ca-fingerprint></ca-fingerprint></ca-server></ca-servers></pki></config></edit-config></rpc>";
    /**
     * The predicate must match the ca-issuer-identity in SET_CA_SERVER_FINGERPRINT_RPC for the
     * path to reach ca-fingerprint.
     */
    public static final String SET_CA_SERVER_FINGERPRINT_PATH =
      "rpc/edit-config/config/pki/ca-servers/ca-server[ca-issuer-identity='MY-CA-SERVER']/ca-fingerprint";
  }

  public static class Interfaces {
    public static String setInterfaceRpc(
      String interfaceName,
      String interfaceAddress
    ) {
      String rpcFmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>%s</name><ipv4 xmlns=\"urn:ietf:params:xml:ns:yang:ietf-ip\"><address><ip>%s</ip><prefix-length>%s</prefix-length></address></ipv4></interface></interfaces></config></edit-config></rpc>";
      String[] addressParts = interfaceAddress.split("/");
      String ip = addressParts[0];
      String mask = addressParts[1];
      return String.format(rpcFmt, interfaceName, ip, mask);
    }

    public static String deleteInterfaceAddressRpc(
      String interfaceName,
      String interfaceAddress
    ) {
      String rpcFmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>%s</name><ipv4 xmlns=\"urn:ietf:params:xml:ns:yang:ietf-ip\"><address nc:operation=\"delete\"><ip>%s</ip></address></ipv4></interface></interfaces></config></edit-config></rpc>";
      String[] addressParts = interfaceAddress.split("/");
      String ip = addressParts[0];
      return String.format(rpcFmt, interfaceName, ip);
    }

    /**
     * Deletes the whole interface entry with this name, not only its addresses.
     */
    public static String deleteInterfaceNodeRpc(String interfaceName) {
      String rpcFmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface nc:operation=\"delete\"><name>%s</name></interface></interfaces></config></edit-config></rpc>";
      return String.format(rpcFmt, interfaceName);
    }
  }

  public static class Bridge {
    /**
     * Removes the named port from the members of the interface called Bridge. Here the delete
     * operation uses the xc prefix, which is bound to the same NETCONF base namespace that nc uses
     * elsewhere.
     */
    public static String memberDeleteRpc(String memberName) {
      String fmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate/></target><config xmlns:xc=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>Bridge</name><bridge-settings xmlns=\"com:gemds:mds-if-bridge\"><members><port xc:operation=\"delete\"><interface>%s</interface></port></members></bridge-settings></interface></interfaces></config></edit-config></rpc>";
      return String.format(fmt, memberName);
    }
  }

  public static class Vlan {
    /**
     * Writes the literal true or false into native-vlan on the interface called vlanName.
     */
    public static String setVlanNativeRpc(String vlanName, boolean isNative) {
      String fmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate/></target><config xmlns:xc=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>%s</name><vlan-config xmlns=\"com:gemds:mds-if-vlan\"><native-vlan>%s</native-vlan></vlan-config></interface></interfaces></config></edit-config></rpc>";
      return String.format(fmt, vlanName, isNative ? "true" : "false");
    }
  }

  public static class Dhcp {
    public static final String REMOVE_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><services xmlns=\"com:gemds:mds-services\"><dhcp xmlns=\"com:gemds:dhcp-service\"><v4subnet nc:operation=\"delete\"><network>192.168.1.0/24</network></v4subnet></dhcp></services></config></edit-config></rpc>";

    /**
     * Sets only the enabled leaf under dhcp, as true or false. The config element declares no nc
     * prefix because no operation attribute is used.
     */
    public static String dhcpEnableRpc(boolean isEnabled) {
      String rpcFmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config><services xmlns=\"com:gemds:mds-services\"><dhcp xmlns=\"com:gemds:dhcp-service\"><enabled>%s</enabled></dhcp></services></config></edit-config></rpc>";
      return String.format(rpcFmt, isEnabled ? "true" : "false");
    }
  }

  public static class Stp {
    /**
     * Puts mode verbatim into stp-mode of the Bridge interface; this code does not check the
     * value.
     */
    public static String changeModeRpc(String mode) {
      String rpcFmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>Bridge</name><bridge-settings xmlns=\"com:gemds:mds-if-bridge\"><stp-mode>%s</stp-mode></bridge-settings></interface></interfaces></config></edit-config></rpc>";
      return String.format(rpcFmt, mode);
    }
  }

  public static class CellProfile {
    /**
     * nc:operation replace on cell-config makes the single connection-profile sent here the entire
     * new cell-config. The type value uses a prefix declared on the type element itself. The
     * profile name and apn are left empty.
     */
    public static final String RPC_TEXT =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><interfaces xmlns=\"urn:ietf:params:xml:ns:yang:ietf-interfaces\"><interface><name>Cell</name><type xmlns:mds_cell=\"com:gemds:mds-if-cell\">mds_cell:cellular</type><cell-config xmlns=\"com:gemds:mds-if-cell\" nc:operation=\"replace\"><connection-profile><name></name><bearer-config><apn></apn></bearer-config></connection-profile></cell-config></interface></interfaces></config></edit-config></rpc>";
    /**
     * NAME_PATH and APN_PATH name the two empty elements in RPC_TEXT. They need no predicate
     * because the template holds one interface and one profile.
     */
    public static final String NAME_PATH =
      "rpc/edit-config/config/interfaces/interface/cell-config/connection-profile/name";
    public static final String APN_PATH =
      "rpc/edit-config/config/interfaces/interface/cell-config/connection-profile/bearer-config/apn";
  }

  public static class Vpn {
    /**
     * enabled is left empty here, and ENABLED_PATH names it.
     */
    public static final String RPC_TEXT =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config><services xmlns=\"com:gemds:mds-services\"><vpn xmlns=\"com:gemds:services:vpn\"><enabled></enabled></vpn></services></config></edit-config></rpc>";
    public static final String ENABLED_PATH =
      "rpc/edit-config/config/services/vpn/enabled";
  }

  public static class System {
    /**
     * Sent as its own operation rather than inside edit-config. It names the snapshot Recovery and
     * sets default to true.
     */
    public static final String CREATE_RECOVERY_SNAPSHOT_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><snapshot-create xmlns=\"com:gemds:mds-system\"><identifier>Recovery</identifier><default>true</default></snapshot-create></rpc>";
  }

  public static class Snmp {
    /**
     * Sends from-mac as an empty element under engine-id; no _PATH constant accompanies it.
     */
    public static final String ENGINE_FROM_MAC_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><services xmlns=\"com:gemds:mds-services\"><snmp  xmlns=\"com:gemds:services:snmp\"><agent><engine-id><from-mac></from-mac></engine-id></agent></snmp></services></config></edit-config></rpc>";

    /**
     * Fills from-ip under engine-id with ip verbatim; a null argument becomes the text null.
     */
    public static String ENGINE_FROM_IP_SETUP_RPC(String ip) {
      String fmt =
        "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate></candidate></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><services xmlns=\"com:gemds:mds-services\"><snmp xmlns=\"com:gemds:services:snmp\"><agent><engine-id><from-ip>%s</from-ip></engine-id></agent></snmp></services></config></edit-config></rpc>";
      return String.format(fmt, ip);
    }
  }

  public static class Authentication {
    /**
     * yang:insert="first" places sys:radius at the front of the user-authentication-order list.
     * The sys prefix is declared on that same element, so the value resolves to the ietf-system
     * namespace.
     */
    public static final String SET_RADIUS_AUTH_PREFERRED_RPC =
      "<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\" message-id=\"0\"><edit-config><target><candidate/></target><config xmlns:nc=\"urn:ietf:params:xml:ns:netconf:base:1.0\" xmlns:yang=\"urn:ietf:params:xml:ns:yang:1\"><system xmlns=\"urn:ietf:params:xml:ns:yang:ietf-system\"><authentication xmlns=\"com:gemds:mds-system\"><user-authentication-order xmlns:sys=\"urn:ietf:params:xml:ns:yang:ietf-system\" yang:insert=\"first\">sys:radius</user-authentication-order></authentication></system></config></edit-config></rpc>";
  }
}
