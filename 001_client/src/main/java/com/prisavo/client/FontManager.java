/*
 * Keeps the fonts loaded by id and hands out text renderers that resolve each font id first
 * through an override map, then through the loaded map, falling back to a default glyph set built
 * in the constructor. Both maps are read through the fields on each lookup, so overrides and loads
 * made after a renderer is created still apply. Closing releases every loaded set and the default.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FontManager implements AutoCloseable {

    static final String FONTS_FILE = "fonts.json";
    public final Map<ResourceLocation, GlyphSet> loadedFonts = Maps.newHashMap();
    public static final Logger LOGGER = LogManager.getLogger();
    public final ResourceIndex resourceManager;
    private Map<ResourceLocation, ResourceLocation> fontOverrides = ImmutableMap.of();
    public static final ResourceLocation MISSING_FONT_LOCATION = new ResourceLocation("minecraft", "missing");
    private final GlyphSet defaultFont;
    private final ReloadStep fontProvider = new FontReloadListener(this);

    public void setFontOverrides(Map pFontOverrides) {
        this.fontOverrides = pFontOverrides;
    }

    public ReloadStep getFontProvider() {
        return this.fontProvider;
    }

    public TextRenderer createFontSet() {
        return new TextRenderer((fontId) -> {
            // Example: if id A maps to B in the overrides but B is not loaded, the lookup returns
            // the default set, not the set stored under A.
            return this.loadedFonts.getOrDefault(this.fontOverrides.getOrDefault(fontId, fontId), this.defaultFont);
        });
    }

    public FontManager(ResourceIndex pResourceManager) {
        this.resourceManager = pResourceManager;
        this.defaultFont = Util.make(new GlyphSet(pResourceManager, MISSING_FONT_LOCATION), (fontSet) -> {
            fontSet.setGlyphProviders(Lists.newArrayList(new GlyphProvider[]{new EmptyStatusProvider()}));
        });
    }

    @Override
    public void close() {
        this.loadedFonts.values().forEach(GlyphSet::close);
        this.defaultFont.close();
    }
}
