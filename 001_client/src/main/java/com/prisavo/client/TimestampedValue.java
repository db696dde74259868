package com.prisavo.client;

import lombok.Getter;

public final class TimestampedValue {

    @Getter
    private long timestamp;

    @Getter
    private final Object value;

    public TimestampedValue(Object obj) {
        value = obj;
    }

    // Spelled out as well: a compile without the annotation processor still finds them (lombok then skips its own).
    public long getTimestamp() {
        return timestamp;
    }

    public Object getValue() {
        return value;
    }

    public void setTimestamp(long val){
        timestamp = val;
    }
}
