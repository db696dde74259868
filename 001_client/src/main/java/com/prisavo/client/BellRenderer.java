package com.prisavo.client;

public final class BellRenderer extends ModelProvider2 {

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int i, int i1, float f, float f1, float f2, float f3) {
    }

    public EntityDataHolder bindModel(EntityDataHolder entityDataHolder) {
        if (!ReflectorInvoker.bellModelRenderer.exists()) {
            ClientState.logWarnMessage(("Field not found: TileEntityBellRenderer.modelRenderer"));
            return null;
        }
        ReflectorInvoker.bellModelRenderer.setValue(entityDataHolder, this.modelRenderer);
        return entityDataHolder;
    }

    public PartModel modelRenderer;

    public BellRenderer() {
        super(BlockRenderType::getEntityCutoutOutlined);
        ModelManagerHolder manager = ClientState.getGameInstance().getModelManager();
        SpawnLocator locator = new SpawnLocator(manager.getModels());
        this.modelRenderer = (PartModel) ReflectorInvoker.bellModelRenderer.getValue(locator);
    }
}
