package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * A named action bound to a keyboard key or a mouse button. The keyboard and mouse handlers report
 * each change through setKeyState; isDown tells whether the key is held, isPressed hands out the
 * presses one by one. Entries sort by category, then by name (the controls list groups them so).
 */
public final class KeyBindingEntry implements Comparable<KeyBindingEntry> {
    private static final List<KeyBindingEntry> ALL = Lists.newArrayList();
    private final String name;
    private final String category;
    private InputKey key;
    private boolean down;
    private int clickCount;

    public KeyBindingEntry(String name, int key, String category) {
        this(name, KeyNames.KEYBOARD, key, category);
    }

    public KeyBindingEntry(String name, KeyNames type, int key, String category) {
        this.name = name;
        this.key = type.fromCode(key);
        this.category = category;
        ALL.add(this);
    }

    /**
     * Marks every entry bound to the keyboard key as held or released; a press also counts a click.
     */
    public static void setKeyState(int key, boolean down) {
        setKeyState(KeyNames.KEYBOARD.fromCode(key), down);
    }

    /**
     * Marks every entry bound to the key or button as held or released; a press also counts a click.
     */
    public static void setKeyState(InputKey key, boolean down) {
        for (KeyBindingEntry entry : ALL) {
            if (entry.key.equals(key) && !entry.isUnbound()) {
                if (down && !entry.down) {
                    ++entry.clickCount;
                }
                entry.down = down;
            }
        }
    }

    public boolean isDown() {
        return this.down;
    }

    /**
     * True once for each press not yet asked about.
     */
    public boolean isPressed() {
        if (this.clickCount == 0) {
            return false;
        }
        --this.clickCount;
        return true;
    }

    /** Whether the keyboard key is this entry's (a key the layout doesn't know by its scan code). */
    public boolean matches(int keyCode, int scanCode) {
        if (this.key.getType() != KeyNames.KEYBOARD) {
            return false;
        }
        return keyCode == GLFW.GLFW_KEY_UNKNOWN ? !this.isUnbound() && GLFW.glfwGetKeyScancode(this.key.getKeyCode()) == scanCode : keyCode == this.key.getKeyCode();
    }

    public boolean isUnbound() {
        return this.key.getKeyCode() == GLFW.GLFW_KEY_UNKNOWN;
    }

    /** Binds this entry to the key or button, as getKey reads it back. */
    public void setKey(InputKey key) {
        this.key = key;
    }

    public InputKey getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public String getCategory() {
        return this.category;
    }

    @Override
    public int compareTo(KeyBindingEntry other) {
        int category = this.category.compareTo(other.category);
        return category != 0 ? category : this.name.compareTo(other.name);
    }

    /**
     * The bound key as the keyboard layout names it, or its code where the layout has no name; a
     * mouse button by its translated name.
     */
    public TextNode getBoundKeyName() {
        if (this.isUnbound()) {
            return new TranslatableComponent("key.keyboard.unknown");
        }
        if (this.key.getType() != KeyNames.KEYBOARD) {
            return this.key.getDisplayName();
        }
        String keyName = GLFW.glfwGetKeyName(this.key.getKeyCode(), 0);
        return new PlainTextComponent(keyName != null ? keyName.toUpperCase(java.util.Locale.ROOT) : "#" + this.key.getKeyCode());
    }

    public TextNode getTranslatedKeyMessage() {
        return this.getBoundKeyName();
    }

    public TextNode toKeyMapping() {
        return this.getBoundKeyName();
    }
}
