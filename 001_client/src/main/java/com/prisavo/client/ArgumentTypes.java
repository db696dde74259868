package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The argument types a command tree can carry over the network, each bound (ClassBinding) to its
 * class, the serializer that writes and reads it, and an id. An argument is sent as its type's id
 * followed by what the serializer writes. The ids are this client's own plain names; server and
 * client both use this table.
 */
public final class ArgumentTypes {
    private static final Logger LOGGER = LogManager.getLogger();
    // Plain id written for an argument type nothing is bound to; reading it gives no type.
    private static final ResourceLocation UNKNOWN = new ResourceLocation("unknown");
    private static final Map<Class<?>, ClassBinding> BY_CLASS = Maps.newHashMap();
    private static final Map<ResourceLocation, ClassBinding> BY_ID = Maps.newHashMap();

    static {
        register("float", FloatArgumentType.class, new FloatArgumentSerializer());
        register("integer", IntegerArgumentType.class, new IntegerArgumentSerializer());
        register("long", LongArgumentType.class, new LongArgumentSerializer());
        register("string", StringArgumentType.class, new StringArgumentSerializer());
        register("score_holder", ScoreHolderArgument.class, new BoolArgumentSerializer());
        register("entity", EntitySelector.class, new EntitySelectorSerializer());
    }

    private ArgumentTypes() {
    }

    private static void register(String id, Class<?> type, ArgumentSerializer serializer) {
        ClassBinding binding = new ClassBinding(type, serializer, new ResourceLocation(id));
        BY_CLASS.put(type, binding);
        BY_ID.put(binding.provider, binding);
    }

    public static void serialize(ExtendedByteBuf buffer, ArgumentType type) {
        ClassBinding binding = BY_CLASS.get(type.getClass());
        if (binding == null) {
            LOGGER.error("Argument type {} ({}) has no binding; sent as unknown", type, type.getClass());
            buffer.writeResourceLocation(UNKNOWN);
        } else {
            buffer.writeResourceLocation(binding.provider);
            binding.owner.serializeToBuffer(type, buffer);
        }
    }

    @Nullable
    public static ArgumentType deserialize(ExtendedByteBuf buffer) {
        ResourceLocation id = buffer.readResourceLocation();
        ClassBinding binding = BY_ID.get(id);
        if (binding == null) {
            LOGGER.error("Unknown argument type id {}", id);
            return null;
        }
        return binding.owner.deserializeFromBuffer(buffer);
    }
}
