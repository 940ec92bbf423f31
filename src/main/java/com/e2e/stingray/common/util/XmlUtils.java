/*
 * Turns XML text into a DOM Document through a new parser factory on each call, and a Document
 * back into text through an identity Transformer.
 */
package com.e2e.stingray.common.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Converts between XML text and DOM documents.
 */
public class XmlUtils {

  public static Document xmlToDom(String xml, boolean namespaceAware) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is the caller's choice; a parser that is not namespace aware leaves
    // getNamespaceURI null on every node.
    factory.setNamespaceAware(namespaceAware);
    // Malformed text fails here with the parser's checked exception, which propagates to the
    // caller.
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  /**
   * Writes the document without an XML declaration, so the text can be embedded in other XML.
   */
  public static String domToXml(Document doc) throws Exception {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter writer = new StringWriter();
    transformer.transform(new DOMSource(doc), new StreamResult(writer));
    return writer.toString();
  }
}
