package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KeyBindingTest {
    @Test
    void aBindingToAMouseButtonFollowsThatButtonOnlyAndCountsEachPressOnce() {
        KeyBindingEntry use = new KeyBindingEntry("test.use", KeyNames.MOUSE, 1, "test");
        KeyBindingEntry.setKeyState(1, true);
        assertFalse(use.isDown());
        InputKey button = KeyNames.MOUSE.fromCode(1);
        KeyBindingEntry.setKeyState(button, true);
        KeyBindingEntry.setKeyState(button, true);
        assertTrue(use.isDown());
        KeyBindingEntry.setKeyState(button, false);
        KeyBindingEntry.setKeyState(button, true);
        assertTrue(use.isPressed());
        assertTrue(use.isPressed());
        assertFalse(use.isPressed());
    }
}
