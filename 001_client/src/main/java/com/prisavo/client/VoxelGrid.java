/*
 * Abstract grid of sizeX by sizeY by sizeZ cells; subclasses store which cells are filled and
 * report the filled bounds per axis. From that state it reports exposed faces, edge segments and,
 * through VoxelSet.fillRegions, boxes to a callback. Face and edge scans are written once in local
 * (i, j, k) coordinates, and a Direction maps them to (x, y, z), so running them for NONE, FORWARD
 * and BACKWARD covers all three axes.
 */
package com.prisavo.client;

public abstract class VoxelGrid
{
	public final int sizeX, sizeY, sizeZ;
	
	private static final Axis[] AXES = Axis.values();
	
	public boolean isEmpty()
	{
		// The grid counts as empty as soon as any axis has no filled span, that is, its min is not
		// below its max.
		for(Axis axis : AXES) { if(this.getFilledMin(axis) >= this.getFilledMax(axis)) return true; }
		return false;
	}
	
	public int getSizeX()
	{
		return this.sizeOf(Axis.X);
	}
	
	public abstract boolean isFilled(int x, int y, int z);
	
	public int sizeOf(Axis axis)
	{
		return axis.choose(this.sizeX, this.sizeY, this.sizeZ);
	}
	
	private void addFaces(BlockPosConsumer consumer, Direction direction)
	{
		direction = direction.inverse();
		Axis depthAxis = direction.mapAxis(Axis.Z);
		int sizeI = this.sizeOf(direction.mapAxis(Axis.X));
		int sizeJ = this.sizeOf(direction.mapAxis(Axis.Y));
		int sizeK = this.sizeOf(depthAxis);
		Direction3 negative = Direction3.fromAxisAndDirection(depthAxis, Polarity.NEGATIVE);
		Direction3 positive = Direction3.fromAxisAndDirection(depthAxis, Polarity.POSITIVE);
		
		for(int i = 0; i < sizeI; i++)
		{
			for(int j = 0; j < sizeJ; j++)
			{
				boolean wasFilled = false;
				
				for(int k = 0; k <= sizeK; k++)
				{
					// k runs one step past the end with filled forced to false there, so a run
					// touching the far side still gets its closing face.
					boolean filled = k != sizeK && this.isFilledAt(direction, i, j, k);
					
					// A filled cell after an empty one reports the negative face at that cell. A
					// gap after a filled run reports the positive face at the last filled cell.
					// For example, filled cells 1 and 2 in a line give negative at 1 and positive
					// at 2.
					if(!wasFilled && filled) consumer.accept(negative, direction.mapCoord(i, j, k, Axis.X), direction.mapCoord(i, j, k, Axis.Y), direction.mapCoord(i, j, k, Axis.Z));
					
					if(wasFilled && !filled) consumer.accept(positive, direction.mapCoord(i, j, k - 1, Axis.X), direction.mapCoord(i, j, k - 1, Axis.Y), direction.mapCoord(i, j, k - 1, Axis.Z));
					
					wasFilled = filled;
				}
			}
		}
	}
	
	public boolean isFilledAt(Direction direction, int i, int j, int k)
	{
		return this.isFilled(direction.mapCoord(i, j, k, Axis.X), direction.mapCoord(i, j, k, Axis.Y), direction.mapCoord(i, j, k, Axis.Z));
	}
	
	public void addAllEdges(RegionFiller filler, boolean merge)
	{
		this.addEdges(filler, Direction.NONE, merge);
		this.addEdges(filler, Direction.FORWARD, merge);
		this.addEdges(filler, Direction.BACKWARD, merge);
	}
	
	public abstract void setFilled(int x, int y, int z);
	
	public boolean isFilledRelative(Direction direction, int i, int j, int k)
	{
		return this.isFilledInBounds(direction.mapCoord(i, j, k, Axis.X), direction.mapCoord(i, j, k, Axis.Y), direction.mapCoord(i, j, k, Axis.Z));
	}
	
	public int getSizeY()
	{
		return this.sizeOf(Axis.Y);
	}
	
	public int getSizeZ()
	{
		return this.sizeOf(Axis.Z);
	}
	
	public VoxelGrid(int x, int y, int z)
	{
		// Zero sizes are accepted; only negative ones throw.
		if(x >= 0 && y >= 0 && z >= 0)
		{
			this.sizeX = x;
			this.sizeY = y;
			this.sizeZ = z;
		}
		else
		{
			throw new IllegalArgumentException("Need all positive sizes: x: " + x + "" + y + "" + z);
		}
	}
	
	public abstract int getFilledMin(Axis axis);
	
