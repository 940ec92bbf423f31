/*
 * Builds a get-config request for one serial port's settings. The port name, taken from
 * getData("serialPort"), is the content match that picks the port. The line mode, baud rate, byte
 * format and flow-control getters return empty strings, so those elements are written as empty
 * selection nodes. The propOrder list fixes the order of the elements in the filter.
 */
package com.e2e.netconf.rpc;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.eclipse.persistence.oxm.annotations.XmlPath;

@XmlRootElement(name = "rpc")
@XmlType(propOrder = {"source", "name", "lineMode", "baudRate", "byteFormat", "hwFlowControl"})
public class GetSerialRpc extends GetConfigRpc {
  @XmlPath("get-config/filter/services/@xmlns")
  private String servicesNs = "com:gemds:mds-services";

  @XmlPath("get-config/filter/services/serial/@xmlns")
  private String serialNs = "com:gemds:mds-serial";

  @XmlPath("get-config/filter/services/serial/ports/name/text()")
  public String getName() {
    return this.getData("serialPort");
  }

  @XmlPath("get-config/filter/services/serial/ports/line-mode/text()")
  public String getLineMode() {
    return "";
  }

  @XmlPath("get-config/filter/services/serial/ports/baud-rate/text()")
  public String getBaudRate() {
    return "";
  }

  @XmlPath("get-config/filter/services/serial/ports/byte-format/text()")
  public String getByteFormat() {
    return "";
  }

  @XmlPath("get-config/filter/services/serial/ports/hw-flow-control/text()")
  public String getHwFlowControl() {
    return "";
  }
}
