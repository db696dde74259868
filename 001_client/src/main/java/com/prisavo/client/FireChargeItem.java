package com.prisavo.client;

import java.util.Random;

public final class FireChargeItem extends Item
{
	public FireChargeItem(final ItemProperties settings)
	{
		super(settings);
	}

	@Override
	public ActionResult useOnEntity(final BlockRenderContext context)
	{
		final Level level = context.getLevel();
		final BlockPos pos = context.getBlockPos();
		final BlockState state = level.getState(pos);
		boolean placed = false;

		// A qualifying clicked block is lit in place with LIT true. Otherwise fire is tried on the
		// neighbour at the clicked face.
		if(SmokingBlock.isStandalone(state) || CropBlock4.canGrow(state) || ToggleBlock2.isPoweredSide(state))
		{
			playPlaceSound(level, pos);
			level.setBlockAndUpdate(pos, state.withProperty(BlockStateProperties.LIT, true));
			level.sendToPlayer(context.getBlockEntity(), Hand.BLOCK_PLACE, pos);
			placed = true;
		}
		else
		{
			final BlockPos offset = pos.offset(context.getClickedFace());

			if(BaseFireBlock.canPlaceFire(level, offset, context.getSideFacing()))
			{
				playPlaceSound(level, offset);
				level.setBlockAndUpdate(offset, BaseFireBlock.getFireState(level, offset));
				level.sendToPlayer(context.getBlockEntity(), Hand.BLOCK_PLACE, offset);
				placed = true;
			}
		}

		if(placed)
		{
			// Each success uses up one item. A failure leaves the stack untouched and returns
			// FAIL.
			context.getItemStack().shrink(1);
			return ActionResult.fromBoolean(level.isClientSide);
		}
		else
		{
			return ActionResult.FAIL;
		}
	}

	private void playPlaceSound(final Level level, final BlockPos pos)
	{
		final Random random = level.getRandom();
		// Pitch is 1.0 plus 0.2 times the difference of two random floats, so it falls between 0.8
		// and 1.2 and clusters near 1.0.
		level.playSoundAt(null, pos, SoundEventKeys.ITEM_FIRECHARGE_USE, MobType.BLOCKS, 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
	}
}
