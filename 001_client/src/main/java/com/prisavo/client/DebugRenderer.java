package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The client's debug views in the world: the level renderer hands it the world pose, the buffers
 * and the camera position once a frame, and it draws each debug renderer that draws only what it
 * has been given (paths, labels, boxes, markers, raid centres, waypoints, particle trails), then lets
 * each drop what lasts one frame.
 */
public final class DebugRenderer {
    private final List<Renderer> renderers;

    public DebugRenderer(Minecraft minecraft) {
        this.renderers = ImmutableList.of(new PathDebugRenderer(), new PathRenderer(minecraft), new BoxBatchRenderer(), new HitboxRenderer(), new LabelRenderer(), new ParticleTrailRenderer(minecraft), new RaidCenterRenderer(minecraft), new TrailRenderer(minecraft), new WaypointRenderer(minecraft));
    }

    public void render(PoseStack poseStack, Renderable buffers, double cameraX, double cameraY, double cameraZ) {
        for (Renderer renderer : this.renderers) {
            renderer.render(poseStack, buffers, cameraX, cameraY, cameraZ);
            renderer.postRender();
        }
    }
}
