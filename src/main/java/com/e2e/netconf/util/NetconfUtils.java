/*
 * Converts NETCONF messages to and from XML strings with JAXB, and checks whether a login succeeds
 * on a device. Serialization and parsing share one JAXB context that is built when the class is
 * first loaded. The credential check reads the port from the stored NETCONF configuration, opens a
 * connection, and always disconnects afterwards.
 */
package com.e2e.netconf.util;

import com.e2e.netconf.NetconfError;
import com.e2e.netconf.client.NetconfClientException;
import com.e2e.netconf.client.NetconfConnection;
import com.e2e.netconf.rpc.NetconfMessage;
import com.e2e.netconf.rpc.RpcReply;
import com.e2e.stingray.core.data.model.configuration.NetconfConfiguration;
import com.e2e.stingray.core.service.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

public class NetconfUtils {

  /**
   * Shared by every call because a JAXBContext is thread-safe and costly to build. Marshallers and
   * unmarshallers are made from it per call.
   */
  private static final JAXBContext jaxbContext;

  static {
    try {
      jaxbContext = JAXBContext.newInstance("com.e2e.netconf.rpc");
    } catch (final JAXBException e) {
      // A static initializer may only throw unchecked exceptions, so this surfaces as an
      // ExceptionInInitializerError on first use of the class, and the class is unusable
      // afterwards.
      throw new NetconfClientException("Could not create JAXB context", e, NetconfError.SYSTEM_ERROR);
    }
  }

  public static String serialize(final NetconfMessage message) throws Exception {
    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // A new marshaller is made on each call because Marshaller instances are not thread-safe.
    final Marshaller marshaller = jaxbContext.createMarshaller();
    marshaller.setProperty(Marshaller.JAXB_ENCODING, StandardCharsets.UTF_8.name());
    // Unformatted output keeps the message free of added indentation and line breaks.
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
    marshaller.marshal(message, bos);
    // Decoded with the same UTF-8 charset that was set as the marshaller encoding, so non-ASCII
    // text round-trips.
    return bos.toString(StandardCharsets.UTF_8);
  }

  public static <T extends RpcReply> T deserialize(final String xml, final Class<T> reply) throws Exception {
    final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
    final Source src = new StreamSource(new StringReader(xml));
    final XMLInputFactory xif = XMLInputFactory.newFactory();
    // Parsing without namespace processing lets the reply bind whatever namespace prefixes the
    // device sends.
    xif.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
    // do not resolve DTDs or external entities from the received XML
    xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    final XMLStreamReader xsr = xif.createXMLStreamReader(src);
    // Unmarshalling against a declared type binds the root element to that class whatever the root
    // element is named.
    final JAXBElement<T> e = unmarshaller.unmarshal(xsr, reply);
    return e.getValue();
  }

  public static boolean testNetconfCredentials(final String ipAddress, final String user, final String password) throws Exception {
    final NetconfConfiguration configuration = ServiceLocator.getConfigurationService().retrieveConfiguration(NetconfConfiguration.class);

    if (configuration == null) {
      throw new RuntimeException("Could not retrieve Netconf Configuration");
    }

    final NetconfConnection connection = new NetconfConnection();
    // The name is resolved before the try block, so a lookup failure propagates without reaching
    // disconnect.
    connection.setAddress(InetAddress.getByName(ipAddress));
    connection.setPort(configuration.getPort());
    connection.setUser(user);
    connection.setPassword(password);

    try {
      connection.connect();
      return true;
    } catch (final Exception e) {
      // Only a failure whose message is exactly this string counts as rejected credentials. Any
      // other failure, such as a timeout, is rethrown.
      if ("Auth fail".equals(e.getMessage())) {
        return false;
      } else {
        throw e;
      }
    } finally {
      // Runs after success, after an authentication failure, and after a rethrow.
      connection.disconnect();
    }
  }

}
