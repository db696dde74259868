/*
 * Ground navigation for a walking mob: it builds paths with a walk node evaluator, shifts
 * requested targets to standable heights, and decides whether a straight walk between two points
 * is possible. canMoveDirectly steps cell by cell along the straight line and asks isPathClear at
 * each cell. isPathClear first checks the whole body box through isAreaClear, then checks each
 * floor column ahead for passable ground, an acceptable malus and no fire or damage. moveControl
 * is replaced each time createNodeEvaluator runs, and the door methods read and write that
 * evaluator's flag. With removeBlockedNodes set, trimPathNodes cuts the path at its first sunlit
 * node.
 */
package com.prisavo.client;

import java.util.Iterator;

public class GroundPathNavigator extends PathNavigator {
	
	public void setCanOpenDoors(boolean canOpenDoor) {
		moveControl.setHidden(canOpenDoor);
	}
	
	private boolean isPathClear(int xStart, int yStart, int zStart, int xSize, int ySize, int zSize, Vector3 vec, double xDir, double zDir) {
		// Centres the box on the given cell: for xSize=3 at x=10, the scan covers x=9 to 11.
		xStart -= xSize / 2;
		zStart -= zSize / 2;
		if (!isAreaClear(xStart, yStart, zStart, xSize, ySize, zSize, vec, xDir, zDir)) return false;
		for(int b = xStart; b < xStart + xSize; ++b) {
			for(int c = zStart; c < zStart + zSize; ++c) {
				// Columns whose centre lies behind the start point, relative to the direction, are
				// skipped.
				if ((((double)b + 0.5D) - vec.x) * xDir + (((double)c + 0.5D) - vec.z) * zDir < (double)0.0F) continue;
				// The block under the feet must be passable ground; water, lava and open nodes
				// there fail the check.
				PathType pathnodetype = moveControl.createChunkInWorld(level, b, yStart - 1, c, mob, xSize, ySize, zSize, true, true);
				if (!isPassable(pathnodetype)) return false;
				pathnodetype = moveControl.createChunkInWorld(level, b, yStart, c, mob, xSize, ySize, zSize, true, true);
				float f = mob.getPathfindingMalus(pathnodetype);
				// A malus below 0 or at 8 and above rejects the direct walk.
				if (f < 0.0F || f >= 8.0F) return false;
				if (pathnodetype == PathType.DAMAGE_FIRE || pathnodetype == PathType.DANGER_FIRE || pathnodetype == PathType.DAMAGE_OTHER) return false;
			}
		}
		
		return true;
	}
	
	public void setRemoveBlockedNodes(boolean pAvoidSun) {
		this.removeBlockedNodes = pAvoidSun;
	}
	
	private int findGroundY() {
		// A mob that is in water and can float uses the first non-water block above it as its Y;
		// after more than 16 water blocks the scan gives up and uses the mob's own block Y.
		if (this.mob.isInWater() && this.canFloat()) {
			int startY = this.mob.getBlockY();
			BlockState state = this.level.getState(new BlockPos(this.mob.getX(), startY, this.mob.getZ()));
			int indexAmount = 0;
			
			while(state.isBehaviour(Blocks.WATER)) {
				state = this.level.getState(new BlockPos(this.mob.getX(), ++startY, this.mob.getZ()));
				++indexAmount;
				if (indexAmount > 16) return this.mob.getBlockY();
			}
			
			return startY;
		} else {
			// Otherwise Y is rounded to the nearest block by adding 0.5 before flooring, so 64.6
			// gives 65.
			return MathUtils.floorToInt(this.mob.getY() + 0.5D);
		}
	}
	
	public boolean canEnterDoors() {
		return moveControl.getFlag();
	}
	
	@Override
	public boolean canNavigate() {
		// Navigation is allowed while on ground, while canUpdatePath holds, or while riding.
		if (!mob.isOnGround() && !canUpdatePath() && !mob.isPassenger()) return false;
		return true;
	}
	
	@Override
	public AStarPathFinder createNodeEvaluator(int pMaxVisitedNodes) {
		// Each call builds a new evaluator that starts with its flag set, so a flag set earlier
		// through setAllowsDoors is lost.
		moveControl = new WalkNodeEvaluator();
		moveControl.setFlag(true);
		return new AStarPathFinder(moveControl, pMaxVisitedNodes);
	}
	
	/**
	 * Used for the block under each column in isPathClear; only WATER, LAVA and OPEN count as not
	 * passable.
	 */
	public boolean isPassable(PathType pNodeType) {
		if (pNodeType == PathType.WATER) return false;
		if (pNodeType == PathType.LAVA) return false;
		if (pNodeType == PathType.OPEN) return false;
		return true;
	}
	
	@Override
	public Path3 createPathTo(BlockPos pPos, int pAccuracy) {
		// A target in a non-occluding block is moved down to the first occluding block, and the
		// path goes to the block above it. If that scan reaches the minimum build height, it scans
		// upward instead and uses the first occluding block it finds, or the maximum height.
		if (level.getState(pPos).isNoOcclusion()) {
			BlockPos downPos = pPos.down();
			
			while(downPos.getY() > level.getMinBuildHeight() && level.getState(downPos).isNoOcclusion()) downPos = downPos.down();
			
			if (downPos.getY() > level.getMinBuildHeight()) return super.createPathTo(downPos.up(), pAccuracy);
			
			while(downPos.getY() < level.getMaxBuildHeight() && level.getState(downPos).isNoOcclusion()) downPos = downPos.up();
			
			pPos = downPos;
		}
		
		// A non-solid target is used as is; a solid one is raised to the first non-solid block
		// above it, capped at the maximum build height.
		if (!level.getState(pPos).getMaterial().isSolid()) return super.createPathTo(pPos, pAccuracy);
		
		BlockPos upPos = pPos.up();
		
		while(upPos.getY() < level.getMaxBuildHeight() && level.getState(upPos).getMaterial().isSolid()) upPos = upPos.up();
		
		return super.createPathTo(upPos, pAccuracy);
	}
	
