/*
 * Holds one integer game-rule value and the ways it can be set: from a command argument, from a
 * string, from another IntegerValue, or directly. setValue and copyFromValue call notifyCallback
 * after the change, while executeWith, setName and tryParse change the value without notifying.
 * Instances come from the CommandArgumentFactory built by create, which pairs an integer argument
 * type with a constructor that uses the given default.
 */
package com.prisavo.client;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

public final class IntegerValue extends GameRuleValue {
    private int value;

    public IntegerValue(CommandArgumentFactory callBackApp, int valueExecutor) {
        super(callBackApp);
        this.value = valueExecutor;
    }

    /**
     * Builds a factory with default valueExecutor and a change listener that does nothing.
     */
    public static CommandArgumentFactory of(int valueExecutor) {
        return create(valueExecutor, (listenerHub, integerValue) -> {
        });
    }

    private static CommandArgumentFactory create(int valueExecutor, BiConsumer<ListenerHub, IntegerValue> ListenerHub) {
        return new CommandArgumentFactory(IntegerArgumentType::integer, (factory) -> {
            return new IntegerValue(factory, valueExecutor);
        }, ListenerHub, LifecycleListener::onStart);
    }

    @Override
    public int getCommandLevel() {
        return this.value;
    }

    public int getIntValue() {
        return this.value;
    }

    public void setValue(int pValue, @Nullable ListenerHub ListenerHub) {
        this.value = pValue;
        this.notifyCallback(ListenerHub);
    }

    @Override
    public String describe() {
        return Integer.toString(this.value);
    }

    /**
     * Returns a new instance with the same callback and current value, so later changes to one do
     * not affect the other.
     */
    @Override
    public IntegerValue getRoot() {
        return new IntegerValue(this.callback, this.value);
    }

    @Override
    public void attachTo(GameRuleValue pSource, @Nullable ListenerHub ListenerHub) {
        // Throws ClassCastException if pSource is not an IntegerValue.
        this.copyFromValue((IntegerValue)pSource, ListenerHub);
    }

    public void copyFromValue(IntegerValue pValue, @Nullable ListenerHub ListenerHub) {
        this.value = pValue.value;
        this.notifyCallback(ListenerHub);
    }

    @Override
    public IntegerValue getCopy() {
        return this;
    }

    @Override
    public void executeWith(CommandContext context, String name) {
        this.value = IntegerArgumentType.getInteger(context, name);
    }

    @Override
    public void setName(String pTag) {
        this.value = parseIntOrZero(pTag);
    }

    /**
     * Empty input gives 0 with no warning. Non-numeric input, or input outside the int range, logs
     * a warning and also gives 0: "12" gives 12 and "abc" gives 0.
     */
    private static int parseIntOrZero(String pInput) {
        if (!pInput.isEmpty()) {
            try {
                return Integer.parseInt(pInput);
            } catch (NumberFormatException numberformatexception) {
               GameRules.LOGGER.warn("Failed to parse integer {}", (Object)pInput);
            }
        }

        return 0;
    }

    /**
     * Unlike setName, a bad string leaves the current value unchanged and returns false, and no
     * listener is notified either way.
     */
    public boolean tryParse(String pValue) {
        try {
            this.value = Integer.parseInt(pValue);
            return true;
        } catch (NumberFormatException numberformatexception) {
            return false;
        }
    }
}
