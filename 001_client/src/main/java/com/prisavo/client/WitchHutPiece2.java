/*
 * A 7 by 7 by 9 hut structure piece, placed at y 64 and turned toward a random horizontal
 * direction. postProcessChunk stops unless computeGroundLevel succeeds; it then lays floor, walls,
 * pillars, fittings and a stair roof, all clipped to the box it is given. After that it spawns one
 * witch and one cat at local spot (2,2,5), each only in a call whose box contains that spot. The
 * hasWitch and hasCat flags stop a second spawn. They are saved under "Witch" and "Cat" and read
 * back by the tag constructor, so a reloaded piece does not spawn the mobs again.
 */
package com.prisavo.client;

import java.util.Random;

public final class WitchHutPiece2 extends SizedStructurePiece {
	
	/**
	 * Each flag turns true once and never turns back, so later calls and reloads skip that spawn.
	 */
	private boolean hasWitch;
	private boolean hasCat;
	
	public WitchHutPiece2(Random random, int x, int z)
	{
		// The piece is 7 wide, 7 high and 9 deep at height 64; a random horizontal facing sets how
		// local coordinates map to world ones.
		super(StructurePieceType.WITCH_HUT, x, 64, z, 7, 7, 9, randomHorizontalDirection(random));
	}
	
	private void spawnCat(Container world, BoundingBox2 box)
	{
		// The flag is checked and set before the cat is created, so a second call with a box
		// holding the spot adds no second cat.
		if (!hasCat)
		{
			// Same local spot as the witch, so both mobs spawn on one floor cell.
			final BlockPos pos = getWorldPos(2, 2, 5);
			if (box.isInside(pos))
			{
				hasCat = true;
				final Cat cat = (Cat) EntityType.CAT.create(world.getLevel());
				cat.setPersistenceRequired();
				// Adding 0.5 to x and z centres the mob on its block, so block x 10 becomes 10.5.
				cat.moveTo(pos.getX() + 0.5d, pos.getY(), pos.getZ()
				  + 0.5d, 0.0f, 0.0f);
				cat.finalizeSpawn(world, world.getLocalDifficulty(pos),
				  MobSpawnReason.STRUCTURE, (TagInterface) null, (CompoundTag) null);
				world.forEachMember(cat);
			}
		}
	}
	
