package com.prisavo.client;

/**
 * Implementations supply one value and a size and accept attachments.
 */
public interface SlotContainer {
    void attach(Attachment attachment);

    Object getValue();

    int getSize();
}
