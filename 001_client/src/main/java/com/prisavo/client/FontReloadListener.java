package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The reload step of the client's fonts (FontManager.getFontProvider). The fonts are listed in
 * FontManager.FONTS_FILE of every pack; a later pack replaces a font of the same id. The file is a
 * plain format of the client's own, one JSON object:
 * <pre>
 * { "namespace:font": [ { "type": "unicode", "sizes": "namespace:path of the width bytes",
 *                          "template": "namespace:path of a page texture with %s" } ] }
 * </pre>
 * "unicode" is the glyph source the client builds from resources (UnicodeTextureProvider: one
 * width byte per character, pages of 256 characters named by two hex digits). Other types are
 * logged and skipped. On apply the old fonts are closed and replaced.
 */
public final class FontReloadListener extends AsyncResourceLoader2 {
    private static final int CHARACTER_COUNT = 65536;
    private final FontManager fontManager;

    public FontReloadListener(FontManager fontManager) {
        this.fontManager = fontManager;
    }

    @Override
    public Object loadResource(ResourceIndex manager, ProfilerSection profiler) {
        Map<ResourceLocation, List<GlyphProvider>> fonts = Maps.newHashMap();
        ResourceLocation location = new ResourceLocation(FontManager.FONTS_FILE);
        if (!manager.contains3(location)) {
            return fonts;
        }
        try {
            for (Object copy : manager.readAll(location)) {
                try (ReadableResource resource = (ReadableResource) copy;
                     Reader reader = new BufferedReader(new InputStreamReader(resource.openStream(), StandardCharsets.UTF_8))) {
                    JsonElement json = JsonParser.parseReader(reader);
                    if (json == null || !json.isJsonObject()) {
                        FontManager.LOGGER.error("Font list {} in {} is not a JSON object", location, resource.getName());
                        continue;
                    }
                    for (Map.Entry<String, JsonElement> font : json.getAsJsonObject().entrySet()) {
                        List<GlyphProvider> providers = Lists.newArrayList();
                        for (JsonElement element : font.getValue().getAsJsonArray()) {
                            try {
                                GlyphProvider provider = this.createProvider(manager, element.getAsJsonObject());
                                if (provider != null) {
                                    providers.add(provider);
                                }
                            } catch (IOException | JsonParseException | IllegalStateException e) {
                                FontManager.LOGGER.error("Glyph source of font {} could not be built", font.getKey(), e);
                            }
                        }
                        fonts.put(new ResourceLocation(font.getKey()), providers);
                    }
                } catch (IOException | JsonParseException | IllegalStateException e) {
                    FontManager.LOGGER.error("Font list {} in one pack could not be read", location, e);
                }
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            FontManager.LOGGER.error("Font list {} could not be read", location, e);
        }
        return fonts;
    }

    @Nullable
    private GlyphProvider createProvider(ResourceIndex manager, JsonObject json) throws IOException {
        String type = json.get("type").getAsString();
        if (!"unicode".equals(type)) {
            FontManager.LOGGER.warn("Unknown glyph source type {}, skipped", type);
            return null;
        }
        byte[] widths = new byte[CHARACTER_COUNT];
        try (ReadableResource resource = manager.getResource(new ResourceLocation(json.get("sizes").getAsString()));
             InputStream stream = resource.openStream()) {
            int read = 0;
            int n;
            while (read < widths.length && (n = stream.read(widths, read, widths.length - read)) > 0) {
                read += n;
            }
        }
        return new UnicodeTextureProvider(manager, widths, json.get("template").getAsString());
    }

    @Override
    public void applyResource(Object object, ResourceIndex manager, ProfilerSection profiler) {
        Map<ResourceLocation, List<GlyphProvider>> fonts = (Map<ResourceLocation, List<GlyphProvider>>) object;
        this.fontManager.loadedFonts.values().forEach(GlyphSet::close);
        this.fontManager.loadedFonts.clear();
        fonts.forEach((id, providers) -> {
            GlyphSet glyphSet = new GlyphSet(manager, id);
            glyphSet.setGlyphProviders(providers);
            this.fontManager.loadedFonts.put(id, glyphSet);
        });
    }
}
