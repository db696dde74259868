/*
 * Debug renderer that counts how often block positions are recorded per tick. It draws each recent
 * position as a shrinking line box with its count as floating text. recordPosition fills
 * positionsByTick, and render both draws from it and prunes it.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ParticleTrailRenderer implements Renderer {

    private final Minecraft game;
    /**
     * Sorted newest tick first, so for a position seen in several ticks, the first entry met
     * during render is its latest.
     */
    private final Map positionsByTick = Maps.newTreeMap(Ordering.natural().reverse());

    public ParticleTrailRenderer(Minecraft game) {
        this.game = game;
    }

    @Override
    public void render(PoseStack poseStack, Renderable bufferSource, double cameraX, double cameraY, double cameraZ) {
        long currentTick = this.game.level.getSeed();
        int maxOrthoTicks = 200;
        double gap = 0.0025;
        Set seen = Sets.newHashSet();
        Map render = Maps.newHashMap();
        BufferBuilder buffer = bufferSource.resolve(BlockRenderType.getLines());
        Iterator window = this.positionsByTick.entrySet().iterator();

        while(window.hasNext()) {
            Map.Entry entry;
            long time = (Long)(entry = (Map.Entry)window.next()).getKey();
            Map frame = (Map)entry.getValue();
            long eTicks;
            // Ticks more than 200 older than the current value are removed through the iterator,
            // which keeps the TreeMap consistent while it is being walked.
            if ((eTicks = currentTick - time) > (long)maxOrthoTicks) {
                window.remove();
            } else {
                Iterator frameIterator = frame.entrySet().iterator();

                while(frameIterator.hasNext()) {
                    Map.Entry entry2;
                    BlockPos pos = (BlockPos)(entry2 = (Map.Entry)frameIterator.next()).getKey();
                    Integer n = (Integer)entry2.getValue();
                    // seen makes each position draw once, from its newest tick, and older counts
                    // for that position are ignored.
                    if (seen.add(pos)) {
                        // A unit block box is grown by 0.002, then deflated by 0.0025 per elapsed
                        // tick (0.25 after 100 ticks). It is then placed at the block and shifted
                        // to camera-relative coordinates.
                        BoundingBox aabb = (new BoundingBox(BlockPos.ORIGIN)).grow(0.002).deflate(0.0025 * (double)eTicks).move(pos.getX(), pos.getY(), pos.getZ()).move(-cameraX, -cameraY, -cameraZ);
                        LevelRenderer.renderLineBox(poseStack, buffer, aabb.minX, aabb.minY, aabb.minZ, aabb.maxX, aabb.maxY, aabb.maxZ, 1.0F, 1.0F, 1.0F, 1.0F);
                        render.put(pos, n);
                    }
                }
            }
        }

        Iterator renderIterator = render.entrySet().iterator();

        while(renderIterator.hasNext()) {
            Map.Entry entry;
            BlockPos pos = (BlockPos)(entry = (Map.Entry)renderIterator.next()).getKey();
            Integer n = (Integer)entry.getValue();
            DebugDrawing.renderFloatingText(String.valueOf(n), pos.getX(), pos.getY(), pos.getZ(), -1);
        }

    }

    public void recordPosition(long tick, BlockPos pos) {
        Map row = (Map)this.positionsByTick.computeIfAbsent(tick, (key) -> {
            return Maps.newHashMap();
        });
        // Counts repeats: a second call with the same tick and position turns 1 into 2.
        int oldValue = (Integer)row.getOrDefault(pos, 0);
        int newValue = oldValue + 1;
        row.put(pos, newValue);
    }
}
