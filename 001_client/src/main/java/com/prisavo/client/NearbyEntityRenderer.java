/*
 * Renderer that draws, as lines, the collision shapes within 6 blocks of the camera entity's
 * bounding box. It rescans at most once per 0.1 seconds and draws the cached list on the frames in
 * between.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class NearbyEntityRenderer implements Renderer {
    private List nearbyEntities = Collections.emptyList();
    private final Minecraft owner;
    private double lastScanTime = Double.MIN_VALUE;

    @Override
    public void render(PoseStack poseStack, Renderable bufferSource, double x, double y, double z) {
        double now;
        // Util.getNanos() counts nanoseconds, so 1.0E8 gives 0.1 s between rescans.
        if ((now = Util.getNanos()) - this.lastScanTime > 1.0E8) {
            this.lastScanTime = now;
            Entity entity = this.owner.gameRenderer.getMainCamera().getEntity();
            // The predicate accepts every entity.
            this.nearbyEntities = (List) entity.level.getCollisions(entity, entity.getBoundingBox().inflate(6.0D), (Predicate<Entity>) (ex) -> {
                return true;
            }).collect(Collectors.toList());
        }

        BufferBuilder buffer = bufferSource.resolve(BlockRenderType.getLines());
        Iterator iterator = this.nearbyEntities.iterator();

        while (iterator.hasNext()) {
            // Each shape is offset by the camera position (-x, -y, -z) and drawn in opaque white.
            LevelRenderer.renderShape(poseStack, buffer, (VoxelShape) iterator.next(), -x, -y, -z, 1.0F, 1.0F, 1.0F, 1.0F);
        }

    }

    public NearbyEntityRenderer(Minecraft owner) {
        this.owner = owner;
    }
}
