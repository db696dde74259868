package com.prisavo.client;

/**
 * What an atlas needs to know of a sprite before placing it: its name, the size of one frame and
 * the animation read from its metadata.
 */
public final class SpriteInfo {
    private final ResourceLocation name;
    private final int width;
    private final int height;
    private final AnimationMetadata animation;

    public SpriteInfo(ResourceLocation name, int width, int height, AnimationMetadata animation) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.animation = animation;
    }

    public ResourceLocation getName() {
        return this.name;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        return this.name + " " + this.width + "x" + this.height + ", " + this.animation.getFrameCount() + " frame(s)";
    }
}
