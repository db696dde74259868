package com.prisavo.client;

/**
 * Something that is switched on or off (ConditionWrapper reads it as a boolean argument): its key
 * is its current setting, "true" or "false".
 */
public interface ConditionSource {
    String getKey();

    /**
     * Whether a setting switches on: "true" in any case does, anything else does not.
     */
    static boolean check(String key) {
        return Boolean.parseBoolean(key);
    }
}
