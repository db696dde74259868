/*
 * Keeps debug paths in three maps keyed by the same integer id: the path itself, a box width and
 * the time it was last added. addPath writes all three together, so later lookups by id in render
 * find matching entries. render draws every stored path through renderPath, which sets render
 * state around renderPathDetails. renderPathDetails draws the node line strip, the target and node
 * boxes, the two node sets and text labels. Each element is skipped when its Manhattan distance
 * from the camera is over 80 blocks.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/*
 * Renders debug views of paths,
 * dropping those not refreshed for five seconds
 */
public final class PathDebugRenderer implements Renderer {

    private static final float LABEL_SCALE = 0.02f;
    private static final long STALE_TIMEOUT_MS = 5000L;
    private static final float MAX_RENDER_DISTANCE = 80.0F;

    private final Map pathsById = Maps.newHashMap();
    private final Map widthsById = Maps.newHashMap();
    private final Map timestampsById = Maps.newHashMap();

    /**
     * Sums the absolute axis differences rather than a straight-line distance: block (10, 64, 10)
     * against camera (0, 64, 0) gives 20.
     */
    private static float manhattanDistance(BlockPos blockPos, double d, double e, double f) {
        return (float)(Math.abs((double)blockPos.getX() - d) + Math.abs((double)blockPos.getY() - e) + Math.abs((double)blockPos.getZ() - f));
    }

    /**
     * Re-adding an existing id replaces its path and width and restarts its timeout.
     */
    public void addPath(int i, Path3 path, float f) {
        this.pathsById.put(i, path);
        this.timestampsById.put(i, Util.getMillis());
        this.widthsById.put(i, Float.valueOf(f));
    }

    public static void renderPathNodes(Path3 path, double cameraX, double cameraY, double cameraZ) {
        float shade;
        PathNode pathNode;
        BufferPool bufferBuilderPool = BufferPool.getInstance();
        VertexBuilder bufferBuilder = bufferBuilderPool.getBuffer();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
        bufferBuilder.begin(DrawMode.LINE_STRIP, ShapeTables.positionColorFormat);
        for (int i = 0; i < path.size(); ++i) {
            pathNode = path.getNode(i);
            if (manhattanDistance(pathNode.toPos(), cameraX, cameraY, cameraZ) > 80.0f) continue;
            // Colour moves across a third of the hue range along the path: with 10 nodes, node 5
            // gets hue 0.165; node 0 is forced to black (colour 0).
            shade = (float)i / (float)path.size() * 0.33f;
            int color = i == 0 ? 0 : MathUtils.hsvToRgb(shade, 0.9f, 0.9f);
            // Coordinates are made camera-relative and offset by 0.5 to sit at block centres; the
            // three colour bytes are unpacked from the packed RGB int.
            bufferBuilder.vertex((double)pathNode.x - cameraX + 0.5, (double)pathNode.y - cameraY + 0.5, (double)pathNode.z - cameraZ + 0.5).createVertexPart(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, 255).endVertex();
        }
        bufferBuilderPool.release();
    }

    public static void renderPath(Path3 path, float f, boolean showNodeSets, boolean showLabels, double cameraX, double cameraY, double cameraZ) {
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setClearColorSafe(0.0f, 1.0f, 0.0f, 0.75f);
        RenderStateManager.resetViewport();
        RenderStateManager.setLineWidth(6.0F);
        PathDebugRenderer.renderPathDetails(path, f, showNodeSets, showLabels, cameraX, cameraY, cameraZ);
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }

