package com.prisavo.client;

/**
 * An entity that keeps a reputation of others and is told about reputation events.
 */
public interface ReputationHolder {
    void onReputationEvent(ReputationEventType type, Entity target);
}
