package com.e2e.netconf.rpc;

/**
 * Super interface for all rpc replies.
 */
public interface RpcReply {

}
