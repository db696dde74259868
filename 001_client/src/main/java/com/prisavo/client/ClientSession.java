package com.prisavo.client;

/**
 * A session of the client that holds resources of its own (ClosableResources' manager); closing
 * it releases them.
 */
public interface ClientSession extends AutoCloseable {
    @Override
    void close();
}
