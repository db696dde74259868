/*
 * Base for structure pieces that carry a WorldType variant. The variant's ordinal is saved to the
 * piece's tag and read back through WorldType.byId when the piece is rebuilt from a tag. The
 * variant's under, top and filler states decide where the piece may be placed. replaceIfEligible
 * writes a state only over a block that is air or has no occlusion, and the two area checks test
 * for occlusion along a row or for solid material on the shell around the piece's bounds.
 */
package com.prisavo.client;

public abstract class AbstractFaceBlock extends StructurePiece
{
	public WorldType variant;
	
	@Override
	public void addAdditionalData(ServerLevel level, CompoundTag tag)
	{
		// Only the ordinal is stored, so reordering the WorldType constants changes which variant
		// an already saved piece reads back in the tag constructor.
		tag.putInt("", this.variant.ordinal());
	}
	
	@Override
	public boolean canPlace(BlockAccess level, int x, int y, int z, BoundingBox2 box)
	{
		BlockState blockstate = this.getStateIfInside(level, x, y, z, box);
		// True only when the state at the local position, as getStateIfInside returns it, is not
		// air and shares no behaviour with the variant's under, top or filler state.
		return !blockstate.isBehaviour(this.variant.getUnderState().getBehaviour()) && !blockstate.isBehaviour(this.variant.getTopState().getBehaviour()) && !blockstate.isBehaviour(this.variant.getFillerState().getBehaviour()) && !blockstate.isBehaviour(Blocks.AIR);
	}
	
	public void replaceIfEligible(StreamSource level, BoundingBox2 box, BlockState state, int x, int y, int z)
	{
		// Nothing is written when isBelowHeightmap fails for this local position.
		if (this.isBelowHeightmap(level, x, y, z, box)) 
		{
			MutableVec3 blockpos = this.getWorldPos(x, y, z);
			BlockState blockstate = level.getState(blockpos);
			
			// Only air or blocks without occlusion are replaced, so blocks already in place that
			// occlude stay; flag 2 is passed straight to setBlock.
			if (blockstate.isNoOcclusion() || blockstate.isBehaviour(Blocks.AIR)) 
			{
				level.setBlock(blockpos, state, 2);
			}
		}
	}
	
	public boolean isAreaClear(BestPathSearch level, BoundingBox2 box, int minX, int maxX, int y, int z)
	{
		// Scans x from minX to maxX inclusive, one layer above y. The first position without
		// occlusion makes the area not clear, and an empty range (minX greater than maxX) returns
		// true.
		for (int i = minX; i <= maxX; ++i) 
		{
			if (this.getStateIfInside(level, i, y + 1, z, box).isNoOcclusion()) 
			{
				return false;
			}
		}

		return true;
	}
	
	public boolean hasAdjacentBlock(BestPathSearch level, BoundingBox2 box)
	{
		// The piece's box is grown by one in each direction and clipped to the given box; for
		// example, a piece spanning x 10..20 with a box spanning x 0..15 gives x 9..15.
		int i = Math.max(this.boundingBox.getMinX() - 1, box.getMinX());
		int j = Math.max(this.boundingBox.getMinY() - 1, box.getMinY());
		int k = Math.max(this.boundingBox.getMinZ() - 1, box.getMinZ());
		int l = Math.min(this.boundingBox.getMaxX() + 1, box.getMaxX());
		int i1 = Math.min(this.boundingBox.getMaxY() + 1, box.getMaxY());
		int j1 = Math.min(this.boundingBox.getMaxZ() + 1, box.getMaxZ());
		MutableVec3 blockpos$mutable = new MutableVec3();
		
		// Checks the bottom and top layers first, then the two z faces, then the two x faces of
		// that grown box, returning at the first solid material; edges and corners are read more
		// than once.
		for (int k1 = i; k1 <= l; ++k1) 
		{
			for (int l1 = k; l1 <= j1; ++l1) 
			{
				if (level.getState(blockpos$mutable.setComponents(k1, j, l1)).getMaterial().isSolid()) 
				{
					return true;
				}

				if (level.getState(blockpos$mutable.setComponents(k1, i1, l1)).getMaterial().isSolid()) 
				{
					return true;
				}
			}
		}

		for (int i2 = i; i2 <= l; ++i2) 
		{
			for (int k2 = j; k2 <= i1; ++k2) 
			{
				if (level.getState(blockpos$mutable.setComponents(i2, k2, k)).getMaterial().isSolid()) 
				{
					return true;
				}

				if (level.getState(blockpos$mutable.setComponents(i2, k2, j1)).getMaterial().isSolid()) 
				{
					return true;
				}
			}
		}

		for (int j2 = k; j2 <= j1; ++j2) 
		{
			for (int l2 = j; l2 <= i1; ++l2) 
			{
				if (level.getState(blockpos$mutable.setComponents(i, l2, j2)).getMaterial().isSolid()) 
				{
					return true;
				}

				if (level.getState(blockpos$mutable.setComponents(l, l2, j2)).getMaterial().isSolid()) 
				{
					return true;
				}
			}
		}

		return false;
	}
	
	public AbstractFaceBlock(StructurePieceType type, CompoundTag tag)
	{
		super(type, tag);
		// Reads back the ordinal that addAdditionalData wrote.
		this.variant = WorldType.byId(tag.getInt(""));
	}
	
	public AbstractFaceBlock(StructurePieceType type, int genDepth, WorldType variant, BoundingBox2 box)
	{
		super(type, genDepth, box);
		this.variant = variant;
	}
}
