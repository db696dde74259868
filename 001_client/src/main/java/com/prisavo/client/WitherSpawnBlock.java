/*
 * Sign block of head type WITHER_SKELETON that builds a wither from a 3×3 structure. Two lazily
 * built patterns share a body of PATTERN_FLAG blocks in the middle row and bottom centre, with air
 * in the bottom corners. The fill pattern has no where clause for its blank top row and backs
 * canSpawnWither. The flower pattern demands PATTERN_BLOCK_1 or PATTERN_BLOCK_2 across the top,
 * and setPlacedBy checks it through spawnWither.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WitherSpawnBlock extends StandingSignBlock
{
	@Nullable
	private static PatternMatcher fillPattern;
	@Nullable
	private static PatternMatcher flowerPattern;

	private static PatternMatcher getFillPattern()
	{
		if(fillPattern == null)
		{
			fillPattern = PatternBuilder.start()
				.aisle("   ", "###", "~#~")
				.where('#', (p) -> p.getState().hasFlag(BlockTags.PATTERN_FLAG))
				.where('~', CachedLookup.stateFilter(TypePredicate.of(Material.air)))
				.build();
		}
		return fillPattern;

	}

	private static PatternMatcher getFlowerPattern()
	{
		if(flowerPattern == null)
		{
			flowerPattern = PatternBuilder.start()
				.aisle("^^^", "###", "~#~")
				.where('#', (p) -> p.getState().hasFlag(BlockTags.PATTERN_FLAG))
				.where('^', CachedLookup.stateFilter(BlockStatePredicate
				.of(Blocks2.PATTERN_BLOCK_1)
				.or(BlockStatePredicate.of(Blocks2.PATTERN_BLOCK_2))))
				.where('~', CachedLookup.stateFilter(TypePredicate.of(Material.air)))
				.build();
		}
		return flowerPattern;
	}

	public WitherSpawnBlock(final BlockBehaviour properties)
	{
		super(HeadType.WITHER_SKELETON, properties);
	}

	public static boolean canSpawnWither(final Level level, final BlockPos pos, final ItemStack stack)
	{
		// Requires room for the two rows below the skull above the minimum build height, a level
		// that is not peaceful, and the server side.
		if(stack.isItem(ItemRegistry.WITHER_SKELETON_SKULL)
		&& pos.getY() >= level.getMinBuildHeight() + 2 
		&& level.getDifficulty() != Difficulty.PEACEFUL
		&& !level.isClientSide)
		{
			return getFillPattern().find(level, pos) != null;
		}
		return false;
	}

	public static void spawnWither(final Level level, final BlockPos pos, final SkullBlockEntity blockEntity)
	{
		// The placed block's own state must be one of the two top-row blocks.
		if(!level.isClientSide
		&& (blockEntity.getBlockState().isBlock(Blocks2.PATTERN_BLOCK_1)
		||  blockEntity.getBlockState().isBlock(Blocks2.PATTERN_BLOCK_2))
		&& pos.getY() >= level.getMinBuildHeight() && level.getDifficulty() != Difficulty.PEACEFUL)
		{
			PatternMatcher pattern = getFlowerPattern();
			PatternMatch match = pattern.find(level, pos);
			if(match != null)
			{
				for(int i = 0; i < pattern.getWidth(); ++i)
				{
					for (int j = 0; j < pattern.getHeight(); ++j)
					{
						CachedLookup worldBlock = match.getBlock(i, j, 0);
						// Each of the nine matched cells becomes SPECIAL_BLOCK_2 with flag 2 and
						// is reported by a level event carrying its previous state id.
						level.setBlock(worldBlock.getPos(), Blocks2.SPECIAL_BLOCK_2.defaultBlockState(), 2);
						level.levelEventAtCentered(2001, worldBlock.getPos(), CustomBlock.getStateId(worldBlock.getState()));
					}
				}
				WitherBoss witherEntity = EntityType.WITHER.create(level);
				// Cell (1, 2) is the middle of the bottom row; the wither stands 0.55 above it and
				// faces 0 or 90 degrees according to the pattern's forward axis.
				BlockPos posAt = match.getBlock(1, 2, 0).getPos();
				witherEntity.moveTo((double)posAt.getX() + 0.5D, (double)posAt.getY() + 0.55D, (double)posAt.getZ() + 0.5D, match.getForwards().getAxis() == Axis.X ? 0.0F : 90.0F, 0.0F);
				witherEntity.yHeadRot = match.getForwards().getAxis() == Axis.X ? 0.0F : 90.0F;
				witherEntity.beginInvulnerability();

				// Players within 50 blocks of the wither's bounding box get the summon trigger
				// before the wither is added to the level.
				for(ServerSidePlayer playerEntity : level.getEntitiesOfClassDefault(ServerSidePlayer.class, witherEntity.getBoundingBox().inflate(50.0D)))
				{
					CriteriaTriggers.SUMMONED_ENTITY.trigger(playerEntity, witherEntity);
				}
				level.addFreshEntity(witherEntity);
				// The second pass runs notifyNeighbors on every cell, after the wither exists.
				for (int j = 0; j < pattern.getWidth(); ++j)
				{
					for (int k = 0; k < pattern.getHeight(); ++k)
					{
						CachedLookup worldBlock1 = match.getBlock(j, k, 0);
						level.notifyNeighbors(worldBlock1.getPos(), Blocks2.SPECIAL_BLOCK_2);
					}
				}
			}
		}
	}

	@Override
	public void setPlacedBy(final Level level, final BlockPos pos, final BlockState state, @Nullable final LivingEntity placer, final ItemStack stack)
	{
		super.setPlacedBy(level, pos, state, placer, stack);
		BlockEntity tileEntity = level.findEntry(pos);
		if(tileEntity instanceof SkullBlockEntity)
		{
			spawnWither(level, pos, (SkullBlockEntity)tileEntity);
		}
	}
}
