package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class OptionsTest {
    @TempDir
    Path gameDir;

    @Test
    void settingsNumberedOptionsKeysAndPacksAreWrittenToOptionsTxtAndReadBack() {
        GameOptions options = new GameOptions(this.gameDir.toFile());
        options.mouseSensitivity = 0.25D;
        // The quality page's first option is the rain flag ClientState reads.
        options.cycle(Option.OPTION_1, 1);
        options.resourcePacks = List.of(VanillaPackSource.PACK_ID, "file/a, b");
        options.setKey(options.keyDrop, KeyNames.KEYBOARD.fromCode(GLFW.GLFW_KEY_K));
        options.setKey(options.keyJump, KeyNames.KEYBOARD.fromCode(GLFW.GLFW_KEY_UNKNOWN));

        GameOptions read = new GameOptions(this.gameDir.toFile());
        assertEquals(0.25D, read.mouseSensitivity);
        assertFalse(read.rain);
        assertEquals(List.of(VanillaPackSource.PACK_ID, "file/a, b"), read.resourcePacks);
        assertEquals(GLFW.GLFW_KEY_K, read.keyDrop.getKey().getKeyCode());
        assertTrue(read.keyJump.isUnbound());
        assertEquals(GLFW.GLFW_KEY_W, read.keyUp.getKey().getKeyCode());
    }

    @Test
    void unreadableLinesAreSkippedAndTheRestIsRead() throws Exception {
        Files.write(this.gameDir.resolve("options.txt"), List.of("key_key.nothing:key.keyboard.75", "key_key.drop:key.other.75", "key_key.chat:key.keyboard.x",
                "resourcePacks:[\"vanilla\"", "mouseSensitivity:fast", "rain:false", "key_key.jump:key.keyboard.74"));
        GameOptions read = new GameOptions(this.gameDir.toFile());
        assertEquals(GLFW.GLFW_KEY_Q, read.keyDrop.getKey().getKeyCode());
        assertEquals(GLFW.GLFW_KEY_T, read.keyChat.getKey().getKeyCode());
        assertEquals(List.of(VanillaPackSource.PACK_ID), read.resourcePacks);
        assertEquals(0.5D, read.mouseSensitivity);
        assertFalse(read.rain);
        assertEquals(GLFW.GLFW_KEY_J, read.keyJump.getKey().getKeyCode());
    }
}
