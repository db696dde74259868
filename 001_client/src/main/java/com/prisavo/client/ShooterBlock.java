/*
 * Handles shear use on a block whose primary and secondary partners are the pumpkin stem and the
 * attached pumpkin stem. Using shears on the server replaces the block with a carved pumpkin
 * facing the clicked side, drops seeds, wears the shears and records the use. Any other item is
 * passed to the superclass.
 */
package com.prisavo.client;

public final class ShooterBlock extends AbstractHalfFeature {

    @Override
    public AttachedStemBlock getSecondary() {
        return (AttachedStemBlock) Blocks2.ATTACHED_PUMPKIN_STEM;
    }

    @Override
    public WallMountedBlock getPrimary() {
        return (WallMountedBlock) Blocks2.PUMPKIN_STEM;
    }

    @Override
    public ActionResult onUse(BlockState blockState, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult blockHitResult) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (itemStack.isItem(ItemRegistry.SHEARS)) {
            if (!level.isClientSide) {
                Direction3 direction = blockHitResult.getDirection();
                // When the top or bottom face is clicked, the carving faces back toward the player
                // instead.
                if (direction.getAxis() == Axis.Y) {
                    direction = player.getDirection().getOpposite();
                }
                level.playSoundAt(null, pos, SoundEventKeys.BLOCK_PUMPKIN_CARVE, MobType.BLOCKS, 1.0F, 1.0F);
                level.setBlock(pos, Blocks2.CARVED_PUMPKIN.defaultBlockState().withProperty(CarvedPumpkinBlock.facingProperty, direction), 11);

                // Four seeds spawn 0.65 blocks out from the centre toward the carved face and get
                // a small push that way, with up to 0.02 of random spread.
                ItemEntity itemEntity = new ItemEntity(level, (double) pos.getX() + 0.5 + (double) direction.getStepX() * 0.65, (double) pos.getY() + 0.1, (double) pos.getZ() + 0.5 + (double) direction.getStepZ() * 0.65, new ItemStack(ItemRegistry.PUMPKIN_SEEDS, 4));
                itemEntity.setDeltaMovement(0.05 * (double) direction.getStepX() + level.random.nextDouble() * 0.02, 0.05, 0.05 * (double) direction.getStepZ() + level.random.nextDouble() * 0.02);
                level.addFreshEntity(itemEntity);

                itemStack.hurtAndBreak(1, player, (p) -> p.broadcastBreakEvent(hand));
                level.sendToPlayer(player, Hand.SHEAR, pos);
                player.addStat(Stat.ITEM_USED.get(ItemRegistry.SHEARS));
            }
            // Both sides report the shears use as handled. The client returns true here, while all
            // world changes happen only on the server.
            return ActionResult.fromBoolean(level.isClientSide);
        } else {
            return super.onUse(blockState, level, pos, player, hand, blockHitResult);
        }
    }

    public ShooterBlock(BehaviorBuilder blockBehaviour) {
        super(blockBehaviour);
    }
}
