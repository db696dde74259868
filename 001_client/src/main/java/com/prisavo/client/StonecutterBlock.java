/*
 * Stonecutter block with a horizontal facing and a low box shape. Using it on the server opens a
 * stonecutter menu through getMenuProvider and records a stat; on the client it reports SUCCESS
 * without opening anything. The rotate and mirror overrides turn the stored facing.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class StonecutterBlock extends CustomBlock {
	public static final EnumOptionGroup FACING = FacingBlockBase.facingProperty;
	/**
	 * Full width and 9 of 16 units tall; getShape returns this shape for every state.
	 */
	public static final VoxelShape SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 9.0, 16.0);
	private static final TextNode TITLE = new TranslatableComponent("container.stonecutter");

	@Override
	public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
		if (level.isClientSide) {
			return ActionResult.SUCCESS;
		}
		player.openMenu(state.getMenuProvider(level, pos));
		player.awardStat(Stat.INTERACT_WITH_STONECUTTER);
		return ActionResult.CONSUME;
	}

	@Override
	public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium medium) {
		// Path-finding checks always get false for this block.
		return false;
	}

	@Override
	public RenderType getRenderType(BlockState state) {
		return RenderType.MODEL;
	}

	@Override
	public boolean propagatesSkylightDown(BlockState state) {
		return true;
	}

	@Override
	@Nullable
	public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		// Each menu gets a lookup bound to this level and position, created when the menu is
		// opened.
		return new SimpleMenuProvider((id, inventory, player) -> new StonecutterMenu(id, inventory, EntityLookup.create(level, pos)), TITLE);
	}

	public StonecutterBlock(BehaviorBuilder properties) {
		super(properties);
		setDefaultState(stateDefinition.any().withProperty(FACING, Direction3.NORTH));
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(FACING);
	}

	@Override
	public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
		return SHAPE;
	}

	@Override
	public BlockState mirror(BlockState state, Rotation3 rotation) {
		return state.withProperty(FACING, rotation.rotate((Direction3) state.getValue(FACING)));
	}

	@Override
	public BlockState getCloneItemStack(PositionedState context) {
		// On placement, the facing is set opposite to the side facing reported by the context.
		return defaultBlockState().withProperty(FACING, context.getSideFacing().getOpposite());
	}

	@Override
	public BlockState rotate(BlockState state, Mirror mirror) {
		return state.rotate(mirror.rotationFor((Direction3) state.getValue(FACING)));
	}
}
