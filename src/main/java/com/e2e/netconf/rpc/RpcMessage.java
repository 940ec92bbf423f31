/*
 * Holds the numeric message id that each rpc subclass inherits; the mapping writes it as the
 * message-id attribute of the root element.
 */
package com.e2e.netconf.rpc;

import org.eclipse.persistence.oxm.annotations.XmlPath;

/**
 * Represents a netconf rpc message
 *
 */
public abstract class RpcMessage extends NetconfMessage {

  private int messageId;

  @XmlPath("@message-id")
  public int getMessageId() {
    return messageId;
  }

  public void setMessageId(int messageId) {
    this.messageId = messageId;
  }
}
