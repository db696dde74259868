/*
 * Item use that either starts a fire or lights a block. If the clicked block passes none of the
 * three checks, fire goes on the neighbouring space through the clicked face. Otherwise the
 * clicked block itself is set LIT. Both paths play the same sound, call sendToPlayer and can cost
 * one point of durability.
 */
package com.prisavo.client;

public final class IgniteItem extends Item {

	public IgniteItem(ItemProperties properties) {
		super(properties);
	}

	@Override
	public ActionResult useOnEntity(BlockRenderContext context) {
		Player player = context.getBlockEntity();
		Level level = context.getLevel();
		BlockPos pp = context.getBlockPos();
		BlockState block;
		// The fire path runs only when isStandalone, canGrow and isPoweredSide all fail. If any
		// one of them passes, the clicked block is lit instead.
		if (!SmokingBlock.isStandalone(block = level.getState(pp)) && (!CropBlock4.canGrow(block) && !ToggleBlock2.isPoweredSide(block))) {
			BlockPos firePos = pp.offset(context.getClickedFace());
			if (BaseFireBlock.canPlaceFire(level, firePos, context.getSideFacing())) {
				// The pitch ranges from 0.8 up to just under 1.2.
				level.playSoundAt(player, firePos, SoundEventKeys.ITEM_FLINTANDSTEEL_USE, MobType.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.4f + 0.8f);
				level.setBlock(firePos, BaseFireBlock.getFireState(level, firePos), 11);
				level.sendToPlayer(player, Hand.MAIN_HAND, pp);
				ItemStack itemstack = context.getItemStack();
				// Here the placement trigger and the durability cost apply only to a
				// ServerSidePlayer. The lighting path below only requires a non-null player.
				if (player instanceof ServerSidePlayer) {
					CriteriaTriggers.placedBlock.trigger((ServerSidePlayer)player, firePos, itemstack);
					itemstack.hurtAndBreak(1, player, p -> ((Player) p).broadcastBreakEvent(context.getHitResult()));
				}
				return ActionResult.fromBoolean(level.isClientSide());
			}
			// The neighbouring space cannot take fire, so nothing in the level changes.
			return ActionResult.FAIL;
		}
		level.playSoundAt(player, pp, SoundEventKeys.ITEM_FLINTANDSTEEL_USE, MobType.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.4f + 0.8f);
		level.setBlock(pp, block.withProperty(BlockStateProperties.LIT, true), 11);
		level.sendToPlayer(player, Hand.MAIN_HAND, pp);
		if (player != null) {
			context.getItemStack().hurtAndBreak(1, player, p -> ((Player) p).broadcastBreakEvent(context.getHitResult()));
		}
		return ActionResult.fromBoolean(level.isClientSide());
	}

}
