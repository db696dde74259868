/*
 * Converts timer callbacks to and from compound tags through handlers registered under both an id
 * and a value class. serialize picks the handler by the callback's exact runtime class and stores
 * the handler's id under "Type"; deserialize reads "Type" to find the handler again. INSTANCE
 * comes with two handlers registered.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TimerCallbackSerializer {
    public static final TimerCallbackSerializer INSTANCE = (new TimerCallbackSerializer()).register(new FunctionValueHandler()).register(new FunctionTagSerializer());
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Keyed by handler id; registering a second handler with the same id replaces the first.
     */
    private final Map byId = Maps.newHashMap();
    /**
     * Looked up by exact class, so a subclass of a registered type finds no handler here.
     */
    private final Map byClass = Maps.newHashMap();

    @Nullable
    public TimerCallback deserialize(CompoundTag tag) {
        ResourceLocation type = ResourceLocation.parse(tag.getString("Type"));
        ValueHandler handler = (ValueHandler)this.byId.get(type);
        // A missing or unknown Type is logged and gives null rather than an exception, as does an
        // exception thrown by the handler.
        if (handler == null) {
            LOGGER.error("Failed to deserialize timer callback: {}", tag);
            return null;
        } else {
            try {
                return handler.readValue(tag);
            } catch (Exception e) {
                LOGGER.error("Failed to deserialize timer callback: {}", tag, e);
                return null;
            }
        }
    }

    private ValueHandler serializerFor(Class type) {
        return (ValueHandler)this.byClass.get(type);
    }

    public TimerCallbackSerializer register(ValueHandler handler) {
        this.byId.put(handler.getRegistry(), handler);
        this.byClass.put(handler.getValueType(), handler);
        return this;
    }

    public CompoundTag serialize(TimerCallback callback) {
        // The callback's exact class must be registered, since the handler found here is used
        // without a null check.
        ValueHandler handler = this.serializerFor(callback.getClass());
        CompoundTag tag = new CompoundTag();
        handler.writeValue(tag, callback);
        // Written after the handler's own fields, so it replaces any "Type" entry the handler
        // wrote.
        tag.putString("Type", handler.getRegistry().toString());
        return tag;
    }
}
