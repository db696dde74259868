package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * A model as its file gives it, before baking: the elements, the texture names (a material, or
 * "#name" pointing at another entry), ambient occlusion, the display transforms, whether the GUI
 * lights it from the side, and the particle material. What a model leaves out is read from its
 * parent (ItemModelGenerator builds an item model from one and keeps its parent).
 */
public final class BlockModel {
    @Nullable
    private final ResourceLocation parentLocation;
    @Nullable
    public BlockModel parent;
    private final List<FaceUvData> elements;
    private final Map<String, Either<MaterialKey, String>> textureMap;
    private final boolean hasAmbientOcclusion;
    @Nullable
    private final DisplayTransforms transforms;
    @Nullable
    private final Boolean guiLight;
    @Nullable
    private final MaterialKey particleIcon;

    public BlockModel(@Nullable ResourceLocation parentLocation, List<FaceUvData> elements, Map<String, Either<MaterialKey, String>> textureMap, boolean hasAmbientOcclusion, @Nullable DisplayTransforms transforms, @Nullable Boolean guiLight, @Nullable MaterialKey particleIcon) {
        this.parentLocation = parentLocation;
        this.elements = elements;
        this.textureMap = textureMap;
        this.hasAmbientOcclusion = hasAmbientOcclusion;
        this.transforms = transforms;
        this.guiLight = guiLight;
        this.particleIcon = particleIcon;
    }

    /** The display transforms of the model, else its parent's, else none (DisplayTransforms.EMPTY). */
    public DisplayTransforms getTransforms() {
        if (this.transforms != null) {
            return this.transforms;
        }
        return this.parent != null ? this.parent.getTransforms() : DisplayTransforms.EMPTY;
    }

    /** Whether the GUI lights the model from the side: its own setting, else its parent's, else yes. */
    public Boolean getGuiLight() {
        if (this.guiLight != null) {
            return this.guiLight;
        }
        return this.parent != null ? this.parent.getGuiLight() : Boolean.TRUE;
    }

    /** The particle material of the model, else its parent's; null when neither names one. */
    @Nullable
    public MaterialKey getParticleIcon() {
        if (this.particleIcon != null) {
            return this.particleIcon;
        }
        return this.parent != null ? this.parent.getParticleIcon() : null;
    }

    public boolean hasTexture(String name) {
        return this.getTexture(name) != null;
    }

    /**
     * The material a texture name stands for, following "#name" entries through this model and
     * its parents; null when the chain ends without a material or runs in a circle.
     */
    @Nullable
    public MaterialKey getTexture(String name) {
        String key = name.startsWith("#") ? name.substring(1) : name;
        List<String> seen = Lists.newArrayList(key);
        while (true) {
            Either<MaterialKey, String> entry = this.findTextureEntry(key);
            if (entry == null) {
                return null;
            }
            Optional<MaterialKey> material = entry.left();
            if (material.isPresent()) {
                return material.get();
            }
            String reference = entry.right().get();
            key = reference.startsWith("#") ? reference.substring(1) : reference;
            if (seen.contains(key)) {
                return null;
            }
            seen.add(key);
        }
    }

    @Nullable
    private Either<MaterialKey, String> findTextureEntry(String name) {
        for (BlockModel model = this; model != null; model = model.parent) {
            Either<MaterialKey, String> entry = model.textureMap.get(name);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }
}
