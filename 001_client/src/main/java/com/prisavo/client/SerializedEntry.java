/*
 * Holds the pose stack, entity, entity render dispatcher, text renderer and name given to the
 * constructor and returns each through a getter. No method here changes them after construction.
 */
package com.prisavo.client;

public final class SerializedEntry extends ToggleableComponent {

    /**
     * One static instance is shared by every SerializedEntry, so createState returns the same
     * object each time and never allocates.
     */
    private static final Registry2 SERIALIZER = new Registry2();
    private PoseStack poseStack;
    private final Entity resource;
    private final EntityRenderDispatcher value;
    private final TextRenderer conditions;
    private final String name;

    @Override
    public Registry2 createState() {
        return SERIALIZER;
    }

    public SerializedEntry(PoseStack poseStack, Entity entity, EntityRenderDispatcher entityRenderDispatcher, TextRenderer textRenderer, String string) {
        this.poseStack = poseStack;
        this.resource = entity;
        this.value = entityRenderDispatcher;
        this.conditions = textRenderer;
        this.name = string;
    }

    public PoseStack getHolder() {
        return this.poseStack;
    }

    public Entity getResource() {
        return this.resource;
    }

    public EntityRenderDispatcher getValue() {
        return this.value;
    }

    public TextRenderer getConditions() {
        return this.conditions;
    }

    public String getName() {
        return this.name;
    }
}
