package com.e2e.netconf.model;

/**
 * The states of a file transfer (a firmware reprogram or a certificate import) as the device
 * reports them.
 */
public enum FileTransferStatus {
  IDLE("idle"),
  IN_PROGRESS("in-progress"),
  COMPLETE("complete"),
  FAILED("failed");

  private final String name;

  private FileTransferStatus(String name) {
    this.name = name;
  }

  /**
   * Returns the constant for a reply's state text, or null for a text that names none.
   */
  public static FileTransferStatus find(String name) {
    for (FileTransferStatus status : values()) {
      if (status.name.equals(name)) {
        return status;
      }
    }
    return null;
  }
}
