/*
 * Manages a set of three GL textures per base texture (the base id plus two generated ids, held in
 * an IntTriple's xCoord, yCoord and zCoord) and moves ARGB pixel data into them.
 * getOrCreateTextureSet attaches a triple to a texture and caches it by base id. The binding
 * helpers put yCoord on GL_TEXTURE1 and zCoord on GL_TEXTURE3, then bind xCoord on GL_TEXTURE0.
 * The upload helpers fill slots from int arrays laid out as three equal planes, from images with
 * "_n"/"_s" suffixed paths, or from solid fills. The mip helpers build smaller levels by 2x2
 * averaging. Every int-array upload shares the static byteBuffer/intBuffer pair and the scratch
 * array, so any buffer returned here is overwritten by the next call.
 */
package com.prisavo.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Holds only static members and is used without instances.
 */
public final class TextureUtils {

    /**
     * Starting length of scratchPixels, and the length ensureScratch uses when it has to recreate
     * the array after it was set to null.
     */
    public static final int SCRATCH_SIZE = 1_048_576;
    public static final int BLACK_COLOR = 0x00000000;
    public static final int CLEAR_COLOR = 0x00000000;
    /**
     * Fills the second plane in createFilledPixels and createBlankPixels, and the image used in
     * place of a missing "_n" resource.
     */
    public static final int DEFAULT_NORMAL_COLOR = 0xFF7F7FFF;

    /**
     * 4 MiB holds 1,048,576 ints, matching SCRATCH_SIZE; ensureBuffer replaces this field and
     * intBuffer together, so intBuffer always stays a view of the current byteBuffer.
     */
    public static ByteBuffer byteBuffer = BufferUtils.createByteBuffer(4 * 1024 * 1024);
    public static IntBuffer intBuffer = byteBuffer.asIntBuffer();
    public static int[] scratchPixels = new int[SCRATCH_SIZE];
    /**
     * Raw map from boxed base texture id to IntTriple. getOrCreateTextureSet fills it,
     * unbindTexture reads it, and releaseTexture removes entries.
     */
    public static Map textureCache = new HashMap();

