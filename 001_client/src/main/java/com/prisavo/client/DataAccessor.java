package com.prisavo.client;

/**
 * The data a command reads and writes through a storage argument (StorageArgument): the same
 * operations as every command data payload, under the name the storage side uses.
 */
public interface DataAccessor extends PayloadCodec {
}
