/*
 * Collects RenderSettings entries through chained calls and returns them as an immutable list.
 * Width, height and the glow flag are builder state that is copied into each entry when it is
 * added. So setSize, enableGlow and setGlowing affect only entries added after them, never ones
 * already stored. Every entry gets scales of 1.0 except those from addScaledEntry.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

public final class EffectBuilder {
    /**
     * Entries are kept in the order they were added; build copies this list, so adds after a build
     * leave that earlier result unchanged.
     */
    private final List entries = Lists.newArrayList();
    /**
     * Width and height are 0 until setSize or one of the two sizing add methods sets them.
     */
    private int width;
    private int height;
    private boolean glowing;

    public EffectBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public EffectBuilder enableGlow() {
        return this.setGlowing(true);
    }

    public EffectBuilder setGlowing(boolean glowing) {
        this.glowing = glowing;
        return this;
    }

    public EffectBuilder addNamedEntryWithShape(String name, float x, float y, float z, int sizeX, int sizeY, int sizeZ, Vec3F shape, int width, int height) {
        // The size is stored, not only used for this entry: after addNamedEntryWithShape(..., 64,
        // 32), later unsized adds also get 64 by 32.
        this.setSize(width, height);
        this.entries.add(new RenderSettings(name, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, shape, this.glowing, 1.0F, 1.0F));
        return this;
    }

    public EffectBuilder addNamedEntry(String name, float x, float y, float z, int sizeX, int sizeY, int sizeZ, int width, int height) {
        this.setSize(width, height);
        this.entries.add(new RenderSettings(name, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, Vec3F.ZERO, this.glowing, 1.0F, 1.0F));
        return this;
    }

    public EffectBuilder addUnnamedEntry(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        // A null name marks the entry as unnamed; the size and glow flag are the builder's current
        // ones.
        this.entries.add(new RenderSettings((String)null, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, Vec3F.ZERO, this.glowing, 1.0F, 1.0F));
        return this;
    }

    public EffectBuilder addNamedEntryBox(String name, float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
        this.entries.add(new RenderSettings(name, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, Vec3F.ZERO, this.glowing, 1.0F, 1.0F));
        return this;
    }

    public EffectBuilder addNamedEntryShaped(String name, float x, float y, float z, float sizeX, float sizeY, float sizeZ, Vec3F shape) {
        this.entries.add(new RenderSettings(name, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, shape, this.glowing, 1.0F, 1.0F));
        return this;
    }

    public EffectBuilder addUnnamedEntryFlagged(float x, float y, float z, float sizeX, float sizeY, float sizeZ, boolean glowing) {
        // The glowing argument applies to this entry only; the builder's own flag is left as it
        // was.
        this.entries.add(new RenderSettings((String)null, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, Vec3F.ZERO, glowing, 1.0F, 1.0F));
        return this;
    }

    public EffectBuilder addScaledEntry(float x, float y, float z, float sizeX, float sizeY, float sizeZ, Vec3F shape, float scaleX, float scaleY) {
        // This is the one add method that passes the caller's scales instead of 1.0.
        this.entries.add(new RenderSettings((String)null, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, shape, this.glowing, scaleX, scaleY));
        return this;
    }

    public EffectBuilder addUnnamedEntryShaped(float x, float y, float z, float sizeX, float sizeY, float sizeZ, Vec3F shape) {
        this.entries.add(new RenderSettings((String)null, this.width, this.height, x, y, z, sizeX, sizeY, sizeZ, shape, this.glowing, 1.0F, 1.0F));
        return this;
    }

    public List build() {
        return ImmutableList.copyOf(this.entries);
    }

    public static EffectBuilder create() {
        return new EffectBuilder();
    }
}
