package com.prisavo.client;

import java.util.OptionalInt;
import java.util.function.Supplier;

/**
 * Reads whole-number values of the client's window loop, each with a fallback for when the value
 * is not there (no client yet, or nothing counted so far).
 */
public final class GlfwHelper {

    /**
     * The frames drawn in the last whole second: the number the client's render loop writes into
     * its fps text ("N fps") once a second.
     */
    public static final Supplier<OptionalInt> currentFps = () -> {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null) {
            return OptionalInt.empty();
        }
        String text = minecraft.fpsString;
        int end = text.indexOf(' ');
        if (end <= 0) {
            return OptionalInt.empty();
        }
        try {
            return OptionalInt.of(Integer.parseInt(text.substring(0, end)));
        } catch (NumberFormatException e) {
            return OptionalInt.empty();
        }
    };

    /** The value the source gives, or the fallback when it gives none. */
    public static int getInt(Supplier<OptionalInt> source, int fallback) {
        return source.get().orElse(fallback);
    }

    private GlfwHelper() {
    }
}
