package com.prisavo.client;

import lombok.Getter;

public final class TimedValue2 {

    @Getter
    private long timestamp;

    @Getter
    private final Object value;

    public TimedValue2(Object obj) {
        value = obj;
    }

    public void setTimestamp(long val){
        timestamp = val;
    }
}
