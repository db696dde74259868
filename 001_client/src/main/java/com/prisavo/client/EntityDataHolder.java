package com.prisavo.client;

import java.util.IdentityHashMap;

public interface EntityDataHolder extends TexturedModelHolder {
    IdentityHashMap holderMap = new IdentityHashMap();
    @Override
    default void setModel(OneOf pieceData) { holderMap.put(this,(BlockEntityType) pieceData.getRight().get()); }

    @Override
    default OneOf getModel() {
        BlockEntityType com;
        return  (com = ((BlockEntityType)holderMap.get(this))) == null ? null : OneOf.ofRight(com);
    }
    void renderItem(BlockEntity depositBlockEntity, float tickDelta, PoseStack matrices, Renderable vertexConsumers, int light, int overlay);
    @Override
    default void setTexture(ResourceLocation texture) {
    }

    default boolean canStoreData(BlockEntity itemBlockEntityStoreable) {
        return false;
    }

    default int getMaxStackSize() {
        return 64;
    }

    default boolean canInsertItem(BlockEntity depositBlockEntity, Vector3 entityPosition) {
        Vector3 player = Vector3.ofBlockCenter(depositBlockEntity.getPos());
        return player.isWithinDistance(entityPosition, getMaxStackSize());
    }

    @Override
    default ResourceLocation getTexture() {
        return null;
    }
}
