package com.prisavo.client;

/**
 * What ResourcePathSource provides for a texture: for each kind of texture (TextureSuffix), whether
 * it is lit the vanilla way and the blender its material is made with, and the texture's name and
 * label. The first commit names this interface MaterialProvider, a name a mob class already holds,
 * so it stands under this name.
 */
public interface ResourceMaterialProvider {
    boolean usesVanillaLighting(TextureSuffix textureType);

    ColorBlender createMaterial(TextureSuffix textureSuffix);

    String getTextureName();

    String getLabel();
}