	@Override
	public boolean postProcessChunk(StreamSource world, FeatureLookup features, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos columnPos, BlockPos origin)
	{
		// If computeGroundLevel fails, nothing is placed and false is returned.
		if (!computeGroundLevel(world, box, 0)) return false;
		// Corners are local (x1,y1,z1) to (x2,y2,z2); this box is the floor at local y 1, spanning
		// x 1 to 5 and z 1 to 7. Later calls overwrite blocks already placed, so their order
		// matters.
		generateBox(world, box, 1, 1, 1, 5, 1, 7, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 1, 4, 2, 5, 4, 7, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 2, 1, 0, 4, 1, 0, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 2, 2, 2, 3, 3, 2, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 1, 2, 3, 1, 3, 6, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 5, 2, 3, 5, 3, 6, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 2, 2, 7, 4, 3, 7, Blocks2.WALL_BLOCK.defaultBlockState(),
		  Blocks2.WALL_BLOCK.defaultBlockState(), false);
		// Four corner pillars, at x 1 and 5 and z 2 and 7, from local y 0 to 3.
		generateBox(world, box, 1, 0, 2, 1, 3, 2, Blocks2.PILLAR_BLOCK.defaultBlockState(),
		  Blocks2.PILLAR_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 5, 0, 2, 5, 3, 2, Blocks2.PILLAR_BLOCK.defaultBlockState(),
		  Blocks2.PILLAR_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 1, 0, 7, 1, 3, 7, Blocks2.PILLAR_BLOCK.defaultBlockState(),
		  Blocks2.PILLAR_BLOCK.defaultBlockState(), false);
		generateBox(world, box, 5, 0, 7, 5, 3, 7, Blocks2.PILLAR_BLOCK.defaultBlockState(),
		  Blocks2.PILLAR_BLOCK.defaultBlockState(), false);
		placeBlock(world, Blocks2.OPENING_BLOCK.defaultBlockState(),
		  2, 3, 2, box);
		placeBlock(world, Blocks2.OPENING_BLOCK.defaultBlockState(),
		  3, 3, 7, box);
		placeBlock(world, Blocks2.SIDE_WINDOW_BLOCK.defaultBlockState(),
		  1, 3, 4, box);
		placeBlock(world, Blocks2.SIDE_WINDOW_BLOCK.defaultBlockState(),
		  5, 3, 4, box);
		placeBlock(world, Blocks2.SIDE_WINDOW_BLOCK.defaultBlockState(),
		  5, 3, 5, box);
		placeBlock(world, Blocks2.WALL_DECOR_BLOCK.defaultBlockState(),
		  1, 3, 5, box);
		placeBlock(world, Blocks2.LEFT_FURNITURE_BLOCK.defaultBlockState(),
		  3, 2, 6, box);
		placeBlock(world, Blocks2.RIGHT_FURNITURE_BLOCK.defaultBlockState(),
		  4, 2, 6, box);
		placeBlock(world, Blocks2.OPENING_BLOCK.defaultBlockState(),
		  1, 2, 1, box);
		placeBlock(world, Blocks2.OPENING_BLOCK.defaultBlockState(),
		  5, 2, 1, box);
		// One roof stair state for each facing. The edge boxes at y 4 then run north along z 1,
		// south along z 8, and east and west along x 0 and x 6.
		final BlockState northStairs = Blocks2.ROOF_STAIRS_BLOCK.defaultBlockState().withProperty(StairBlock.FACING,
		  Direction3.NORTH);
		final BlockState eastStairs = Blocks2.ROOF_STAIRS_BLOCK.defaultBlockState().withProperty(StairBlock.FACING,
		  Direction3.EAST);
		final BlockState westStairs = Blocks2.ROOF_STAIRS_BLOCK.defaultBlockState().withProperty(StairBlock.FACING,
		  Direction3.WEST);
		final BlockState southStairs = Blocks2.ROOF_STAIRS_BLOCK.defaultBlockState().withProperty(StairBlock.FACING,
		  Direction3.SOUTH);
		generateBox(world, box, 0, 4, 1, 6, 4, 1, northStairs, northStairs, false);
		generateBox(world, box, 0, 4, 2, 0, 4, 7, eastStairs, eastStairs, false);
		generateBox(world, box, 6, 4, 2, 6, 4, 7, westStairs, westStairs, false);
		generateBox(world, box, 0, 4, 8, 6, 4, 8, southStairs, southStairs, false);
		// The four corners overwrite the straight stairs just placed there with outer shapes, so
		// the roof edges turn the corner.
		placeBlock(world, northStairs.withProperty(StairBlock.SHAPE, StairsShape.OUTER_RIGHT), 0, 4, 1, box);
		placeBlock(world, northStairs.withProperty(StairBlock.SHAPE, StairsShape.OUTER_LEFT), 6, 4, 1, box);
		placeBlock(world, southStairs.withProperty(StairBlock.SHAPE, StairsShape.OUTER_LEFT), 0, 4, 8, box);
		placeBlock(world, southStairs.withProperty(StairBlock.SHAPE, StairsShape.OUTER_RIGHT), 6, 4, 8, box);
		// z takes 2 and 7 and x takes 1 and 5, so the loop covers exactly the four corner pillars
		// and extends each down from local y -1.
		for (int z = 2; z <= 7; z += 5)
		{
			for (int x = 1; x <= 5; x += 4)
			{
				this.fillColumnDown(world, Blocks2.PILLAR_BLOCK.defaultBlockState(), x, -1,
				  z, box);
			}
		}
		// Same once-only pattern as spawnCat; the witch is created, positioned, finalized and
		// added before the cat.
		if (!hasWitch)
		{
			final BlockPos pos = getWorldPos(2, 2, 5);
			if (box.isInside(pos))
			{
				hasWitch = true;
				final PotionDrinker witch = (PotionDrinker) EntityType.WITCH.create(world.getLevel());
				witch.setPersistenceRequired();
				witch.moveTo(pos.getX() + 0.5d, pos.getY(), pos.getZ()
				  + 0.5d, 0.0f, 0.0f);
				witch.finalizeSpawn(world, world.getLocalDifficulty(pos),
				  MobSpawnReason.STRUCTURE, (TagInterface) null, (CompoundTag) null);
				world.forEachMember(witch);
			}
		}
		spawnCat(world, box);
		return true;
	}
	@Override
	public void addAdditionalData(ServerLevel level, CompoundTag tag)
	{
		// The parent writes its data first; the "Witch" and "Cat" keys must match the ones the tag
		// constructor reads.
		super.addAdditionalData(level, tag);
		tag.putBoolean("Witch", hasWitch);
		tag.putBoolean("Cat", hasCat);
	}
	
	/**
	 * Rebuilds a saved piece. The restored flags keep mobs that were already spawned from spawning
	 * again.
	 */
	public WitchHutPiece2(ServerLevel level, CompoundTag tag)
	{
		super(StructurePieceType.WITCH_HUT, tag);
		hasWitch = tag.getBoolean("Witch");
		hasCat = tag.getBoolean("Cat");
	}
}
