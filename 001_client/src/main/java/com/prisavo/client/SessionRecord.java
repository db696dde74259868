/*
 * Public final fields for one session's key, owner, flags, timestamp, label and note; owner and
 * note may be null. Constructor arguments run enabled, label, timestamp, note, active, flagged,
 * sessionKey, owner, which is not the field order.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SessionRecord {
    public final SessionKey sessionKey;
    @Nullable
    public final TextNode owner;
    public final boolean flagged;
    public final long timestamp;
    public final String label;
    public final boolean active;
    public final boolean enabled;
    public final String note;

    public SessionRecord(boolean enabled, String label, long timestamp, @Nullable String note, boolean active, boolean flagged, SessionKey sessionKey, @Nullable TextNode owner) {
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
        this.note = note;
        this.active = active;
        this.flagged = flagged;
        this.sessionKey = sessionKey;
        this.owner = owner;
    }
}
