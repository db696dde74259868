package com.prisavo.client;

public final class SharedRenderState extends ToggleableComponent {
    private static final Registry2 registry = new Registry2();

    @Override
    public Registry2 createState() {
        return registry;
    }
}
