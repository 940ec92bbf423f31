package com.e2e.netconf;

/**
 * Error codes carried by a NetconfClientException.
 */
public enum NetconfError {
  SYSTEM_ERROR,
  NETCONF_RPC_ERROR,
  NETCONF_CONFIG_REPLY_ERROR
}
