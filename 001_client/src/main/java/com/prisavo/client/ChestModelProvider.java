/*
 * Describes the chest block entity's model parts. createRenderer builds a ChestTileRenderer, and
 * createEntry maps a part name to one of that renderer's part renderers. createBox binds those
 * parts to the chest renderer registered in the game's model manager. createEntry and createBox
 * return null when the model is not a ChestTileRenderer, and createBox also returns null when the
 * registered renderer is not a ChestRenderer.
 */
package com.prisavo.client;

public final class ChestModelProvider extends AbstractDescriptor {
    @Override
    public String[] getNames() {
        return new String[] { "", "", "" };
    }

    public ChestModelProvider() {
        super(BlockEntityType.CHEST, "chest", 0.0f);
    }

    @Override
    public Model createRenderer() {
        return new ChestTileRenderer();
    }

    @Override
    public PartModel createEntry(final Model model, final String root) {
        if (!(model instanceof ChestTileRenderer)) {
            return null;
        }
        final ChestTileRenderer chestModel = (ChestTileRenderer)model;
        if (root.equals("")) {
            return chestModel.lidRenderer;
        }
        // The "base" name selects the body renderer, not the base renderer.
        if (root.equals("base")) {
            return chestModel.bodyRenderer;
        }
        if (root.equals("")) {
            return chestModel.baseRenderer;
        }
        return null;
    }

    @Override
    public TexturedModelHolder createBox(final Model model, final float parentScale) {
        ModelManagerHolder modelManager = ClientState.getGameInstance().getModelManagerHolder();
        EntityDataHolder manager = modelManager.getTextureSlot(BlockEntityType.CHEST);
        if (!(manager instanceof ChestRenderer)) {
            return null;
        }
        // When the registered chest renderer has no model yet, a new ChestRenderer built from the
        // model set is bound instead; only the local variable changes, not the manager's slot.
        if (manager.getModel() == null) {
            manager = new ChestRenderer(modelManager.getModelSet());
        }
        if (model instanceof ChestTileRenderer) {
            return ((ChestTileRenderer)model).bindRenderers(manager);
        }
        ClientState.logWarnMessage("Not a chest model: " + model);
        return null;
    }
}