	private void addEdges(RegionFiller filler, Direction direction, boolean merge)
	{
		direction = direction.inverse();
		int sizeI = this.sizeOf(direction.mapAxis(Axis.X));
		int sizeJ = this.sizeOf(direction.mapAxis(Axis.Y));
		int sizeK = this.sizeOf(direction.mapAxis(Axis.Z));
		
		// Edges lie on the lines between cells, so i and j each take one more position than there
		// are cells. The four cells around an edge sit at i - 1 or i and at j - 1 or j, and any
		// outside the grid count as empty.
		for(int i = 0; i <= sizeI; i++)
		{
			for(int j = 0; j <= sizeJ; j++)
			{
				int start = -1;
				
				for(int k = 0; k <= sizeK; k++)
				{
					int filledCount = 0;
					int parity = 0;
					
					// count the filled cells around this edge and track their diagonal parity
					for(int di = 0; di <= 1; di++)
					{
						for(int dj = 0; dj <= 1; dj++)
						{
							if(this.isFilledRelative(direction, i + di - 1, j + dj - 1, k))
							{
								++filledCount;
								parity ^= di ^ dj;
							}
						}
					}
					
					// One or three filled neighbours mark an edge. Two mark one only when they are
					// diagonal: an adjacent pair XORs to odd parity and a diagonal pair to even.
					// Zero or four filled neighbours mean no edge.
					if(filledCount == 1 || filledCount == 3 || (filledCount == 2 && (parity & 1) == 0))
					{
						// In merge mode a run is remembered from its first edge k and emitted as
						// one region ending at the first k that is not an edge. So edges at k = 0,
						// 1 and 2 become one region from 0 to 3, and the out-of-range last step
						// closes any open run.
						if(merge)
						{
							if(start == -1) start = k;
						}
						else
						{
							// Without merging, each edge segment spans k to k + 1 on its own.
							filler.fillRegion(direction.mapCoord(i, j, k, Axis.X), direction.mapCoord(i, j, k, Axis.Y), direction.mapCoord(i, j, k, Axis.Z), direction.mapCoord(i, j, k + 1, Axis.X), direction.mapCoord(i, j, k + 1, Axis.Y), direction.mapCoord(i, j, k + 1, Axis.Z));
						}
					}
					else if(start != -1)
					{
						filler.fillRegion(direction.mapCoord(i, j, start, Axis.X), direction.mapCoord(i, j, start, Axis.Y), direction.mapCoord(i, j, start, Axis.Z), direction.mapCoord(i, j, k, Axis.X), direction.mapCoord(i, j, k, Axis.Y), direction.mapCoord(i, j, k, Axis.Z));
						start = -1;
					}
				}
			}
		}
	}
	
	public boolean isFilledInBounds(int x, int y, int z)
	{
		if(x >= 0 && y >= 0 && z >= 0)
		{
			return (x >= this.sizeX || y >= this.sizeY || z >= this.sizeZ) ? false : this.isFilled(x, y, z);
		}
		else return false;
	}
	
	public void addBoxes(RegionFiller filler, boolean merge)
	{
		VoxelSet.fillRegions(this, filler, merge);
	}
	
	public abstract int getFilledMax(Axis axis);
	
	public int findFirstFilled(Axis axis, int first, int second)
	{
		int size = this.sizeOf(axis);
		
		// Out-of-range line coordinates, or a line with no filled cell, give size.
		if(first < 0 || second < 0) return size;
		else
		{
			Axis firstAxis = Direction.FORWARD.mapAxis(axis);
			Axis secondAxis = Direction.BACKWARD.mapAxis(axis);
			
			if(first >= this.sizeOf(firstAxis) || second >= this.sizeOf(secondAxis)) return size;
			else
			{
				Direction direction = Direction.fromAxes(Axis.X, axis);
				
				for(int i = 0; i < size; i++) { if(this.isFilledAt(direction, i, first, second)) return i; }
				return size;
			}
		}
	}
	
	public void addAllFaces(BlockPosConsumer consumer)
	{
		this.addFaces(consumer, Direction.NONE);
		this.addFaces(consumer, Direction.FORWARD);
		this.addFaces(consumer, Direction.BACKWARD);
	}
	
	public int findLastFilled(Axis axis, int first, int second)
	{
		if(first < 0 || second < 0) return 0;
		else
		{
			Axis firstAxis = Direction.FORWARD.mapAxis(axis);
			Axis secondAxis = Direction.BACKWARD.mapAxis(axis);
			
			if(first >= this.sizeOf(firstAxis) || second >= this.sizeOf(secondAxis)) return 0;
			else
			{
				int size = this.sizeOf(axis);
				Direction direction = Direction.fromAxes(Axis.X, axis);
				
				// The result is one past the last filled index, so together with findFirstFilled
				// it forms a half-open span. With cells 2 to 4 filled in a line of size 8, they
				// return 2 and 5.
				for(int i = size - 1; i >= 0; --i) { if(this.isFilledAt(direction, i, first, second)) return i + 1; }
				return 0;
			}
		}
	}
}
