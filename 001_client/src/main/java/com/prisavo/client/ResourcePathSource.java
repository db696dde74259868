/*
 * Material provider keyed on texture suffix: SPECULAR gets a DefaultPalette and no vanilla
 * lighting, and every other suffix gets a UniformIntCombiner with vanilla lighting.
 */
package com.prisavo.client;

public final class ResourcePathSource implements ResourceMaterialProvider {
    private String path;
    public ResourcePathSource(String path) {
        this.path = path;
    }

    @Override
    public boolean usesVanillaLighting(TextureSuffix textureType) {
        return textureType != TextureSuffix.SPECULAR;
    }

    @Override
    public ColorBlender createMaterial(TextureSuffix textureSuffix) {
        if (textureSuffix == TextureSuffix.SPECULAR) {
            return new DefaultPalette();
        }
        return new UniformIntCombiner();
    }

    @Override
    public String getTextureName() {
        if (path == null) {
            return null;
        }
        // Dots become underscores, so "blocks.stone" gives "blocks_stone"; a null path stays null.
        return path.replace('.', '_');
    }

    @Override
    public String getLabel() {
        return "";
    }
}
