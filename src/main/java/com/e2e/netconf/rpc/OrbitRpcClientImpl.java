/*
 * Sends raw NETCONF RPC text over the inherited connection, parses each reply into a DOM, and
 * turns rpc-error replies and every other failure into OrbitRpcException. getConfig builds on
 * runRpc: it fetches the candidate configuration, makes the reply's data element the document
 * root, and passes the result through OrbitUtils cleanup before returning it.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.NetconfError;
import com.e2e.netconf.client.NetconfClientImpl;
import com.e2e.netconf.client.NetconfConnection;
import com.e2e.netconf.util.OrbitUtils;
import com.e2e.stingray.common.util.XmlUtils;
import com.e2e.stingray.common.util.XpathUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class OrbitRpcClientImpl extends NetconfClientImpl implements OrbitRpcClient {

  private static final Logger logger = LoggerFactory.getLogger(OrbitRpcClientImpl.class);

  private final XpathUtils xpath = new XpathUtils();
  private final OrbitUtils orbitUtils = new OrbitUtils();

  public OrbitRpcClientImpl(NetconfConnection connection) {
    super(connection);
  }

  @Override
  public void connect() {
    super.connect();
  }

  public Document runRpc(String rpc) {
    try {
      logger.debug("running RPC: {}", rpc);
      // sendRpc returns the raw reply text; any exception it raises is caught below and rethrown
      // as OrbitRpcException.
      String reply = this.connection.sendRpc(rpc);
      Document doc = XmlUtils.xmlToDom(reply, true);
      // A reply that parses but holds an rpc-error still fails here, so callers get only
      // error-free replies, apart from the tolerated address deletes.
      checkReply(rpc, doc);
      return doc;
    } catch (Exception e) {
      throw getWrappedException(e);
    }
  }

  public Document getConfig() {
    try {
      Document config = runRpc(OrbitRpc.Config.GET_CONFIG_RPC);
      checkReply("", config);
      Node node = this.xpath.getNode(config, "*[local-name()='rpc-reply']/*[local-name()='data']");
      // A reply with no data element is reported with its own code, NETCONF_CONFIG_REPLY_ERROR,
      // rather than the generic RPC error.
      if (node == null) {
        throw new OrbitRpcException("Error getting device config", NetconfError.NETCONF_CONFIG_REPLY_ERROR);
      }
      // The data element, in no namespace, becomes the document element, as OrbitUtils' paths
      // expect. Cleanup is applied to config before it is returned.
      config.replaceChild(node, config.getDocumentElement());
      config.renameNode(node, null, "data");
      this.orbitUtils.cleanupRawConfig(config);
      return config;
    } catch (Exception e) {
      throw getWrappedException(e);
    }
  }

  // Errors from deleting an interface address are tolerated
  private void checkReply(String rpc, Document doc) {
    // Only rpc-error elements directly under rpc-reply are detected, in whatever namespace.
    Node error = this.xpath.getNode(doc, "*[local-name()='rpc-reply']/*[local-name()='rpc-error']");
    if (error != null) {
      // Matches the markup built by OrbitRpc.Interfaces.deleteInterfaceAddressRpc; the two strings
      // have to change together.
      if (rpc.contains("<address nc:operation=\"delete\"><ip>")) {
        return;
      }
      // getTextContent joins the text of every descendant of rpc-error, and this text is passed to
      // the exception as its argument.
      throw new OrbitRpcException("RPC Error", NetconfError.NETCONF_RPC_ERROR, error.getTextContent());
    }
  }

  private OrbitRpcException getWrappedException(Exception e) {
    // An OrbitRpcException thrown by checkReply or getConfig passes through unchanged and keeps
    // its specific error code. Any other exception becomes a generic RPC error carrying only the
    // original message.
    if (e instanceof OrbitRpcException) {
      return (OrbitRpcException) e;
    }
    return new OrbitRpcException("RPC Error", NetconfError.NETCONF_RPC_ERROR, e.getMessage());
  }
}
