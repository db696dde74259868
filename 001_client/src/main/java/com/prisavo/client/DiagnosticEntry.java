/*
 * Holds one debug-output record (source, type, id, severity, message) plus a public repeat count
 * that starts at 1. matches compares all five fields, so a repeated record can be found and
 * counted through count. toString prints the numeric codes through GlDebugOutput's name lookups.
 */
package com.prisavo.client;

public final class DiagnosticEntry {
    private final int type;
    private final int id;
    private final int severity;
    private final int source;
    public int count;
    private final String message;

    @Override
    public String toString() {
        return this.id + ", source=" + GlDebugOutput.sourceName(this.source) + ", type=" + GlDebugOutput.typeName(this.type) + ", severity=" + GlDebugOutput.severityName(this.severity) + ", message='" + this.message + "'";
    }

    public boolean matches(int source, int type, int id, int severity, String message) {
        // The passed message must not be null, since equals is called on it; a null stored message
        // simply makes the comparison false.
        return type == this.type && source == this.source && id == this.id && severity == this.severity && message.equals(this.message);
    }

    public DiagnosticEntry(int source, int type, int id, int severity, String message) {
        this.count = 1;
        this.id = id;
        this.source = source;
        this.type = type;
        this.severity = severity;
        this.message = message;
    }
}
