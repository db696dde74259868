package com.prisavo.client;

import java.util.function.Function;

/**
 * Model adapter of the AbstractDescriptor family for one entity type. Left as it is, it describes a
 * minecart: the model is the layer named after the adapter (as ModelLayerRegistry registers the
 * minecart layers), its parts are the parts of that layer, and the renderer is the minecart renderer.
 * Subclasses replace the model, the renderer or the parts through the hooks below; each hook falls
 * through to the next one, so a subclass overrides whichever name it uses.
 */
public class EntityRegistration extends AbstractDescriptor {

    /** The parts of the minecart body layer (BoxModel.createBodyLayer). */
    private static final String[] MINECART_PARTS = new String[] {"body"};

    public EntityRegistration(EntityType type, String name, float shadowSize) {
        super(type, name, shadowSize);
    }

    public EntityRegistration(EntityType type, String name, float shadowSize, String[] aliases) {
        super(type, name, shadowSize, aliases);
    }

    /** The model layer named after this adapter, e.g. "chest_minecart" → ModelPart.CHEST_MINECART. */
    public ModelPart getLayerLocation() {
        return new ModelPart(new ResourceLocation(this.getName()), "main");
    }

    // --- baking a layer: the names the subclasses use ---

    public PartModel bakeLayer(ModelPart layer) {
        return fromDefinition(layer);
    }

    public PartModel createModel(ModelPart layer) {
        return this.bakeLayer(layer);
    }

    public PartModel createHolder(ModelPart layer) {
        return this.bakeLayer(layer);
    }

    public PartModel bakeModelLayer(ModelPart layer) {
        return this.bakeLayer(layer);
    }

    public PartModel createPart(ModelPart layer) {
        return this.bakeLayer(layer);
    }

    // --- making the model ---

    @Override
    public Model createRenderer() {
        return this.createModel();
    }

    public Model createModel() {
        return this.createEntity();
    }

    public Model createEntity() {
        return this.newModelState();
    }

    public Model newModelState() {
        return this.createDefaultSpawn();
    }

    public Model createDefaultSpawn() {
        return this.createEntityData();
    }

    public Model createEntityData() {
        return this.createDefaultEntity();
    }

    /** The minecart model: the baked layer of this adapter, drawn whole. */
    public Model createDefaultEntity() {
        return new MinecartLayerModel(this.bakeLayer(this.getLayerLocation()));
    }

    // --- making the renderer ---

    @Override
    public TexturedModelHolder createBox(Model model, float shadowSize) {
        return this.createRenderer(model, shadowSize);
    }

    public TexturedModelHolder createRenderer(Model model, float shadowSize) {
        return this.newRenderer(model, shadowSize);
    }

    public TexturedModelHolder newRenderer(Model model, float shadowSize) {
        return this.createEntity(model, shadowSize);
    }

    public TexturedModelHolder createEntity(Model model, float shadowSize) {
        return this.createWrapper(model, shadowSize);
    }

    public TexturedModelHolder createWrapper(Model model, float shadowSize) {
        return this.createRenderState(model, shadowSize);
    }

    /** The minecart renderer for this adapter's layer, with the given model put in, as TntMinecartRenderSetup does. */
    public TexturedModelHolder createRenderState(Model model, float shadowSize) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        TntRendererBase renderer = new TntRendererBase(dispatcher.getEntityLayerRenderer(), this.getLayerLocation());
        if (!ClientEnv.MODEL_MINECART_FIELD.exists()) {
            ClientState.logWarnMessage("Field not found: RenderMinecart.modelMinecart");
            return null;
        }
        ClientEnv.setFieldValue(renderer, ClientEnv.MODEL_MINECART_FIELD, model);
        renderer.shadowRadius = shadowSize;
        return renderer;
    }

    // --- the parts ---

    @Override
    public String[] getNames() {
        return this.getPartNames();
    }

    @Override
    public PartModel createEntry(Model model, String part) {
        return this.getLayer(model, part);
    }

    public String[] getPartNames() {
        return MINECART_PARTS;
    }

    public PartModel getLayer(Model model, String partName) {
        return this.getBodyPart(model, partName);
    }

    /** A part of the minecart model by name; null for another model or an unknown name. */
    public PartModel getBodyPart(Model model, String partName) {
        if (!(model instanceof MinecartLayerModel)) {
            return null;
        }
        return ((MinecartLayerModel) model).root.findPart(partName);
    }

    /** The minecart model: one baked layer drawn whole with the entity's solid render type. */
    public static final class MinecartLayerModel extends Model {
        private final PartModel root;

        public MinecartLayerModel(PartModel root) {
            super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::entitySolid);
            this.root = root;
        }

        @Override
        public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            this.root.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
