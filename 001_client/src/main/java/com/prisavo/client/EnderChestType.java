/*
 * Describes the ender chest block entity model. It maps part ids to parts of a
 * `ChestTileRenderer`, creates that model, and binds it to the chest renderer held by the game's
 * model manager.
 */
package com.prisavo.client;

public final class EnderChestType extends AbstractDescriptor {

    public EnderChestType() {
        super(BlockEntityType.ENDER_CHEST, "ender_chest", 0.0F);
    }

    @Override
    public PartModel createEntry(Model renderer, String id) {
        // Any model other than a `ChestTileRenderer` yields null.
        if (!(renderer instanceof ChestTileRenderer)) {
            return null;
        } else {
            ChestTileRenderer chestBlockRenderer = (ChestTileRenderer) renderer;
            if (id.equals("")) {
                return chestBlockRenderer.lidRenderer;
            } else if (id.equals("base")) {
                return chestBlockRenderer.bodyRenderer;
            } else {
                return id.equals("") ? chestBlockRenderer.baseRenderer : null;
            }
        }
    }

    @Override
    public String[] getNames() {
        return new String[]{"", "", ""};
    }

    @Override
    public Model createRenderer() {
        return new ChestTileRenderer();
    }

    @Override
    public TexturedModelHolder createBox(Model provider, float scale) {

        ModelManagerHolder entityModels = ClientState.getGameInstance().getModelManagerHolder();

        EntityDataHolder tileEntityRenderDispatcher;

        // The holder registered for `ENDER_CHEST` must be a `ChestRenderer`; otherwise no box is
        // built.
        if (!((tileEntityRenderDispatcher = entityModels.getHolder(BlockEntityType.ENDER_CHEST)) instanceof ChestRenderer)) {

            return null;

        } else {

            // A holder without a model is replaced, for this call only, by a new `ChestRenderer`
            // made from the model manager's atlas. The manager itself is not updated.
            if (tileEntityRenderDispatcher.getModel() == null) {

                tileEntityRenderDispatcher = new ChestRenderer(entityModels.getAtlas());
            }

            if (!(provider instanceof ChestTileRenderer)) {
                // A provider that is not a chest model is logged as a warning and yields null
                // instead of failing.
                ClientState.logWarnMessage("Not a chest model: " + provider);
                return null;
            } else {
                return ((ChestTileRenderer) provider).bindRenderers(tileEntityRenderDispatcher);
            }
        }
    }
}
