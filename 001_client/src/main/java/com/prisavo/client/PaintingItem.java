package com.prisavo.client;

/**
 * The item that hangs an entity of its type on the side of a block; the painting is the one such type.
 * The entity goes in front of the clicked wall face, and only where it can stay.
 */
public final class PaintingItem extends Item {
    private final EntityType type;

    public PaintingItem(EntityType type, ItemProperties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        Direction3 face = context.getClickedFace();
        // Only a wall face takes a hanging entity, and only the painting type is made here.
        if (!face.getAxis().isHorizontal() || this.type != EntityType.PAINTING) {
            return ActionResult.FAIL;
        }
        Level level = context.getLevel();
        PaintingEntity painting = new PaintingEntity(level, context.getBlockPos().offset(face), face);
        if (!painting.canStayHere()) {
            return ActionResult.CONSUME;
        }
        if (!level.isClientSide && level instanceof ServerLevel) {
            ((ServerLevel) level).addFreshEntity(painting);
            context.getItemStack().shrink(1);
        }
        return ActionResult.fromBoolean(level.isClientSide);
    }
}
