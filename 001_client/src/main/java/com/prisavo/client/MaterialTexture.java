package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * A texture atlas: sprite images (textures/NAME.png, with their animation metadata) laid out in
 * rows on one texture, tallest first, plus the missing-texture sprite that stands in for names it
 * does not hold.
 */
public final class MaterialTexture extends AbstractTexture {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final ResourceLocation BLOCKS = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation PARTICLES = new ResourceLocation("textures/atlas/particles.png");
    // Names the renderers use for the block atlas.
    public static final ResourceLocation BLOCK_ATLAS = BLOCKS;
    public static final ResourceLocation ATLAS_LOCATION = BLOCKS;
    public static final ResourceLocation DEFAULT = BLOCKS;
    public static final ResourceLocation DEFAULT_TEXTURE = BLOCKS;
    public static final ResourceLocation TEXTURE = BLOCKS;
    public static final ResourceLocation BASE_MATERIAL = BLOCKS;
    public static final ResourceLocation PORTAL_OVERLAY = BLOCKS;
    private final ResourceLocation location;
    private final Map<ResourceLocation, AtlasSprite> sprites = Maps.newHashMap();
    /**
     * Two material flags the shader engine reads when this atlas is bound; that engine is not
     * attached (DebugLabels), and the code gives no value, so both stay 0 as for other textures.
     */
    public int materialFlagA;
    public int extraFlag;

