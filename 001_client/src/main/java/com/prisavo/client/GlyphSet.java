package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * One font: its glyph sources in priority order, and the font textures the drawn glyphs are
 * placed in. A code point no source covers shows the missing-glyph box; a space without a glyph
 * only moves the cursor.
 */
public final class GlyphSet implements AutoCloseable {
    private static final Tunable SPACE_INFO = new ConstantFloat(4.0F);
    private final Random random = new Random();
    private final ResourceLocation name;
    private List<GlyphProvider> providers = Lists.newArrayList();
    private final List<TextureSprite> textures = Lists.newArrayList();
    private final Int2ObjectMap<Tunable> infos = new Int2ObjectOpenHashMap<>();
    private final Int2ObjectMap<QuadRenderer> renderers = new Int2ObjectOpenHashMap<>();
    /** Code points by their advance, for obfuscated text; filled on first use. */
    @Nullable
    private Int2ObjectMap<IntList> byAdvance;
    @Nullable
    private QuadRenderer missingRenderer;

    /**
     * The font starts with no glyph sources; setGlyphProviders gives it its sources.
     */
    public GlyphSet(ResourceIndex resources, ResourceLocation name) {
        this.name = name;
    }

    /**
     * Replaces the glyph sources, in priority order, and drops everything built from the old
     * ones.
     */
    public void setGlyphProviders(List<GlyphProvider> providers) {
        this.close();
        this.providers = providers;
    }

    @Nullable
    private LevelProgressSource findSource(int codePoint) {
        for (GlyphProvider provider : this.providers) {
            LevelProgressSource source = provider.getSlot(codePoint);
            if (source != null) {
                return source;
            }
        }
        return null;
    }

    public Tunable getGlyphInfo(int codePoint) {
        return this.infos.computeIfAbsent(codePoint, (int cp) -> {
            LevelProgressSource source = this.findSource(cp);
            if (source != null) {
                return source;
            }
            return cp == 32 ? SPACE_INFO : DefaultBrush.INSTANCE;
        });
    }

    public QuadRenderer getRenderer(int codePoint) {
        return this.renderers.computeIfAbsent(codePoint, (int cp) -> {
            LevelProgressSource source = this.findSource(cp);
            if (source != null) {
                return this.stitch(source);
            }
            return cp == 32 ? SpaceGlyph.INSTANCE : this.getDefaultRenderer();
        });
    }

    /**
     * A random glyph as wide as the given one, so obfuscated text keeps its length.
     */
    public QuadRenderer getRandomRenderer(Tunable info) {
        if (this.byAdvance == null) {
            this.byAdvance = new Int2ObjectOpenHashMap<>();
            for (GlyphProvider provider : this.providers) {
                for (int codePoint : provider.getKeys()) {
                    int advance = (int)Math.ceil(this.getGlyphInfo(codePoint).getValue(false));
                    this.byAdvance.computeIfAbsent(advance, (int key) -> new IntArrayList()).add(codePoint);
                }
            }
        }
        IntList candidates = this.byAdvance.get((int)Math.ceil(info.getValue(false)));
        if (candidates == null || candidates.isEmpty()) {
            return this.getDefaultRenderer();
        }
        return this.getRenderer(candidates.getInt(this.random.nextInt(candidates.size())));
    }

    /**
     * The missing-glyph box. Its top-left texel is white, which underlines and backgrounds use.
     */
    public QuadRenderer getDefaultRenderer() {
        if (this.missingRenderer == null) {
            this.missingRenderer = this.stitch(DefaultBrush.INSTANCE);
        }
        return this.missingRenderer;
    }

    /**
     * Places the glyph in the first font texture with room, opening a new texture when none has.
     */
    private QuadRenderer stitch(LevelProgressSource source) {
        for (TextureSprite texture : this.textures) {
            QuadRenderer glyph = texture.getSprite(source);
            if (glyph != null) {
                return glyph;
            }
        }
        TextureSprite texture = new TextureSprite(new ResourceLocation(this.name.getNamespace(), this.name.getPath() + "/" + this.textures.size()), source.isEnabled());
        this.textures.add(texture);
        Minecraft.getInstance().getTextureManager().register(texture.getTexture(), texture);
        QuadRenderer glyph = texture.getSprite(source);
        return glyph == null ? this.getDefaultRenderer() : glyph;
    }

    @Override
    public void close() {
        for (TextureSprite texture : this.textures) {
            texture.close();
        }
        this.textures.clear();
        this.infos.clear();
        this.renderers.clear();
        this.missingRenderer = null;
        this.byAdvance = null;
    }
}
