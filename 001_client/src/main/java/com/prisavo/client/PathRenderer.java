/*
 * Collects boxes per dimension through register and draws them as line boxes in render, then drops
 * them all in postRender, so callers must register again before each frame. Each dimension has a
 * map of path boxes, drawn white, and a map of other boxes paired with an accessibility flag in a
 * parallel map under the same string key, drawn green when accessible and blue otherwise. Only
 * boxes whose center lies within 500 blocks of the camera position, taken at y 0, are drawn.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public final class PathRenderer implements Renderer {
    private final Minecraft context;
    /**
     * Outer maps compare dimensions by identity, so lookups need the same dimension object.
     */
    private final Map<SoundSet, Map<String, BoundingBox2>> pathsByTarget = Maps.newIdentityHashMap();
    private final Map<SoundSet, Map<String, BoundingBox2>> boxesByTarget = Maps.newIdentityHashMap();
    private final Map<SoundSet, Map<String, Boolean>> visibilityByTarget = Maps.newIdentityHashMap();
    private static final int MAX_DISTANCE = 500;

    public PathRenderer(Minecraft minecraft) {
        this.context = minecraft;
    }

    @Override
    public void render(PoseStack poseStack, Renderable buffer, double camX, double camY, double camZ) {
        EntityCamera camera = this.context.gameRenderer.getMainCamera();
        SoundSet dimension = this.context.level.getDimension();
        // Camera y is dropped, so the distance test measures from y 0 to the box center.
        BlockPos cameraPos = new BlockPos(camera.getPosition().x, 0.0D, camera.getPosition().z);
        BufferBuilder lineBuffer = buffer.resolve(BlockRenderType.getLines());
        if (this.pathsByTarget.containsKey(dimension)) {
            for (BoundingBox2 bFrom : this.pathsByTarget.get(dimension)
                    .values()) {
                // Max corners get +1 so the outline covers the whole last block, and subtracting
                // the camera coordinates makes it camera-relative.
                if (cameraPos.closerThan(bFrom.getCenter(), 500.0D))
                    LevelRenderer.renderLineBox(poseStack, lineBuffer,
                            bFrom.getMinX() - camX, bFrom.getMinY() - camY, bFrom
                                    .getMinZ() - camZ, (bFrom.getMaxX() + 1) - camX, (bFrom
                                            .getMaxY() + 1) - camY, (bFrom
                                                    .getMaxZ() + 1) - camZ, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
        if (this.boxesByTarget.containsKey(dimension))
            for (Map.Entry<String, BoundingBox2> entry : this.boxesByTarget.get(dimension).entrySet()) {
                String bId = entry.getKey();
                BoundingBox2 bFrom = entry.getValue();
                // Lookup works because register always creates the visibility map together with
                // the boxes map for a dimension.
                Boolean isAccessible = this.visibilityByTarget.get(dimension).get(bId);
                if (cameraPos.closerThan(bFrom.getCenter(), 500.0D))
                    if (isAccessible) {
                        LevelRenderer.renderLineBox(poseStack, lineBuffer,
                                bFrom.getMinX() - camX, bFrom.getMinY() - camY, bFrom
                                        .getMinZ() - camZ, (bFrom.getMaxX() + 1) - camX, (bFrom
                                                .getMaxY() + 1) - camY, (bFrom
                                                        .getMaxZ() + 1) - camZ, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F, 1.0F, 0.0F);
                    } else {
                        LevelRenderer.renderLineBox(poseStack, lineBuffer,
                                bFrom.getMinX() - camX, bFrom.getMinY() - camY, bFrom
                                        .getMinZ() - camZ, (bFrom.getMaxX() + 1) - camX, (bFrom
                                                .getMaxY() + 1) - camY, (bFrom
                                                        .getMaxZ() + 1) - camZ, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F);
                    }
            }
    }

    /**
     * boxes and visibilities are paired by index, so visibilities needs at least as many entries
     * as boxes. Keys are each box's toString, so boxes with the same string replace earlier ones
     * within a dimension.
     */
    public void register(BoundingBox2 box, List boxes, List visibilities, SoundSet target) {
        if (!this.pathsByTarget.containsKey(target))
            this.pathsByTarget.put(target, Maps.newHashMap());
        if (!this.boxesByTarget.containsKey(target)) {
            this.boxesByTarget.put(target, Maps.newHashMap());
            this.visibilityByTarget.put(target, Maps.newHashMap());
        }
        this.pathsByTarget.get(target).put(box.toString(), box);
        for (int i = 0; i < boxes.size(); i++) {
            BoundingBox2 b = (BoundingBox2) boxes.get(i);
            Boolean isAccessible = (Boolean) visibilities.get(i);
            this.boxesByTarget.get(target).put(b.toString(), b);
            this.visibilityByTarget.get(target).put(b.toString(), isAccessible);
        }
    }

    @Override
    public void postRender() {
        this.pathsByTarget.clear();
        this.boxesByTarget.clear();
        this.visibilityByTarget.clear();
    }
}
