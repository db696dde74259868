package com.prisavo.client;

/**
 * Has no members, so instances carry no state.
 */
public final class EmptyHolder {}
