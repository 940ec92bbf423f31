/*
 * A plain stand-in for the radio, not the device itself: an SSH server on 127.0.0.1 with one user
 * and the "netconf" subsystem (base 1.0 framing). It answers get-config and get with the data of a
 * data file, narrowed by the request's filter; an edit-config that deletes what the data does not
 * hold with a data-missing rpc-error, any other rpc with ok. It never changes its data.
 *
 * Run by hand: see README.md.
 */
package com.e2e.netconf.stub;

import com.e2e.stingray.common.util.XmlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.subsystem.SubsystemFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StandInDevice {

  private static final String BASE_NS = "urn:ietf:params:xml:ns:netconf:base:1.0";

  private static final String HELLO = "<hello xmlns=\"" + BASE_NS + "\"><capabilities>"
      + "<capability>urn:ietf:params:netconf:base:1.0</capability>"
      + "<capability>urn:ietf:params:netconf:capability:candidate:1.0</capability>"
      + "<capability>urn:ietf:params:netconf:capability:xpath:1.0</capability>"
      + "</capabilities><session-id>1</session-id></hello>";

  private final SshServer server = SshServer.setUpDefaultServer();

  /** The device's data, parsed without namespaces, so that unprefixed XPath filters match it. */
  private final Element data;

  public StandInDevice(String user, String password, Path dataFile) throws Exception {
    this.data = XmlUtils.xmlToDom(Files.readString(dataFile), false).getDocumentElement();
    this.server.setHost("127.0.0.1");
    this.server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
    this.server.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
    this.server.setSubsystemFactories(List.of(new SubsystemFactory() {
      @Override
      public String getName() {
        return "netconf";
      }

      @Override
      public Command createSubsystem(ChannelSession channel) {
        return new NetconfSession();
      }
    }));
  }

  /** Listens on the port given, 0 for a free one, and returns the port. */
  public int start(int port) throws IOException {
    this.server.setPort(port);
    this.server.start();
    return this.server.getPort();
  }

  public void stop() throws IOException {
    this.server.stop(true);
  }

  /** Arguments: port user password data-file. */
  public static void main(String[] args) throws Exception {
    StandInDevice device = new StandInDevice(args[1], args[2], Path.of(args[3]));
    System.out.println("Stand-in NETCONF device on 127.0.0.1:" + device.start(Integer.parseInt(args[0])));
    Thread.currentThread().join();
  }

  /** Answers one rpc. */
  private String answer(String message) {
    Element rpc;
    try {
      rpc = XmlUtils.xmlToDom(message, true).getDocumentElement();
    } catch (Exception e) {
      return reply(null, error("rpc", "malformed-message", "Not well-formed XML"));
    }
    String messageId = rpc.getAttribute("message-id");
    Element operation = elements(rpc).isEmpty() ? rpc : elements(rpc).get(0);
    try {
      switch (operation.getLocalName()) {
        case "get-config":
        case "get":
          return reply(messageId, select(operation));
        case "edit-config":
          NodeList nodes = operation.getElementsByTagNameNS("*", "*");
          for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            if ("delete".equals(element.getAttributeNS(BASE_NS, "operation")) && !held(element)) {
              return reply(messageId, error("application", "data-missing", "No " + element.getLocalName() + " to delete"));
            }
          }
          return reply(messageId, "<ok/>");
        default:
          return reply(messageId, "<ok/>");
      }
    } catch (Exception e) {
      return reply(messageId, error("application", "operation-failed", e.getMessage()));
    }
  }

  private static String reply(String messageId, String body) {
    String id = messageId == null ? "" : " message-id=\"" + messageId + "\"";
    return "<rpc-reply xmlns=\"" + BASE_NS + "\"" + id + ">" + body + "</rpc-reply>";
  }

  private static String error(String type, String tag, String message) {
    return "<rpc-error><error-type>" + type + "</error-type><error-tag>" + tag + "</error-tag>"
        + "<error-severity>error</error-severity><error-message>" + message + "</error-message></rpc-error>";
  }

  /** The data element, narrowed by the operation's filter where it has one. */
  private String select(Element operation) throws Exception {
    Document out = this.data.getOwnerDocument().getImplementation().createDocument(null, "data", null);
    Element result = out.getDocumentElement();
    Element filter = elements(operation).stream().filter(e -> "filter".equals(e.getLocalName())).findFirst().orElse(null);
    for (Element top : elements(this.data)) {
      if (filter == null) {
        result.appendChild(out.importNode(top, true));
      } else if ("xpath".equals(filter.getAttribute("type"))) {
        // The select expression starts at a document that holds this top-level element alone.
        Document doc = out.getImplementation().createDocument(null, null, null);
        doc.appendChild(doc.importNode(top, true));
        NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(filter.getAttribute("select"), doc, XPathConstants.NODESET);
        Map<Node, Node> copies = new IdentityHashMap<>();
        for (int i = 0; i < nodes.getLength(); i++) {
          include(nodes.item(i), true, copies, result);
        }
      } else {
        for (Element node : elements(filter)) {
          Element narrowed = node.getLocalName().equals(top.getNodeName()) ? narrow(node, top) : null;
          if (narrowed != null) {
            result.appendChild(out.importNode(narrowed, true));
          }
        }
      }
    }
    return XmlUtils.domToXml(out);
  }

  /** Copies a node picked by an XPath filter into the result, with its ancestors. */
  private static Node include(Node node, boolean deep, Map<Node, Node> copies, Element result) {
    Node copy = copies.get(node);
    if (copy == null) {
      copy = result.getOwnerDocument().importNode(node, deep);
      copies.put(node, copy);
      Node parent = node.getParentNode();
      (parent instanceof Document ? result : include(parent, false, copies, result)).appendChild(copy);
    }
    return copy;
  }

  /**
   * Subtree filtering of one data element: null where a content-match leaf of the filter differs,
   * the whole element where the filter names nothing below it, else the parts that it names.
   */
  private static Element narrow(Element filter, Element data) {
    if (!contentMatches(filter, data)) {
      return null;
    }
    List<Element> names = elements(filter);
    if (names.stream().allMatch(StandInDevice::isContentMatch)) {
      return (Element) data.cloneNode(true);
    }
    Element copy = (Element) data.cloneNode(false);
    for (Element child : elements(data)) {
      for (Element name : names) {
        if (name.getLocalName().equals(child.getNodeName())) {
          Element picked;
          if (isContentMatch(name)) {
            picked = child.getTextContent().trim().equals(name.getTextContent().trim()) ? child : null;
          } else {
            picked = narrow(name, child);
          }
          if (picked != null) {
            copy.appendChild(picked == child ? child.cloneNode(true) : picked);
          }
          break;
        }
      }
    }
    return copy;
  }

  /** True where the data holds the element, found by its name and content-match leaves and those of its ancestors. */
  private boolean held(Element element) {
    List<Element> path = new ArrayList<>();
    for (Node node = element; !"config".equals(node.getLocalName()); node = node.getParentNode()) {
      path.add(0, (Element) node);
    }
    List<Element> found = List.of(this.data);
    for (Element step : path) {
      List<Element> next = new ArrayList<>();
      for (Element parent : found) {
        elements(parent).stream()
            .filter(child -> step.getLocalName().equals(child.getNodeName()) && contentMatches(step, child))
            .forEach(next::add);
      }
      found = next;
    }
    return !found.isEmpty();
  }

  private static boolean contentMatches(Element filter, Element data) {
    return elements(filter).stream().filter(StandInDevice::isContentMatch).allMatch(leaf -> elements(data).stream()
        .anyMatch(d -> d.getNodeName().equals(leaf.getLocalName()) && d.getTextContent().trim().equals(leaf.getTextContent().trim())));
  }

  private static boolean isContentMatch(Element element) {
    return elements(element).isEmpty() && !element.getTextContent().trim().isEmpty();
  }

  private static List<Element> elements(Node parent) {
    List<Element> elements = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element) {
        elements.add((Element) node);
      }
    }
    return elements;
  }

  /** One NETCONF session: the hellos, then an answer to each rpc until the client leaves. */
  private class NetconfSession implements Command, Runnable {

    private InputStream in;
    private OutputStream out;
    private ExitCallback exit;

    @Override
    public void setInputStream(InputStream in) {
      this.in = in;
    }

    @Override
    public void setOutputStream(OutputStream out) {
      this.out = out;
    }

    @Override
    public void setErrorStream(OutputStream err) {
    }

    @Override
    public void setExitCallback(ExitCallback exit) {
      this.exit = exit;
    }

    @Override
    public void start(ChannelSession channel, Environment env) {
      new Thread(this, "stand-in-netconf-session").start();
    }

    @Override
    public void destroy(ChannelSession channel) {
    }

    @Override
    public void run() {
      Scanner messages = new Scanner(this.in, StandardCharsets.UTF_8).useDelimiter("\\]\\]>\\]\\]>");
      try {
        write(HELLO);
        // The client's hello
        if (messages.hasNext()) {
          messages.next();
        }
        while (messages.hasNext()) {
          String message = messages.next().trim();
          if (!message.isEmpty()) {
            write(answer(message));
          }
        }
      } catch (IOException e) {
        // The client has gone.
      }
      this.exit.onExit(0);
    }

    private void write(String message) throws IOException {
      this.out.write((message + "]]>]]>").getBytes(StandardCharsets.UTF_8));
      this.out.flush();
    }
  }
}
