package com.prisavo.client;

/**
 * The client's screen side, reached statically by screens that are not handed the client: the
 * client object, its font and level renderer, its window, and the way to show another screen.
 * The fields are taken once, when the first screen that names this class loads; by then the client
 * has been built (screens are only made by the running client).
 */
public final class Screens {
    public static final Minecraft minecraft = Minecraft.getInstance();
    // Minecraft.font is final, so this copy stays the client's font.
    public static final TextRenderer font = minecraft.font;
    public static final LevelRenderer worldRenderer = minecraft.getLevelRenderer();

    private Screens() {
    }

    public static Window getWindow() {
        return minecraft.getWindow();
    }

    /**
     * Shows the given screen in place of the current one (null closes the current screen).
     */
    public static void setScreen(Screen2 screen) {
        minecraft.setScreen(screen);
    }

    // open and display are the names other screens give the same step.
    public static void open(Screen2 screen) {
        setScreen(screen);
    }

    public static void display(Screen2 screen) {
        setScreen(screen);
    }
}
