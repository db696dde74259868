/*
 * A fixed name/value pair with a timestamp from Util.getMillis. The timestamp is set at
 * construction and refreshed by resetTimestamp.
 */
package com.prisavo.client;

public final class TimedEntry
{
    private final String name;
    private final String value;
    private long timestamp;
    
    public String getName() {
        return this.name;
    }
    
    public void resetTimestamp() {
        this.timestamp = Util.getMillis();
    }
    
    public TimedEntry(final String name, final String value) {
        this.name = name;
        this.value = value;
        this.timestamp = Util.getMillis();
    }
    
    public String getValue() {
        return this.value;
    }
}
