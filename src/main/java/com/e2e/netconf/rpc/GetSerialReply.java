/*
 * Copies one serial port's settings from a reply into the inherited data store, with one string
 * key for each element.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc-reply")
public class GetSerialReply extends RpcDataReply {
  @XmlPath("data/services/serial/ports/name/text()")
  public void setName(String serialPort) {
    this.addData("serialPort", serialPort);
  }

  @XmlPath("data/services/serial/ports/line-mode/text()")
  public void setLineMode(String lineMode) {
    this.addData("lineMode", lineMode);
  }

  @XmlPath("data/services/serial/ports/baud-rate/text()")
  public void setBaudRate(String baudRate) {
    this.addData("baudRate", baudRate);
  }

  @XmlPath("data/services/serial/ports/byte-format/text()")
  public void setByteFormat(String byteFormat) {
    this.addData("byteFormat", byteFormat);
  }

  @XmlPath("data/services/serial/ports/hw-flow-control/text()")
  public void setHwFlowControl(String hwFlowControl) {
    this.addData("hwFlowControl", hwFlowControl);
  }
}