    public MaterialTexture(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    /**
     * The atlas has no file of its own: loading leaves it empty until stitch and reload fill it.
     */
    @Override
    public void load(ResourceIndex manager) {
        this.clearTextures();
    }

    /**
     * Loads every named sprite image and places the frames in rows: the atlas width is the
     * smallest power of two that holds the widest frame and the square root of all frames'
     * area, and its height the power of two that holds all rows. Images that fail to load are
     * left out and logged.
     */
    public LayoutSpec stitch(ResourceIndex manager, Stream names, ProfilerSection profiler, int mipLevel) {
        profiler.push("loading");
        List<Pair<SpriteInfo, NativeImageBuffer>> entries = Lists.newArrayList();
        for (Object object : (List<?>)names.distinct().collect(Collectors.toList())) {
            ResourceLocation name = (ResourceLocation)object;
            ResourceLocation file = new ResourceLocation(name.getNamespace(), "textures/" + name.getPath() + ".png");
            try (ReadableResource resource = manager.getResource(file)) {
                NativeImageBuffer image = NativeImageBuffer.loadFromStream(resource.openStream());
                try {
                    AnimationMetadata animation = (AnimationMetadata)resource.getValue(AnimationMetadata.CODEC);
                    if (animation == null) {
                        animation = AnimationMetadata.EMPTY;
                    }
                    Pair<Integer, Integer> frame = animation.computeFrameSize(image.getWidth(), image.getHeight());
                    entries.add(Pair.of(new SpriteInfo(name, frame.getFirst(), frame.getSecond(), animation), image));
                } catch (RuntimeException e) {
                    image.close();
                    throw e;
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Using missing texture, unable to load {}", file, e);
            }
        }
        entries.add(Pair.of(MissingTextureSprite.getMissingInfo(), null));
        profiler.popPush("stitching");
        entries.sort(Comparator.comparingInt((Pair<SpriteInfo, NativeImageBuffer> entry) -> -entry.getFirst().getHeight()).thenComparingInt(entry -> -entry.getFirst().getWidth()));
        int widest = 0;
        long area = 0L;
        for (Pair<SpriteInfo, NativeImageBuffer> entry : entries) {
            widest = Math.max(widest, entry.getFirst().getWidth());
            area += (long)entry.getFirst().getWidth() * entry.getFirst().getHeight();
        }
        int width = powerOfTwoAtLeast(Math.max(widest, (int)Math.ceil(Math.sqrt((double)area))));
        int[] xs = new int[entries.size()];
        int[] ys = new int[entries.size()];
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < entries.size(); ++i) {
            SpriteInfo info = entries.get(i).getFirst();
            if (x + info.getWidth() > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            xs[i] = x;
            ys[i] = y;
            x += info.getWidth();
            rowHeight = Math.max(rowHeight, info.getHeight());
        }
        int height = powerOfTwoAtLeast(y + rowHeight);
        List<AtlasSprite> placed = Lists.newArrayList();
        for (int i = 0; i < entries.size(); ++i) {
            Pair<SpriteInfo, NativeImageBuffer> entry = entries.get(i);
            if (entry.getSecond() == null) {
                // Its own checker image, so closing this atlas leaves no other atlas without one.
                placed.add(new MissingTextureSprite(this, entry.getFirst(), mipLevel, width, height, xs[i], ys[i]));
            } else {
                placed.add(new AtlasSprite(this, entry.getFirst(), mipLevel, width, height, xs[i], ys[i], entry.getSecond()));
            }
        }
        profiler.pop();
        return new LayoutSpec(width, height, mipLevel, placed);
    }

    private static int powerOfTwoAtLeast(int value) {
        int power = 1;
        while (power < value) {
            power <<= 1;
        }
        return power;
    }

    /**
     * Replaces the held sprites with the stitched ones, sizes the texture and its mip levels, and
     * uploads each sprite's first frame.
     */
    public void reload(LayoutSpec layout) {
        this.clearTextures();
        this.bind();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL, layout.mipLevel);
        for (int level = 0; level <= layout.mipLevel; ++level) {
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, layout.width >> level, layout.height >> level, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
        }
        for (AtlasSprite sprite : layout.sprites) {
            this.sprites.put(sprite.getName(), sprite);
            sprite.setOffset(0, 0, layout.mipLevel);
        }
    }

    public AtlasSprite getSprite(ResourceLocation name) {
        AtlasSprite sprite = this.sprites.get(name);
        return sprite != null ? sprite : this.sprites.get(MissingTextureSprite.getMissingLocation());
    }

    /**
     * The sprite whose UV span holds the point, or the missing sprite.
     */
    public AtlasSprite getSprite(float u, float v) {
        for (AtlasSprite sprite : this.sprites.values()) {
            if (u >= sprite.getU0() && u <= sprite.getU1() && v >= sprite.getV0() && v <= sprite.getV1()) {
                return sprite;
            }
        }
        return this.sprites.get(MissingTextureSprite.getMissingLocation());
    }

    /**
     * Whether any sprite animates, so that culling needs to know which sprites were drawn.
     */
    public boolean isTracking() {
        for (AtlasSprite sprite : this.sprites.values()) {
            if (sprite.player != null) {
                return true;
            }
        }
        return false;
    }

    public void clearTextures() {
        for (AtlasSprite sprite : this.sprites.values()) {
            sprite.close();
        }
        this.sprites.clear();
    }

    public void release() {
        this.clearTextures();
        this.releaseId();
    }

    /**
     * The greatest track index among the held sprites, so an array one longer has a slot for each.
     */
    public int getSlotCount() {
        int count = 0;
        for (AtlasSprite sprite : this.sprites.values()) {
            count = Math.max(count, sprite.getTrackIndex());
        }
        return count;
    }

    /**
     * The normal and specular maps bound with this atlas keep their own filtering only while the
     * atlas itself is blurred; otherwise they are drawn unfiltered like it.
     */
    public boolean normalEnabled() {
        return this.blur;
    }

    public boolean specularEnabled() {
        return this.blur;
    }

    /**
     * Whether the maps bound with this atlas are mipmapped: as the atlas itself is.
     */
    public boolean emissiveEnabled() {
        return this.mipmap;
    }

    public boolean getTarget() {
        return this.normalEnabled();
    }

    public boolean getWrapMode() {
        return this.specularEnabled();
    }

    public boolean isMipmapped() {
        return this.emissiveEnabled();
    }
}