    private static void renderPathDetails(Path3 path, float f, boolean showNodeSets, boolean showLabels, double cameraX, double cameraY, double cameraZ) {
        int i;
        PathNode pathNode;
        PathNode[] nodes;
        BoundingBox box;
        PathDebugRenderer.renderPathNodes(path, cameraX, cameraY, cameraZ);
        BlockPos blockPos = path.getTarget();
        // Per-node boxes are drawn only inside this branch, so when the target is over 80 blocks
        // away no node boxes appear even if nodes are close.
        if (manhattanDistance(blockPos, cameraX, cameraY, cameraZ) <= 80.0f) {
            // The target box spans 0.25 to 0.75 on each axis, a half-block cube centred in the
            // target block.
            DebugDrawing.renderFilledBox(new BoundingBox(blockPos.getX() + 0.25f, blockPos.getY() + 0.25f, blockPos.getZ() + 0.25, blockPos.getX() + 0.75f, blockPos.getY() + 0.75f, blockPos.getZ() + 0.75f).move(-cameraX, -cameraY, -cameraZ), 0.0f, 1.0f, 0.0f, 0.5f);
            for (i = 0; i < path.size(); ++i) {
                pathNode = path.getNode(i);
                if (manhattanDistance(pathNode.toPos(), cameraX, cameraY, cameraZ) > 80.0f) continue;
                // The node at getNodeIndex is drawn red and every other node blue.
                float r = i == path.getNodeIndex() ? 1.0f : 0.0f;
                float b = i == path.getNodeIndex() ? 0.0f : 1.0f;
                // Each box is raised by i hundredths of a block, so node 3 starts at y + 0.03 and
                // boxes for nodes sharing a block sit at different heights; f is half the box
                // width.
                box = new BoundingBox(pathNode.x + 0.5f - f, pathNode.y + 0.01f * i, pathNode.z + 0.5f - f, pathNode.x + 0.5f + f, pathNode.y + 0.25f + 0.01f * i, pathNode.z + 0.5f + f).move(-cameraX, -cameraY, -cameraZ);
                DebugDrawing.renderFilledBox(box, r, 0.0f, b, 0.5f);
            }
        }
        if (showNodeSets) {
            nodes = path.getRightNodes();
            int n = nodes.length;
            for (i = 0; i < n; ++i) {
                pathNode = nodes[i];
                if (manhattanDistance(pathNode.toPos(), cameraX, cameraY, cameraZ) > 80.0f) continue;
                // Node-set markers are flat tiles from y + 0.01 to y + 0.1 with half the node
                // box's half-width; right nodes are pinkish, left nodes light cyan.
                box = new BoundingBox(pathNode.x + 0.5f - f / 2.0f, pathNode.y + 0.01f, pathNode.z + 0.5f - f / 2.0f, pathNode.x + 0.5f + f / 2.0f, pathNode.y + 0.1, pathNode.z + 0.5f + f / 2.0f).move(-cameraX, -cameraY, -cameraZ);
                DebugDrawing.renderFilledBox(box, 1.0f, 0.8f, 0.8f, 0.5f);
            }
            nodes = path.getLeftNodes();
            n = nodes.length;
            for (i = 0; i < n; ++i) {
                pathNode = nodes[i];
                if (manhattanDistance(pathNode.toPos(), cameraX, cameraY, cameraZ) > 80.0f) continue;
                box = new BoundingBox(pathNode.x + 0.5f - f / 2.0f, pathNode.y + 0.01f, pathNode.z + 0.5f - f / 2.0f, pathNode.x + 0.5f + f / 2.0f, pathNode.y + 0.1, pathNode.z + 0.5f + f / 2.0f).move(-cameraX, -cameraY, -cameraZ);
                DebugDrawing.renderFilledBox(box, 0.8f, 1.0f, 1.0f, 0.5f);
            }
        }
        if (showLabels) {
            for (i = 0; i < path.size(); ++i) {
                pathNode = path.getNode(i);
                if (manhattanDistance(pathNode.toPos(), cameraX, cameraY, cameraZ) > 80.0f) continue;
                DebugDrawing.renderFloatingText(String.format("%s", pathNode.state), (double)pathNode.x + 0.5, (double)pathNode.y + 0.75, (double)pathNode.z + 0.5, -1, 0.02f, true, 0.0f, true);
                // Locale.ROOT keeps the decimal separator a period whatever the default locale, so
                // a cost of 1.5 shows as 1.50; the state label sits higher at y + 0.75.
                DebugDrawing.renderFloatingText(String.format(Locale.ROOT, "%.2f", Float.valueOf(pathNode.travelCost)), (double)pathNode.x + 0.5, (double)pathNode.y + 0.25, (double)pathNode.z + 0.5, -1, 0.02f, true, 0.0f, true);
            }
        }
    }

    @Override
    public void render(PoseStack poseStack, Renderable bufferSource, double cameraX, double cameraY, double cameraZ) {
        if (!this.pathsById.isEmpty()) {
            // One timestamp is taken before drawing, so every path is aged against the same
            // instant.
            long l = Util.getMillis();
            Iterator iterator = this.pathsById.keySet().iterator();
            while (iterator.hasNext()) {
                Integer id = (Integer)iterator.next();
                Path3 path = (Path3)this.pathsById.get(id);
                // Unboxing assumes a width exists for every path id, which holds because addPath
                // writes both maps together.
                float f = (Float)this.widthsById.get(id);
                PathDebugRenderer.renderPath(path, f, true, true, cameraX, cameraY, cameraZ);
            }
            // forget paths that were not refreshed within the timeout
            Integer[] ids = (Integer[])this.timestampsById.keySet().toArray(new Integer[0]);
            // Ids are copied into an array first, because removing from a HashMap while iterating
            // its key set would throw ConcurrentModificationException.
            int n = ids.length;
            for (int i = 0; i < n; ++i) {
                Integer id = ids[i];
                // Only entries older than the limit are removed: added at 1000 and checked at 6000
                // stays, at 6001 it goes.
                if (l - (Long)this.timestampsById.get(id) <= 5000L) continue;
                this.pathsById.remove(id);
                this.timestampsById.remove(id);
                this.widthsById.remove(id);
            }
        }
    }
}
