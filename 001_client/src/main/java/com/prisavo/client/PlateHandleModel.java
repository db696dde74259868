package com.prisavo.client;

import java.util.function.Function;

// Missing art, blank placeholder: the plate and handle parts have no cubes.
/**
 * The shield's model: a "plate" and a "handle" part under one root, drawn with the entity's solid
 * render type. The item renderer draws the handle and the plate (or the plate's patterns) apart.
 */
public final class PlateHandleModel extends Model {
    private static final String PLATE_NAME = "plate";
    private static final String HANDLE_NAME = "handle";
    private final PartModel root;
    private final PartModel plate;
    private final PartModel handle;

    public PlateHandleModel(PartModel root) {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::entitySolid);
        this.root = root;
        this.plate = root.getChild(PLATE_NAME);
        this.handle = root.getChild(HANDLE_NAME);
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild(PLATE_NAME, EffectBuilder.create(), FloatBox.EMPTY);
        meshDefinition.getRecipes().addChild(HANDLE_NAME, EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 64.
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    public PartModel getPlate() {
        return this.plate;
    }

    public PartModel getHandle() {
        return this.handle;
    }

    /**
     * The render type for a texture, as getModel gives it.
     */
    public BlockRenderType renderType(ResourceLocation location) {
        return this.getModel(location);
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
