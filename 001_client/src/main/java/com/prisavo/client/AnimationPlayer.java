/*
 * Steps a sprite's frame animation once per tick, tracking the current frame index and how many
 * ticks have been spent on it. Each frames entry is an IntPair: first is a tile index into a grid
 * with the given column count, second is how many ticks that frame lasts. applyFrame turns a tile
 * index into a pixel offset on the owner sprite. tick copies the frame position to up to three
 * linked target players. Between frame changes it hands the player to the optional interpolator,
 * on the render thread.
 */
package com.prisavo.client;

import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

public final class AnimationPlayer implements Tickable, AutoCloseable {
    public final AtlasSprite owner;
    @Nullable
    final MipmapInterpolator listener;
    private final int columns;
    /**
     * refresh reads entry 0 and tick reads entry frameIndex, so the list needs at least one entry.
     */
    public final List frames;
    public int frameTick;
    public int frameIndex;
    private AtlasSprite currentOwner;

    public AnimationPlayer(@Nullable AtlasSprite source, List frames, int columns, MipmapInterpolator listener) {
        this.owner = source;
        this.currentOwner = source;
        this.frames = frames;
        this.columns = columns;
        this.listener = listener;
    }

    public void refresh() {
        applyFrame(((IntPair) frames.get(0)).first);
    }

    @Override
    public String toString() {
        return "animation:" + owner.toString();
    }

    public IntStream distinctFrames() {
        return frames.stream().mapToInt((frame) -> ((IntPair) frame).first).distinct();
    }

    /**
     * The grid is row-major: with 4 columns, index 6 is column 2 of row 1.
     */
    public int columnOf(int index) {
        return index % columns;
    }

    public int rowOf(int index) {
        return index / columns;
    }

    /**
     * Scales the grid cell by the tile size: index 6 with 4 columns and 16×16 tiles gives offset
     * (32, 16).
     */
    private void applyFrame(int hw) {
        int texX = this.columnOf(hw) * owner.tileWidth;
        int texY = this.rowOf(hw) * owner.tileHeight;
        owner.setOffset(texX, texY, owner.maxMipLevel);
    }

    @Override
    public void tick() {
        // With culling off the animation always runs; with culling on it runs only while the
        // current owner is visible.
        this.owner.animating = CullingState.isActive() ? CullingState.isVisible(currentOwner) : true;
        if (frames.size() <= 1) {
            this.owner.animating = false;
        }
        // Linked players receive the position as it stood before this tick advances it.
        if (this.owner.primaryTarget != null && this.owner.primaryTarget.active && this.owner.primaryTarget.player != null) {
            this.owner.primaryTarget.player.frameIndex = this.frameIndex;
            this.owner.primaryTarget.player.frameTick = this.frameTick;
        }
        if (this.owner.secondaryTarget != null && this.owner.secondaryTarget.active && this.owner.secondaryTarget.player != null) {
            this.owner.secondaryTarget.player.frameIndex = this.frameIndex;
            this.owner.secondaryTarget.player.frameTick = this.frameTick;
        }
        if (this.owner.tertiaryTarget != null && this.owner.tertiaryTarget.active && this.owner.tertiaryTarget.player != null) {
            this.owner.tertiaryTarget.player.frameIndex = this.frameIndex;
            this.owner.tertiaryTarget.player.frameTick = this.frameTick;
        }
        this.frameTick++;
        IntPair intFrameTime = (IntPair) this.frames.get(this.frameIndex);
        // A frame with duration 3 advances on the third tick after frameTick was reset.
        if (this.frameTick >= intFrameTime.second) {
            int hwFrame = intFrameTime.first;
            this.frameIndex = (this.frameIndex + 1) % this.frames.size();
            this.frameTick = 0;
            int hwNext = ((IntPair) this.frames.get(this.frameIndex)).first;
            // The index still advances while not animating, so timing stays in step; only the
            // offset update is skipped.
            if (!this.owner.animating) {
                return;
            }
            // Consecutive entries that share a tile skip the offset update.
            if (hwFrame != hwNext) {
                this.applyFrame(hwNext);
            }
        } else if (this.listener != null) {
            if (!this.owner.animating) {
                return;
            }
            // Interpolation runs only while a frame holds, and is forwarded to the render thread
            // when tick is called elsewhere.
            if (!RenderStateManager.isRenderThread()) {
                RenderStateManager.runOnRenderThread(() -> this.listener.interpolate(this));
            } else {
                this.listener.interpolate(this);
            }
        }
    }

    public AtlasSprite getCurrentOwner() {
        return this.currentOwner;
    }

    @Override
    public void close() {
        if (this.listener != null) {
            this.listener.close();
        }
    }
}
