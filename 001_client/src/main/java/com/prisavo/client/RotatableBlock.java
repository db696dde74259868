/*
 * Block with one ORIENTATION state, chosen on placement from the clicked face and rewritten by
 * rotate and mirror. canConnectTo decides whether two structure infos join by their orientations
 * and their "joint", "target" and "name" strings. Using the block hands its JigsawBlockEntity to
 * the player when player.isIdleWithoutFood() passes.
 */
package com.prisavo.client;

/**
 * Orientation is one property holding both the front and the top face. Every instance creates a
 * JigsawBlockEntity as its block entity.
 */
public final class RotatableBlock extends CustomBlock implements BlockEntityProvider, Bookmark
{
	public static final EnumProperty ORIENTATION = BlockStateProperties.ORIENTATION;

	public RotatableBlock(final BehaviorBuilder properties)
	{
		super(properties);
		// Any state not set explicitly faces north with up on top.
		this.setDefaultState(this.stateDefinition.getBaseState().withProperty(ORIENTATION, FrontAndTop.NORTH_UP));
	}

	@Override
	public void createBlockStateDefinition(final StateBuilder builder)
	{
		builder.add(ORIENTATION);
	}
	
	@Override
	public BlockState getCloneItemStack(final PositionedState context)
	{
		final Direction3 clickedFace = context.getClickedFace();
		// The clicked face becomes the front; for a top or bottom face the top is the opposite of
		// context.getSideFacing(), otherwise it is UP.
		final Direction3 facingDirection = clickedFace.getAxis() == Axis.Y ? context.getSideFacing().getOpposite() : Direction3.UP;
		return this.defaultBlockState().withProperty(ORIENTATION, FrontAndTop.fromDirections(clickedFace, facingDirection));
	}
	
	@Override
	public BlockState rotate(final BlockState state, final Mirror mirror)
	{
		// Both rotate and mirror rewrite only ORIENTATION, applying the given transform to the
		// stored FrontAndTop.
		return state.withProperty(ORIENTATION, mirror.transform((FrontAndTop)state.getValue(ORIENTATION)));
	}
	
	@Override
	public BlockState mirror(final BlockState state, final Rotation3 rotation)
	{
		return state.withProperty(ORIENTATION, rotation.transform((FrontAndTop)state.getValue(ORIENTATION)));
	}
	
	@Override
	public BlockEntity newBlockEntity(final BlockPos blockPos, final BlockState blockState)
	{
		return new JigsawBlockEntity(blockPos, blockState);
	}

	@Override
	public ActionResult onUse(final BlockState state, final Level level, final BlockPos pos, final Player player, final HandSlot hand, final BlockHitResult hit)
	{
		final BlockEntity blockEntity = level.findEntry(pos);
		if (blockEntity instanceof JigsawBlockEntity && player.isIdleWithoutFood())
		{
			player.onClickRecipe((JigsawBlockEntity)blockEntity);
			return ActionResult.fromBoolean(level.isClientSide);
		}
		else
		{
			// Without the block entity or the player check, other handlers get the interaction.
			return ActionResult.PASS;
		}
	}

	public static Direction3 getFacing(final BlockState state)
	{
		return ((FrontAndTop)state.getValue(ORIENTATION)).getFront();
	}

	public static Direction3 getUp(final BlockState state)
	{
		return ((FrontAndTop)state.getValue(ORIENTATION)).getTop();
	}

	public static boolean canConnectTo(final StructureBlockInfo thisInfo, final StructureBlockInfo neighbourInfo)
	{
		final Direction3 direction = getFacing(thisInfo.settings);
		final Direction3 neighbourDirection = getFacing(neighbourInfo.settings);
		final Direction3 upDirection = getUp(thisInfo.settings);
		final Direction3 neighbourUpDirection = getUp(neighbourInfo.settings);
		// A missing or unknown joint defaults to ALIGNED for horizontal fronts and ROLLABLE for
		// vertical ones; only ROLLABLE drops the rule that both tops must match.
		final boolean flag = JointType.byName(thisInfo.block.getString("joint")).orElseGet(() ->
		{
			return direction.getAxis().isHorizontal() ? JointType.ALIGNED : JointType.ROLLABLE;
		}) == JointType.ROLLABLE;
		// The fronts must also face each other, e.g. NORTH against SOUTH, and this info's "target"
		// must equal the neighbour's "name".
		return direction == neighbourDirection.getOpposite() && (flag || upDirection == neighbourUpDirection) && thisInfo.block.getString("target").equals(neighbourInfo.block.getString("name"));
	}
}
