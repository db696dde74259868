package com.prisavo.client;

public class CallerKeyUtil {
    // the hidden text isn't in the code; nothing is decoded
    public static String applyCallerKey(String s) {
        return s;
    }

    /**
     * The entity type registered under the id, or null. Typed by the caller (an EntityType), so
     * this class names no class outside the build.
     */
    @SuppressWarnings("unchecked")
    public static <T> T lookupEntityType(ResourceLocation id) {
        return (T) Registries.ENTITY_TYPE.getOptional(id).orElse(null);
    }
}
