package com.prisavo.client;

/**
 * How a chunk answers a block entity lookup: IMMEDIATE creates the block entity when the block
 * has one and none exists yet, CHECK only returns an existing one.
 */
public enum UpdateMode {
   IMMEDIATE,
   CHECK
}