	public void setAllowsDoors(boolean b) {
		moveControl.setFlag(b);
	}
	
	@Override
	public void trimPathNodes() {
		super.trimPathNodes();
		if (removeBlockedNodes) {
			// Nothing is trimmed while the mob itself stands in sunlight; otherwise the path is
			// truncated at the index of its first sunlit node.
			if (level.isSunlit(new BlockPos(mob.getX(), mob.getY() + 0.5D, mob.getZ()))) return;
			
			for(int i = 0; i < path.size(); ++i) {
				PathNode node = path.getNode(i);
				if (level.isSunlit(new BlockPos(node.x, node.y, node.z))) {
					path.truncate(i);
					return;
				}
			}
		}
	}
	
	private boolean removeBlockedNodes;
	
	public GroundPathNavigator(EquippedMob pMob, Level pLevel) {
		super(pMob, pLevel);
	}
	
	@Override
	public boolean canMoveDirectly(Vector3 from, Vector3 to, int xSize, int ySize, int zSize) {
		int xAmount = MathUtils.floorToInt(from.x);
		int zAmount = MathUtils.floorToInt(from.z);
		double xFactor = to.x - from.x;
		double zFactor = to.z - from.z;
		double magnitude = xFactor * xFactor + zFactor * zFactor;
		// A start and end this close give no usable direction, so the direct move is refused.
		if (magnitude < 1.0E-8D) return false;
		double invRoot = 1.0D / Math.sqrt(magnitude);
		xFactor = xFactor * invRoot;
		zFactor = zFactor * invRoot;
		// The first check uses a box two blocks wider on x and z around the start cell; later
		// cells use the true size.
		xSize = xSize + 2;
		zSize = zSize + 2;
		if (!isPathClear(xAmount, MathUtils.floorToInt(from.y), zAmount, xSize, ySize, zSize, from, xFactor, zFactor)) return false;
		xSize = xSize - 2;
		zSize = zSize - 2;
		// For the grid walk, xVec and zVec are the distances along the unit direction between
		// successive x or z block borders, and the RelativeCenter values hold the distance to the
		// next border. A zero component divides to Infinity, so that axis is never stepped. For
		// example, from (0.5, 0.5) to (2.5, 0.5): xFactor=1, xRelativeCenter=0.5 and
		// zRelativeCenter=Infinity, so the loop steps x to 1 and then to 2, checking each cell.
		double xVec = 1.0D / Math.abs(xFactor);
		double zVec = 1.0D / Math.abs(zFactor);
		double xRelativeCenter = (double)xAmount - from.x;
		double zRelativeCenter = (double)zAmount - from.z;
		if (xFactor >= 0.0D) ++xRelativeCenter;
		if (zFactor >= 0.0D) ++zRelativeCenter;
		xRelativeCenter = xRelativeCenter / xFactor;
		zRelativeCenter = zRelativeCenter / zFactor;
		int xStep = xFactor < 0.0D ? -1 : 1;
		int zStep = zFactor < 0.0D ? -1 : 1;
		int xGoal = MathUtils.floorToInt(to.x);
		int zGoal = MathUtils.floorToInt(to.z);
		int xDiff = xGoal - xAmount;
		int zDiff = zGoal - zAmount;
		
		// Runs until the current cell reaches the goal cell on both axes; each step moves one cell
		// on the axis whose border comes first.
		while(xDiff * xStep > 0 || zDiff * zStep > 0) {
			if (xRelativeCenter < zRelativeCenter) {
				xRelativeCenter = xRelativeCenter + xVec;
				xAmount = xAmount + xStep;
				xDiff = xGoal - xAmount;
			} else {
				zRelativeCenter = zRelativeCenter + zVec;
				zAmount = zAmount + zStep;
				zDiff = zGoal - zAmount;
			}
			
			if (!isPathClear(xAmount, MathUtils.floorToInt(from.y), zAmount, xSize, ySize, zSize, from, xFactor, zFactor)) return false;
		}
		
		return true;
	}
	
	private boolean isAreaClear(int x0, int y0, int z0, int xSize, int ySize, int zSize, Vector3 origin, double xDirection, double zDirection) {
		// Returns true once every position in the box has been checked; the first block ahead that
		// is not pathfindable over land makes it false.
		Iterator<BlockPos> itr = BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x0 + xSize - 1, y0 + ySize - 1, z0 + zSize - 1)).iterator();
		
		while(true) {
			BlockPos pos;
			double a;
			double b;
			// Positions behind the movement direction are skipped
			do {
				if (!itr.hasNext()) return true;
				
				pos = itr.next();
				a = ((double)pos.getX() + (double)0.5F) - origin.x;
				b = ((double)pos.getZ() + (double)0.5F) - origin.z;
			} while(a * xDirection + b * zDirection < (double)0.0F);
			
			if (level.getState(pos).isPathfindable(level, pos, TravelMedium.LAND)) continue;
			return false;
		}
	}
	
	@Override
	public Vector3 getEntityPos() {
		// The path start uses the mob's exact x and z, with the Y from findGroundY.
		return new Vector3(mob.getX(), findGroundY(), mob.getZ());
	}
	
	@Override
	public Path3 findPathToEntity(Entity pEntity, int pAccuracy) {
		return createPathTo(pEntity.getBlockPos(), pAccuracy);
	}
	
	public boolean canOpenDoors() {
		return moveControl.getFlag();
	}
}
