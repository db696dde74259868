package com.prisavo.client;

public final class WindowResizeEvent extends ToggleableComponent {
    private final static Registry2 STATE = new Registry2();

    @Override
    public Registry2 createState() {
        return STATE;
    }

    private final Minecraft client;
    private final int width;
    private final int height;

    public WindowResizeEvent(Minecraft client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
    }

    public Minecraft getClient() {
        return client;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