    /**
     * Returns true if any pixel has an alpha strictly between 0 and 255, or if the first pixel is
     * opaque and the last is exactly 0. For example {0xFF000000, 0x80FFFFFF} gives true because
     * 0x80 is 128. Needs at least one pixel and pixels.length >= width*height.
     */
    public static boolean hasTransparency(int[] pixels, int width, int height) {
        int count = width * height;
        if (pixels[0] >>> 24 == 255 && pixels[count - 1] == 0) {
            return true;
        }
        for (int i = 0; i < count; ++i) {
            int a = pixels[i] >>> 24;
            if (a != 0 && a != 255) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the framebuffer area starting at (0,0) into each mip level of the bound
     * GL_TEXTURE_2D, halving the size and the target offset each step. A 16x4 area fills levels
     * 0..2 (16x4, 8x2, 4x1) and stops when the height reaches 0.
     */
    public static void copyMipmapLevels(int[] pixels, int width, int height, int x, int y) {
        int level = 0;
        int baseWidth = width;
        while (baseWidth > 0 && height > 0) {
            GL11.glCopyTexSubImage2D(3553, level++, x, y, 0, 0, width, height);
            baseWidth = width /= 2;
            height /= 2;
            x /= 2;
            y /= 2;
        }
    }

    /**
     * Acts only when multi-texturing is on and GL_TEXTURE0 is active. It binds base on unit 1 and
     * other on unit 3. When a use flag is false, that unit gets GL_NEAREST magnification and
     * GL_NEAREST or GL_NEAREST_MIPMAP_NEAREST minification.
     */
    public static void setTextureFiltering(int base, int other, boolean useExtra, boolean useOther, boolean mipmaps) {
        if (DebugLabels.multiTexturing && GlStateCache.getActiveTextureUnit() == 33984) {
            if (DebugLabels.normalMapsEnabled) {
                GlStateCache.setActiveTexture(33985);
                GlStateCache.bindTexture(base);
                if (!useExtra) {
                    GlStateCache.texParameteri(3553, 10241, mipmaps ? 9984 : 9728);
                    GlStateCache.texParameteri(3553, 10240, 9728);
                }
            }
            if (DebugLabels.specularMapsEnabled) {
                GlStateCache.setActiveTexture(33987);
                GlStateCache.bindTexture(other);
                if (!useOther) {
                    GlStateCache.texParameteri(3553, 10241, mipmaps ? 9984 : 9728);
                    GlStateCache.texParameteri(3553, 10240, 9728);
                }
            }
            // Restores unit 0 so any bind issued after this call lands on the base unit again.
            GlStateCache.setActiveTexture(33984);
        }
    }

    /**
     * Mixes each of the four bytes linearly: strength 255 yields a and 0 yields b. For bytes 200
     * and 100 with strength 128: (200*128 + 100*127)/255 = 38300/255 = 150.
     */
    public static int blendColors(int a, int b, int strength) {
        int inv = 255 - strength;
        int ra = (((a >>> 24) & 0xFF) * strength + ((b >>> 24) & 0xFF) * inv) / 255;
        int ga = (((a >>> 16) & 0xFF) * strength + ((b >>> 16) & 0xFF) * inv) / 255;
        int ba = (((a >>> 8) & 0xFF) * strength + ((b >>> 8) & 0xFF) * inv) / 255;
        int aa = (((a >>> 0) & 0xFF) * strength + ((b >>> 0) & 0xFF) * inv) / 255;
        return (ra << 24) | (ga << 16) | (ba << 8) | (aa << 0);
    }

    /**
     * Does the same unit 1/unit 3 binding and filtering as setTextureFiltering, but for a triple.
     * It then always binds xCoord on the active unit, which is unit 0 whenever the guarded block
     * ran.
     */
    public static void bindTextureSet(IntTriple textureIds, boolean useExtra, boolean useOther, boolean mipmaps) {
        if (DebugLabels.multiTexturing && GlStateCache.getActiveTextureUnit() == 33984) {
            if (DebugLabels.normalMapsEnabled) {
                GlStateCache.setActiveTexture(33985);
                GlStateCache.bindTexture(textureIds.yCoord);
                if (!useExtra) {
                    GlStateCache.texParameteri(3553, 10241, mipmaps ? 9984 : 9728);
                    GlStateCache.texParameteri(3553, 10240, 9728);
                }
            }
            if (DebugLabels.specularMapsEnabled) {
                GlStateCache.setActiveTexture(33987);
                GlStateCache.bindTexture(textureIds.zCoord);
                if (!useOther) {
                    GlStateCache.texParameteri(3553, 10241, mipmaps ? 9984 : 9728);
                    GlStateCache.texParameteri(3553, 10240, 9728);
                }
            }
            GlStateCache.setActiveTexture(33984);
        }
        GlStateCache.bindTexture(textureIds.xCoord);
    }

    /**
     * Returns the index of the highest set bit by testing ever-narrower masks. For 1000 (0x3E8),
     * the 0xFF00 mask adds 8 and leaves 3, then the mask 2 adds 1, giving 9. 0 and 1 both give 0;
     * any negative value gives 31 because the arithmetic shifts keep the sign bits.
     */
    public static int floorLog2(int value) {
        int log = 0;
        if ((value & -65536) != 0) {
            value >>= 16;
            log += 16;
        }
        if ((value & 65280) != 0) {
            value >>= 8;
            log += 8;
        }
        if ((value & 240) != 0) {
            value >>= 4;
            log += 4;
        }
        if ((value & 12) != 0) {
            value >>= 2;
            log += 2;
        }
        if ((value & 2) != 0) {
            ++log;
        }
        return log;
    }

    /**
     * Binds the three ids without touching filter state. Units 1 and 3 are set only under the
     * multi-texturing/unit-0 guard, while baseTexture is always bound on the active unit.
     */
    public static void bindTextureUnits(int baseTexture, int normalTexture, int specularTexture) {
        if (DebugLabels.multiTexturing && GlStateCache.getActiveTextureUnit() == 33984) {
            GlStateCache.setActiveTexture(33985);
            GlStateCache.bindTexture(normalTexture);
            GlStateCache.setActiveTexture(33987);
            GlStateCache.bindTexture(specularTexture);
            GlStateCache.setActiveTexture(33984);
        }
        GlStateCache.bindTexture(baseTexture);
    }

    /**
     * Creates the triple if needed, then passes each enabled extra slot's id to
     * TextureUtil2.uploadTextureMipmapFromDefault with the given size and level count. It ends
     * with the base id bound so the caller's next upload goes to the base texture.
     */
    public static void allocateTexture(int mipmapLevels, int width, int height, MaterialTexture texture) {
        IntTriple textureSet = getOrCreateTextureSet(texture);
        if (DebugLabels.normalMapsEnabled) {
            ShaderLog.info("Allocate texture map normal: " + width + "x" + height + ", mipmaps: " + mipmapLevels);
            TextureUtil2.uploadTextureMipmapFromDefault(textureSet.yCoord, mipmapLevels, width, height);
        }
        if (DebugLabels.specularMapsEnabled) {
            ShaderLog.info("Allocate texture map specular: " + width + "x" + height + ", mipmaps: " + mipmapLevels);
            TextureUtil2.uploadTextureMipmapFromDefault(textureSet.zCoord, mipmapLevels, width, height);
        }
        GlStateCache.bindTexture(textureSet.xCoord);
    }

    public static void emptyUpload(AtlasSprite point, int[] pixels) {
    }

    /**
     * Builds the three-plane layout read by uploadTextureSet and splitPlanes. For stride 4 the
     * result has 12 ints: indices 0..3 hold color, 4..7 hold DEFAULT_NORMAL_COLOR and 8..11 hold
     * BLACK_COLOR.
     */
    public static int[] createFilledPixels(int stride, int color) {
        int[] pixels = new int[stride * 3];
        Arrays.fill(pixels, 0, stride, color);
        Arrays.fill(pixels, stride, stride * 2, DEFAULT_NORMAL_COLOR);
        Arrays.fill(pixels, stride * 2, stride * 3, BLACK_COLOR);
        return pixels;
    }

    /**
     * Same layout as createFilledPixels, with CLEAR_COLOR in the first plane.
     */
    public static int[] createBlankPixels(int stride) {
        int[] pixels = new int[stride * 3];
        Arrays.fill(pixels, 0, stride, CLEAR_COLOR);
        Arrays.fill(pixels, stride, stride * 2, DEFAULT_NORMAL_COLOR);
        Arrays.fill(pixels, stride * 2, stride * 3, BLACK_COLOR);
        return pixels;
    }

    /**
     * Fills only the null entries, each from the level above by 2x2 averaging, so levels the
     * caller supplied are kept. It assumes square levels, and stride (2*size) is the previous
     * level's width. For baseSize 16 at level 2, size is 4 and stride is 8, so dst(1,1) reads src
     * 18, 19, 26 and 27. Needs mipmaps[0] set and mipmaps.length > levels.
     */
    public static int[][] generateMipmaps(int levels, int baseSize, int[][] mipmaps) {
        for (int level = 1; level <= levels; ++level) {
            if (mipmaps[level] == null) {
                int size = baseSize >> level;
                int stride = size * 2;
                int[] src = mipmaps[level - 1];
                int[] dst = new int[size * size];
                mipmaps[level] = dst;
                for (int y = 0; y < size; ++y) {
                    for (int x = 0; x < size; ++x) {
                        int index = y * 2 * stride + x * 2;
                        int dstIndex = y * size + x;
                        dst[dstIndex] = averageColor(src[index], src[index + 1], src[index + stride], src[index + stride + 1]);
                    }
                }
            }
        }
        return mipmaps;
    }

    /**
     * Writes at intBuffer's current position without clearing it first and without flipping
     * afterwards. The returned buffer's position therefore sits just past the size values written.
     */
    public static IntBuffer fillBuffer(int size, int value) {
        ensureScratch(size);
        ensureBuffer(size);
        Arrays.fill(scratchPixels, 0, size, value);
        intBuffer.put(scratchPixels, 0, size);
        return intBuffer;
    }

    /**
     * Selects plane index from a multi-plane array: the plane starts at count*index. For a 4x4
     * area with index 2 the offset is 32, and the array needs at least 48 ints, otherwise nothing
     * is uploaded. Data goes to level 0 of the bound texture as GL_BGRA with
     * GL_UNSIGNED_INT_8_8_8_8_REV, so each int is read as one ARGB word.
     */
    public static void uploadSubImage(int[] pixels, int width, int height, int x, int y, int index) {
        int count = width * height;
        IntBuffer buffer = ensureBuffer(count);
        buffer.clear();
        int offset = count * index;
        if (pixels.length >= offset + count) {
            buffer.put(pixels, offset, count).position(0).limit(count);
            // Queued RenderStateManager work runs before the GL upload, in the same order as the
            // other int-array uploads here.
            RenderStateManager.flushDeferredTasks();
            GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
            // Resets position and limit so the next user of the shared buffer starts from a full,
            // empty buffer.
            buffer.clear();
        }
    }

    /**
     * Looks first at the texture's own blurState field, then at textureCache under getId(). Only
     * on a miss does it generate two new GL names, with xCoord reusing the base id. The result is
     * stored back on the texture, so textures sharing an id share one triple.
     */
    public static IntTriple getOrCreateTextureSet(AbstractTexture texture) {
        IntTriple set = texture.blurState;
        if (set == null) {
            int baseId = texture.getId();
            set = (IntTriple)textureCache.get(baseId);
            if (set == null) {
                set = new IntTriple(baseId, GL11.glGenTextures(), GL11.glGenTextures());
                textureCache.put(baseId, set);
            }
            texture.blurState = set;
        }
        return set;
    }

    /**
     * Returns silently when no texture is found for BASE_MATERIAL. Otherwise each slot gets the
     * min/mag filters indexed from the DebugLabels tables. It finishes by binding 0, so no texture
     * is left bound on the active unit.
     */
    public static void applyDefaultFiltering() {
        AbstractTexture texture = Minecraft.getInstance().getGameRenderer().findTexture(MaterialTexture.BASE_MATERIAL);
        if (texture == null) {
            return;
        }
        IntTriple textureIds = texture.createSnapshot();
        GlStateCache.bindTexture(textureIds.xCoord);
        GL11.glTexParameteri(3553, 10241, DebugLabels.MIN_FILTERS[DebugLabels.BASE_MIN_INDEX]);
        GL11.glTexParameteri(3553, 10240, DebugLabels.MAG_FILTERS[DebugLabels.BASE_MAG_INDEX]);
        GlStateCache.bindTexture(textureIds.yCoord);
        GL11.glTexParameteri(3553, 10241, DebugLabels.MIN_FILTERS[DebugLabels.NORMAL_MIN_INDEX]);
        GL11.glTexParameteri(3553, 10240, DebugLabels.MAG_FILTERS[DebugLabels.NORMAL_MAG_INDEX]);
        GlStateCache.bindTexture(textureIds.zCoord);
        GL11.glTexParameteri(3553, 10241, DebugLabels.MIN_FILTERS[DebugLabels.SPECULAR_MIN_INDEX]);
        GL11.glTexParameteri(3553, 10240, DebugLabels.MAG_FILTERS[DebugLabels.SPECULAR_MAG_INDEX]);
        GlStateCache.bindTexture(0);
    }

    /**
     * Both use flags are true, so no filter is changed; the only effect is binding yCoord on unit
     * 1 and zCoord on unit 3 under the usual guards.
     */
    public static void setSetFiltering(IntTriple textureIds) {
        setTextureFiltering(textureIds.yCoord, textureIds.zCoord, true, true, false);
    }

    /**
     * Packs a whole mip chain into one array: each level follows the previous one at offset + w*h.
     * For a 4x4 image at offset 0, level 1 (2x2) sits at 16..19 and level 2 (1x1) at 20. The chain
     * ends once either side reaches 1, and the array must have room for every level.
     */
    public static void fillMipmapsAverage(int[] pixels, int offset, int width, int height) {
        int levels = 0;
        int baseWidth = Math.min(width, height);
        int previousWidth = width;
        int previousHeight = height;
        int previousOffset = offset;
        int currentWidth = 0;
        int currentOffset = 0;
        int currentCount = 0;
        while (previousWidth > 1 && previousHeight > 1) {
            currentOffset = previousOffset + previousWidth * previousHeight;
            currentWidth = previousWidth / 2;
            int currentHeight = previousHeight / 2;
            for (int y = 0; y < currentHeight; ++y) {
                int dstRow = currentOffset + y * currentWidth;
                int srcRow = previousOffset + y * 2 * previousWidth;
                for (int x = 0; x < currentWidth; ++x) {
                    pixels[dstRow + x] = averageColor(pixels[srcRow + x * 2], pixels[srcRow + x * 2 + 1], pixels[srcRow + previousWidth + x * 2], pixels[srcRow + previousWidth + x * 2 + 1]);
                }
            }
            previousOffset = currentOffset;
            ++levels;
            previousWidth = currentWidth;
            previousHeight = currentHeight;
        }

        // Walk back up the chain, filling fully transparent texels from the next smaller level.
        while (levels > 0) {
            currentOffset = width >> --levels;
            int currentCount2 = height >> levels;
            // The current level starts where the smaller level begins minus the current level's
            // own size. For 4x4 on the first pass this is 20 - 2*2 = 16, then 16 - 4*4 = 0.
            currentCount = previousOffset - currentOffset * currentCount2;
            int pixelIndex = currentCount;
            for (int y = 0; y < currentCount2; ++y) {
                for (int x = 0; x < currentOffset; ++x) {
                    if (pixels[pixelIndex] == 0) {
                        // Masking with 0xFFFFFF takes the smaller level's RGB with alpha 0, so the
                        // texel stays transparent but gets a colour. For example, a source of
                        // 0x80336699 writes 0x00336699.
                        pixels[pixelIndex] = pixels[previousOffset + y / 2 * previousWidth + x / 2] & 0xFFFFFF;
                    }
                    ++pixelIndex;
                }
            }
            previousOffset = currentCount;
            previousWidth = currentOffset;
        }
    }

    /**
     * The colour passes through RenderSync.resolveColor before it fills the new image.
     */
    private static NativeImageBuffer createNativeImage(int width, int height, int color) {
        NativeImageBuffer image = new NativeImageBuffer(width, height, false);
        color = RenderSync.resolveColor(color);
        image.fill(color);
        return image;
    }

    /**
     * Does nothing when no triple is attached. Otherwise it detaches the triple and removes its
     * cache entry by base id. It always deletes the two generated textures, but deletes the base
     * id only when it differs from textureId, logging that case.
     */
    public static void releaseTexture(AbstractTexture texture, int textureId) {
        IntTriple textureSet = texture.blurState;
        if (textureSet != null) {
            texture.blurState = null;
            textureCache.remove(Integer.valueOf(textureSet.xCoord));
            GlStateCache.deleteTexture(textureSet.yCoord);
            GlStateCache.deleteTexture(textureSet.zCoord);
            if (textureSet.xCoord != textureId) {
                ShaderLog.warn("Error : MultiTexID.base mismatch: " + textureSet.xCoord + ", texid: " + textureId);
                GlStateCache.deleteTexture(textureSet.xCoord);
            }
        }
    }

    /**
     * A negative level count is clamped to 0, which returns a one-element chain holding baseImage
     * itself. Each level halves the sides with a shift, so 5x3 becomes 2x1; the reads at 2x+1 and
     * 2y+1 stay in bounds because the new size is the old size >> 1.
     */
    static NativeImageBuffer[] buildMipChain(NativeImageBuffer baseImage, int levels) {
        if (levels < 0) {
            levels = 0;
        }
        NativeImageBuffer[] chain = new NativeImageBuffer[levels + 1];
        chain[0] = baseImage;
        if (levels > 0) {
            for (int level = 1; level <= levels; ++level) {
                NativeImageBuffer previous = chain[level - 1];
                NativeImageBuffer current = new NativeImageBuffer(previous.getWidth() >> 1, previous.getHeight() >> 1, false);
                chain[level] = current;
                int width = current.getWidth();
                int height = current.getHeight();
                for (int x = 0; x < width; ++x) {
                    for (int y = 0; y < height; ++y) {
                        int averaged = averageColor(
                            previous.getPixel(x * 2 + 0, y * 2 + 0),
                            previous.getPixel(x * 2 + 1, y * 2 + 0),
                            previous.getPixel(x * 2 + 0, y * 2 + 1),
                            previous.getPixel(x * 2 + 1, y * 2 + 1)
                        );
                        current.setPixel(x, y, averaged);
                    }
                }
            }
        }
        return chain;
    }

    /**
     * Textures that are not MaterialTexture use flags true, true, false, which change no filter.
     * When createSnapshot gives null, only the plain id is bound.
     */
    public static void bindTexture(AbstractTexture texture) {
        int textureId = texture.getId();
        boolean useExtra = true;
        boolean useOther = true;
        boolean mipmaps = false;
        if (texture instanceof MaterialTexture) {
            MaterialTexture materialTexture = (MaterialTexture)texture;
            useExtra = materialTexture.normalEnabled();
            useOther = materialTexture.specularEnabled();
            mipmaps = materialTexture.emissiveEnabled();
        }

        IntTriple set = texture.createSnapshot();
        if (set != null) {
            bindTextureSet(set, useExtra, useOther, mipmaps);
        } else {
            GlStateCache.bindTexture(textureId);
        }

        // Only when unit 0 is active are the global material flags copied from the material
        // texture, or reset to 0 for any other texture.
        if (GlStateCache.getActiveTextureUnit() == 33984) {
            int flagA = DebugLabels.materialFlagA;
            int flagB = DebugLabels.materialFlagB;
            if (texture instanceof MaterialTexture) {
                DebugLabels.materialFlagA = ((MaterialTexture)texture).materialFlagA;
                DebugLabels.materialFlagB = ((MaterialTexture)texture).extraFlag;
            } else {
                DebugLabels.materialFlagA = 0;
                DebugLabels.materialFlagB = 0;
            }
        }
    }

    /**
     * Falls back to binding the raw id when the texture manager has no object for it.
     */
    public static void bindTextureById(int textureId) {
        AbstractTexture texture = ClientState.getTextureManager().getTextureById(textureId);
        if (texture == null) {
            GlStateCache.bindTexture(textureId);
            return;
        }
        bindTexture(texture);
    }

    /**
     * Grows to the next power of two and discards the old contents. For example, a request of
     * 1,500,000 makes a new array of 2,097,152 ints.
     */
    public static int[] ensureScratch(int size) {
        if (scratchPixels == null) {
            scratchPixels = new int[SCRATCH_SIZE];
        }
        if (scratchPixels.length < size) {
            scratchPixels = new int[nextPowerOfTwo(size)];
        }
        return scratchPixels;
    }

    /**
     * -1 sets every bit, so the single pixel is 0xFFFFFFFF; the texture is uploaded before it is
     * returned.
     */
    public static AbstractTexture createBlankTexture() {
        DynamicTexture texture = new DynamicTexture(1, 1, true);
        texture.getTexture().setPixel(0, 0, -1);
        texture.uploadTexture();
        return texture;
    }

    /**
     * Each level array may hold several planes, and channelIndex selects the one at
     * count*channelIndex. For 16x16 with channelIndex 1, level 0 needs length >= 512 and level 1
     * (8x8) needs >= 128. A level that is too short is skipped, but the halving still goes on. The
     * level 0 buffer is large enough for every smaller level. Every entry read must be non-null.
     */
    public static void uploadMipmapLevels(int[][] mipmaps, int width, int height, int x, int y, int channelIndex) {
        RenderStateManager.flushDeferredTasks();
        IntBuffer buffer = ensureBuffer(width * height);
        int levels = mipmaps.length;
        int level = 0;
        while (width > 0 && height > 0 && level < levels) {
            int count = width * height;
            int[] channels = mipmaps[level];
            buffer.clear();
            if (channels.length >= count * (channelIndex + 1)) {
                buffer.put(channels, count * channelIndex, count).position(0).limit(count);
                GL11.glTexSubImage2D(3553, level, x, y, width, height, 32993, 33639, buffer);
            }
            width >>= 1;
            height >>= 1;
            x >>= 1;
            ++level;
            y >>= 1;
        }
        buffer.clear();
    }

    /**
     * Uploads plane 0 into xCoord. Only when pixels.length is exactly 3*count is the buffer
     * refilled with plane 1 for yCoord and plane 2 for zCoord. Otherwise the buffer still holds
     * plane 0, because glTexSubImage2D does not move the buffer's position, and that data goes to
     * all three slots. Each slot gets GL_NEAREST filtering and GL_REPEAT wrapping.
     */
    public static void uploadTextureSet(IntTriple textureIds, int[] pixels, int width, int height, int x, int y, boolean useExtra, boolean useOther) {
        int count = useExtra ? 1 : 0;
        IntBuffer buffer = ensureBuffer(count = width * height);
        RenderStateManager.flushDeferredTasks();
        buffer.clear();
        buffer.put(pixels, 0, count);
        buffer.position(0).limit(count);
        GlStateCache.bindTexture(textureIds.xCoord);
        GL11.glTexParameteri(3553, 10241, 9728);
        GL11.glTexParameteri(3553, 10240, 9728);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
        if (pixels.length == count * 3) {
            buffer.clear();
            buffer.put(pixels, count, count).position(0);
            buffer.position(0).limit(count);
        }

        GlStateCache.bindTexture(textureIds.yCoord);
        GL11.glTexParameteri(3553, 10241, 9728);
        GL11.glTexParameteri(3553, 10240, 9728);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
        if (pixels.length == count * 3) {
            buffer.clear();
            buffer.put(pixels, count * 2, count);
            buffer.position(0).limit(count);
        }

        GlStateCache.bindTexture(textureIds.zCoord);
        GL11.glTexParameteri(3553, 10241, 9728);
        GL11.glTexParameteri(3553, 10240, 9728);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        GL11.glTexSubImage2D(3553, 0, x, y, width, height, 32993, 33639, buffer);
        GlStateCache.setActiveTexture(33984);
    }

    /**
     * Inserts "_" + suffix before ".png". "textures/stone.png" with "n" gives
     * "textures/stone_n.png", and a path without ".png", such as "foo", becomes "foo_n.png". A
     * null location gives null.
     */
    public static ResourceLocation suffixedLocation(ResourceLocation location, String suffix) {
        if (location == null) {
            return null;
        }
        String path = location.getPath();
        String basePath = path.split(".png")[0] + "_" + suffix + ".png";
        return new ResourceLocation(location.getNamespace(), basePath);
    }

    /**
     * Resets the two extra slots to solid fills the size of the texture's image, then rebinds the
     * base id. Each fill's upload follows the TextureUtil2 call for its own slot, so keep every
     * pair together and in this order.
     */
    public static void clearTexture(DynamicTexture texture) {
        IntTriple textureSet = texture.createSnapshot();
        NativeImageBuffer image = texture.getTexture();
        int width = image.getWidth();
        int height = image.getHeight();
        NativeImageBuffer normalFill = createNativeImage(width, height, DEFAULT_NORMAL_COLOR);
        TextureUtil2.uploadTextureMipmap(textureSet.yCoord, width, height);
        normalFill.uploadTextureRaw(0, 0, 0, 0, 0, width, height, false, false, false, true);
        NativeImageBuffer clearFill = createNativeImage(width, height, BLACK_COLOR);
        TextureUtil2.uploadTextureMipmap(textureSet.zCoord, width, height);
        clearFill.uploadTextureRaw(0, 0, 0, 0, 0, width, height, false, false, false, true);
        GlStateCache.bindTexture(textureSet.xCoord);
    }

    /**
     * Grows to the next power of two in ints, four bytes each; a request of 1,048,577 makes
     * 2,097,152 ints (8 MiB). Growing loses the old contents and position. Otherwise the buffer is
     * returned as is, neither cleared nor repositioned.
     */
    public static IntBuffer ensureBuffer(int size) {
        if (intBuffer.capacity() < size) {
            byteBuffer = BufferUtils.createByteBuffer(nextPowerOfTwo(size) * 4);
            intBuffer = byteBuffer.asIntBuffer();
        }
        return intBuffer;
    }

    /**
     * Falls back to a solid image of the requested size whenever loadImage yields null.
     */
    private static NativeImageBuffer loadOrCreateImage(ResourceIndex resourceManager, ResourceLocation location, int width, int height, int fallbackColor) {
        NativeImageBuffer image = loadImage(resourceManager, location, width, height);
        if (image == null) {
            image = new NativeImageBuffer(width, height, false);
            fallbackColor = RenderSync.resolveColor(fallbackColor);
            image.fillRect(0, 0, width, height, fallbackColor);
        }
        return image;
    }

    /**
     * Returns null for a null location, an IOException, a failed decode, or a size that does not
     * match. An image of the wrong size is closed before null is returned.
     */
    private static NativeImageBuffer loadImage(ResourceIndex resourceManager, ResourceLocation location, int width, int height) {
        if (location == null) {
            return null;
        }
        try {
            ReadableResource resource = resourceManager.getResource(location);
            NativeImageBuffer image = NativeImageBuffer.loadFromStream(resource.openStream());
            if (image == null) {
                return null;
            }
            if (image.getWidth() != width || image.getHeight() != height) {
                image.close();
                return null;
            }
            return image;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Uses the same packed layout and back-fill pass as fillMipmapsAverage, but averageWeighted
     * computes each texel, so transparent texels add no colour to the level below.
     */
    public static void fillMipmapsWeighted(int[] pixels, int offset, int width, int height) {
        int levels = 0;
        int depth = Math.min(width, height);
        int previousWidth = width;
        int previousHeight = height;
        int previousOffset = offset;
        int currentWidth = 0;
        int currentOffset = 0;
        int currentCount = 0;
        while (previousWidth > 1 && previousHeight > 1) {
            currentOffset = previousOffset + previousWidth * previousHeight;
            currentWidth = previousWidth / 2;
            int currentHeight = previousHeight / 2;
            for (int y = 0; y < currentHeight; ++y) {
                int dstRow = currentOffset + y * currentWidth;
                int srcRow = previousOffset + y * 2 * previousWidth;
                for (int x = 0; x < currentWidth; ++x) {
                    pixels[dstRow + x] = averageWeighted(pixels[srcRow + x * 2], pixels[srcRow + x * 2 + 1], pixels[srcRow + previousWidth + x * 2], pixels[srcRow + previousWidth + x * 2 + 1]);
                }
            }
            previousOffset = currentOffset;
            ++levels;
            previousWidth = currentWidth;
            previousHeight = currentHeight;
        }

        // Walk back up the chain, filling fully transparent texels from the next smaller level.
        while (levels > 0) {
            currentOffset = width >> --levels;
            int currentHeight = height >> levels;
            currentCount = previousOffset - currentOffset * currentHeight;
            int pixelIndex = currentCount;
            for (int y = 0; y < currentHeight; ++y) {
                for (int x = 0; x < currentOffset; ++x) {
                    if (pixels[pixelIndex] == 0) {
                        pixels[pixelIndex] = pixels[previousOffset + y / 2 * previousWidth + x / 2] & 0xFFFFFF;
                    }
                    ++pixelIndex;
                }
            }
            previousOffset = currentCount;
            previousWidth = currentOffset;
        }
    }

    /**
     * For each non-null level, it builds a new three-plane array of count ints per plane. Plane 0
     * comes from source at count*plane, and the next two come from third and 2*third past that,
     * where third is source.length/3. For 8x8 at level 1, count is 16; a 96-int source gives
     * copies from 16, 48 and 80. Null levels stay null.
     */
    public static int[][] splitPlanes(int[][] mipmaps, int width, int height, int plane) {
        int levels = mipmaps.length;
        int[][] result = new int[levels][];

        int index;
        for (index = 0; index < levels; ++index) {
            int[] source = mipmaps[index];
            if (source != null) {
                int levelWidth = (width >> index);
                int levelHeight = (height >> index);
                int count = levelWidth * levelHeight;
                int[] plane1 = new int[count * 3];
                result[index] = plane1;
                int third = source.length / 3;
                int offset = count * plane;
                int dstOffset = 0;
                System.arraycopy(source, offset, plane1, dstOffset, count);
                offset += third;
                dstOffset += count;
                System.arraycopy(source, offset, plane1, dstOffset, count);
                System.arraycopy(source, offset + third, plane1, dstOffset + count, count);
            }
        }

        return result;
    }

    /**
     * Spreads the highest set bit of value-1 into every lower bit, then adds 1. 1000 gives 999,
     * spread to 1023, then 1024; 1024 returns itself; 0 returns 0. Values above 2^30 overflow to
     * Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value) {
        --value;
        value |= value >> 1;
        value |= value >> 2;
        value |= value >> 4;
        value |= value >> 8;
        value |= value >> 16;
        return value + 1;
    }

    /**
     * Returns null when no resource pack has the location, when no stream opens, or on
     * IOException; ImageIO.read also gives null for unrecognised formats. The finally block closes
     * the stream even when decoding throws.
     */
    public static BufferedImage readImage(ResourceLocation location) {
        try {
            if (!ClientState.hasResourcePack(location)) {
                return null;
            }
            InputStream stream = ClientState.openResourceStreamFor(location);
            if (stream == null) {
                return null;
            }
            try {
                BufferedImage image = ImageIO.read(stream);
                return image;
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static int averageWeighted(int a, int b, int c, int d) {
        int aa = (a >>> 24) & 0xFF;
        int ba = (b >>> 24) & 0xFF;
        int ca = (c >>> 24) & 0xFF;
        int da = (d >>> 24) & 0xFF;
        int total = aa + ba + ca + da;
        // Alpha is the rounded mean of the four alphas, computed before any weights are replaced.
        int alpha = (total + 2) / 4;
        int denom;
        if (total != 0) {
            denom = total;
        } else {
            // Fully transparent: fall back to an unweighted average.
            denom = 4;
            aa = 1;
            ba = 1;
            ca = 1;
            da = 1;
        }
        // Adding half the divisor rounds each weighted mean to the nearest value. For example,
        // with a=0xFFFF0000 and three 0x0000FF00 texels, total is 255, alpha becomes 64, red
        // becomes (65025+128)/255 = 255 and green becomes 0. The result is 0x40FF0000.
        int rounding = (denom + 1) / 2;
        int r = (((a >>> 16) & 0xFF) * aa + ((b >>> 16) & 0xFF) * ba + ((c >>> 16) & 0xFF) * ca + ((d >>> 16) & 0xFF) * da + rounding) / denom;
        int g = ((a >>> 8) & 0xFF) * aa + ((b >>> 8) & 0xFF) * ba + ((c >>> 8) & 0xFF) * ca + ((d >>> 8) & 0xFF) * da + rounding;
        int gg = g / denom;
        int bl = ((a >>> 0) & 0xFF) * aa + ((b >>> 0) & 0xFF) * ba + ((c >>> 0) & 0xFF) * ca + ((d >>> 0) & 0xFF) * da + rounding;
        int bb = bl / denom;
        return alpha << 24 | r << 16 | gg << 8 | bb << 0;
    }

    /**
     * Returns the same array it was given, with no level changed.
     */
    public static int[][] identityMipmaps(AtlasSprite point, int[][] mipmaps, int width, int height) {
        width = 1;
        return mipmaps;
    }

    public static void noopSetup(int[] pixels, int width, int height, int y) {
    }

    /**
     * The original location is kept in baseLocation so the "_s" path is built from the base path
     * and not from the "_n" one. Both extra slots are sized to the base image, with 0 mip levels.
     * A missing or wrongly sized companion image is replaced by a solid DEFAULT_NORMAL_COLOR or
     * BLACK_COLOR fill. The base id is bound again at the end.
     */
    public static void uploadTextureMaps(int mipmapLevels, NativeImageBuffer baseImage, boolean useExtra, boolean useOther, ResourceIndex resourceManager, ResourceLocation location, IntTriple targetTextures) {
        ResourceLocation baseLocation = location;
        int width = baseImage.getWidth();
        int height = baseImage.getHeight();
        location = suffixedLocation(location, "n");
        NativeImageBuffer normalImage = loadOrCreateImage(resourceManager, location, width, height, DEFAULT_NORMAL_COLOR);
        TextureUtil2.uploadTextureMipmapFromDefault(targetTextures.yCoord, 0, width, height);
        normalImage.uploadTextureRaw(0, 0, 0, 0, 0, width, height, useExtra, useOther, false, true);
        location = suffixedLocation(baseLocation, "s");
        NativeImageBuffer specularImage = loadOrCreateImage(resourceManager, location, width, height, BLACK_COLOR);
        TextureUtil2.uploadTextureMipmapFromDefault(targetTextures.zCoord, 0, width, height);
        specularImage.uploadTextureRaw(0, 0, 0, 0, 0, width, height, useExtra, useOther, false, true);
        GlStateCache.bindTexture(targetTextures.xCoord);
    }

    /**
     * Takes the rounded mean of each byte separately, with all four bytes treated alike; the +2
     * rounds to nearest. For bytes 255, 0, 0 and 0 the result is (255+2)/4 = 64.
     */
    public static int averageColor(int a, int b, int c, int d) {
        int ra = (((a >>> 24) & 0xFF) + ((b >>> 24) & 0xFF) + ((c >>> 24) & 0xFF) + ((d >>> 24) & 0xFF) + 2) / 4;
        int ga = (((a >>> 16) & 0xFF) + ((b >>> 16) & 0xFF) + ((c >>> 16) & 0xFF) + ((d >>> 16) & 0xFF) + 2) / 4;
        int ba = (((a >>> 8) & 0xFF) + ((b >>> 8) & 0xFF) + ((c >>> 8) & 0xFF) + ((d >>> 8) & 0xFF) + 2) / 4;
        int aa = (((a >>> 0) & 0xFF) + ((b >>> 0) & 0xFF) + ((c >>> 0) & 0xFF) + ((d >>> 0) & 0xFF) + 2) / 4;
        return (ra << 24) | (ga << 16) | (ba << 8) | (aa << 0);
    }

    /**
     * Checks only textureCache, never a texture's own field. A cached triple is bound through
     * bindTextureSet with flags that change no filter; otherwise the plain id is bound.
     */
    public static void unbindTexture(int textureId) {
        IntTriple set = (IntTriple)textureCache.get(textureId);
        if (set != null) {
            bindTextureSet(set, true, true, false);
        } else {
            GlStateCache.bindTexture(textureId);
        }
    }
}
