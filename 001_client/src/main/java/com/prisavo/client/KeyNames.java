package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import org.lwjgl.glfw.GLFW;

/**
 * The kinds of input a key binding can name: keyboard keys and mouse buttons. Each kind names its
 * keys "prefix.code" and keeps one InputKey per code.
 */
public enum KeyNames {
    // The code gives only "key.keyboard.unknown"; the mouse prefix follows it.
    KEYBOARD("key.keyboard", (keyCode, name) -> {
        // The keyboard layout's name for the key where it has one, else the translated key name.
        String layoutName = keyCode == -1 ? null : GLFW.glfwGetKeyName(keyCode, 0);
        return layoutName != null ? new PlainTextComponent(layoutName.toUpperCase(Locale.ROOT)) : new TranslatableComponent(name);
    }),
    MOUSE("key.mouse", (keyCode, name) -> new TranslatableComponent(name));

    public final String prefix;
    public final BiFunction<Integer, String, TextNode> factory;
    private final Map<Integer, InputKey> keys = Maps.newHashMap();

    KeyNames(String prefix, BiFunction<Integer, String, TextNode> factory) {
        this.prefix = prefix;
        this.factory = factory;
    }

    public InputKey fromCode(int keyCode) {
        return this.keys.computeIfAbsent(keyCode, code -> new InputKey(this.prefix + "." + code, this, code));
    }
}
