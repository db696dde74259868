package com.prisavo.client;

/**
 * Interface with no members; implementing it adds no methods.
 */
public interface GsonSerializable {
}
