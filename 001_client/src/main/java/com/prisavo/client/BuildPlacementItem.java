/*
 * Block item whose placement can be redirected along a line of blocks of its own kind. Clicking a
 * block of another kind places at the clicked spot, unless the support distance there is 7.
 * Clicking one of its own blocks walks outward until it finds a replaceable spot.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class BuildPlacementItem extends BlockItem
{
	@Override
	public boolean shouldCheckSurvival()
	{
		return false;
	}

	@Override
	@Nullable
	public PositionedState adjustContext(final PositionedState context)
	{
		final BlockPos pos = context.getBlockPos();
		final Level level = context.getLevel();

		if(!level.getState(pos).isBehaviour(getBlock()))
		{
			// A support distance of exactly 7 rejects the placement; any other distance keeps the
			// context unchanged.
			return StemBlock.getDistanceToSupport(level, pos) == 7 ? null : context;
		}
		else
		{
			// When isMaterialSolid is true, the walk follows the clicked face, reversed if
			// isInside. Otherwise it goes up, or toward the side facing when the top face was
			// clicked.
			final Direction3 direction = context.isMaterialSolid() ? context.isInside() ? context.getClickedFace().getOpposite() : context.getClickedFace() : context.getClickedFace() == Direction3.UP ? context.getSideFacing() : Direction3.UP;
			MutableVec3 mutable = pos.mutable().offsetBy(direction);
			int space = 0;

			// only horizontal steps count towards the limit
			while(space < 7)
			{
				// The bounds check runs only on the server. Leaving the level ends the search, and
				// a server player who went above the build height is told the last usable Y, which
				// is limit - 1.
				if(!level.isClientSide && !level.isPositionInBounds(mutable))
				{
					final int limit = level.getMaxBuildHeight();

					if(context.getBlockEntity() instanceof ServerSidePlayer && mutable.getY() >= limit)
					{
						((ServerSidePlayer)context.getBlockEntity()).sendChatMessage(new TranslatableComponent("build.tooHigh", limit - 1).withStyle(ChatColor.RED), ChatMessageType.GAME_INFO, Util.NIL_UUID);
					}

					break;
				}

				final BlockState state = level.getState(mutable);

				if(state.isBehaviour(getBlock()))
				{
					mutable.offsetBy(direction);

					// Only horizontal steps raise space. For example, seven matching blocks to the
					// east end the loop with null, while a vertical column is limited only by the
					// block checks and the server bounds check.
					if(direction.getAxis().isHorizontal())
					{
						space++;
					}
				}
				else
				{
					// The first block of another kind decides the result: if it can be replaced,
					// the context is moved there; otherwise placement fails.
					return state.canBeReplaced(context) ? PositionedState.offsetBy(context, mutable, direction) : null;
				}
			}

			return null;
		}
	}

	public BuildPlacementItem(final CustomBlock block, final ItemProperties properties)
	{
		super(block, properties);
	}
}
