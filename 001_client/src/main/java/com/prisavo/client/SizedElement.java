package com.prisavo.client;

public final class SizedElement extends ToggleableComponent {
    private final static Registry2 type = new Registry2();

    @Override
    public Registry2 createState() {
        return type;
    }

    private final Minecraft content;
    private final int width;
    private final int height;

    public SizedElement(Minecraft content, int width, int height) {
        this.content = content;
        this.width = width;
        this.height = height;
    }

    public Minecraft getContent() {
        return content;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
