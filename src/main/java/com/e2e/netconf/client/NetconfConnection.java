package com.e2e.netconf.client;

import com.e2e.netconf.rpc.Hello;
import com.e2e.netconf.util.NetconfUtils;

import com.jcraft.jsch.ChannelSubsystem;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * A NETCONF session over SSH: password authentication, the "netconf" subsystem and base 1.0
 * framing, where each message ends with "]]>]]>".
 */
public class NetconfConnection {

  private static final String END_OF_MESSAGE = "]]>]]>";

  private static final int TIMEOUT_MILLIS = 30000;

  private InetAddress address;
  private int port;
  private String user;
  private String password;

  private Session session;
  private ChannelSubsystem channel;
  private Scanner in;
  private OutputStream out;

  public void setAddress(InetAddress address) {
    this.address = address;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Opens the session and exchanges hello messages. A refused login throws JSch's own exception,
   * whose message is "Auth fail".
   */
  public synchronized void connect() throws Exception {
    this.session = new JSch().getSession(this.user, this.address.getHostAddress(), this.port);
    this.session.setPassword(this.password);
    this.session.setConfig("StrictHostKeyChecking", "no");
    this.session.connect(TIMEOUT_MILLIS);

    this.channel = (ChannelSubsystem) this.session.openChannel("subsystem");
    this.channel.setSubsystem("netconf");
    this.in = new Scanner(this.channel.getInputStream(), StandardCharsets.UTF_8).useDelimiter("\\]\\]>\\]\\]>");
    this.out = this.channel.getOutputStream();
    this.channel.connect(TIMEOUT_MILLIS);

    // The server's hello is read and its capabilities are not used.
    readMessage();
    writeMessage(NetconfUtils.serialize(new Hello()));
  }

  /**
   * Sends the rpc text and returns the text of the reply.
   */
  public synchronized String sendRpc(String rpc) throws IOException {
    writeMessage(rpc);
    return readMessage();
  }

  /**
   * Safe to call at any time, also after a failed connect().
   */
  public synchronized void disconnect() {
    if (this.channel != null) {
      this.channel.disconnect();
      this.channel = null;
    }
    if (this.session != null) {
      this.session.disconnect();
      this.session = null;
    }
  }

  private void writeMessage(String message) throws IOException {
    this.out.write((message + END_OF_MESSAGE).getBytes(StandardCharsets.UTF_8));
    this.out.flush();
  }

  private String readMessage() throws IOException {
    if (!this.in.hasNext()) {
      throw new IOException("NETCONF session closed by the server");
    }
    return this.in.next().trim();
  }
}
