package com.prisavo.client;

/**
 * An on/off option: its values are "true" and "false", and its current value is the key its
 * condition is checked on (ElementRegistry wraps each one as a boolean argument).
 */
public final class ConditionalOption extends ConfigOption implements ConditionSource {
    private static final String[] SWITCH_VALUES = new String[]{"true", "false"};

    public ConditionalOption(String name, String description, String value, String path) {
        super(name, description, value, SWITCH_VALUES, value, path);
    }

    @Override
    public String getKey() {
        return this.getValue();
    }
}
