/*
 * Unmarshals the show-result text of an rpc-reply and extracts the certificate's validity window.
 * setResult runs parseDates, which takes the first "Valid from X to Y" match and parses each
 * timestamp with the yyyyMMddHHmmssZ pattern. Any failure, including no match, reaches the caller
 * as a NetconfClientException.
 */
package com.e2e.netconf.rpc;

import com.e2e.netconf.client.NetconfClientException;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.persistence.oxm.annotations.XmlPath;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A reply to a ShowCertRpc.
 * 
 *
 */
@XmlRootElement(name = "rpc-reply")
public class ShowCertReply implements RpcReply {

  /**
   * Group one captures the start timestamp and group two the end; each must consist of letters,
   * digits or underscores only.
   */
  private static final Pattern DATE_PATTERN = Pattern.compile("Valid from (\\w+) to (\\w+)");
  private static final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern("yyyyMMddHHmmssZ");

  private Date fromDate;

  private Date expDate;

  public Date getFromDate() {
    return fromDate;
  }

  public Date getExpDate() {
    return expDate;
  }

  /**
   * Called by the XmlPath mapping during unmarshalling, so a parse error aborts reading the reply.
   */
  @XmlPath("show-result/text()")
  private void setResult(String result) {
    try {
      parseDates(result);
    } catch (Exception e) {
      throw new NetconfClientException("Could not parse certificate reply", e);
    }
  }

  /**
   * Sets both date fields as a side effect; setResult ignores the returned end date.
   */
  private Date parseDates(String result) throws Exception {
    Matcher m = DATE_PATTERN.matcher(result);
    if (m.find()) {
      // If the first date parses but the second fails, fromDate stays set while expDate keeps its
      // old value.
      fromDate = FORMATTER.parseDateTime(m.group(1)).toDate();
      expDate = FORMATTER.parseDateTime(m.group(2)).toDate();
      return expDate;
    }
    throw new NetconfClientException("Could not parse dates for certificate");
  }

  @Override
  public String toString() {
    return "ShowCertReply [ fromDate=" + fromDate + ", expDate=" + expDate + "]";
  }
}
