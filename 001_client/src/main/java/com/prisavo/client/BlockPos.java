package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.mojang.serialization.Codec;

import com.google.common.collect.AbstractIterator;

import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.concurrent.Immutable;

@Immutable
public class BlockPos implements Comparable {
	   public static final Codec<BlockPos> CODEC = Codec.INT_STREAM.<BlockPos>comapFlatMap((stream) -> {
		      return Util.fixedSize(stream, 3).map((values) -> {
		         return new BlockPos(values[0], values[1], values[2]);
		      });
		   }, (pos) -> {
		      return IntStream.of(pos.getX(), pos.getY(), pos.getZ());
		   });
	   public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	   private int x;
	private int y;
	private int z;

	public BlockPos(int x2, int y2, int z2) {
		this.x = x2;
this.y = y2;
this.z = z2;		
	}
	   
	   	   public BlockPos(double x, double y, double z) {
	      this(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z));
	   }
	public int getZ() {
		return this.z;
	}
	@Override
	public int compareTo(Object other) {
			return this.compareCoords((BlockPos)other);
	}

   public BlockPos west() {
      return this.west(1);
   }

   public int manhattanDistance(BlockPos other) {
      return (int)((float)Math.abs(other.getX() - this.getX()) + Math.abs(other.getY() - this.getY()) + Math.abs(other.getZ() - this.getZ()));
   }

   public BlockPos offsetBy(int x_, int y_, int z_) {
      return x_ == 0 && y_ == 0 && z_ == 0 ? this : new BlockPos(this.getX() + x_, this.getY() + y_, this.getZ() + z_);
   }

   public BlockPos south() {
      return this.south(1);
   }

   public BlockPos subtract(BlockPos other) {
      return this.offsetBy(-other.getX(), -other.getY(), -other.getZ());
   }

   public String toCoordString() {
      return this.getX() + ", " + this.getY() + ", " + this.getZ();
   }

   public BlockPos withX(int x_) {
	   this.x = x_;
	   return this;
   }

   /**
    * Moves this position onto other's coordinates.
    */
   public BlockPos copyFrom(BlockPos other) {
	   this.x = other.getX();
	   this.y = other.getY();
	   this.z = other.getZ();
	   return this;
   }

   public BlockPos cross(BlockPos vec) {
      return new BlockPos(this.getY() * vec.getZ() - this.getZ() * vec.getY(), this.getZ() * vec.getX() - this.getX() * vec.getZ(), this.getX() * vec.getY() - this.getY() * vec.getX());
   }

   public BlockPos east(int distance) {
      return this.offsetInDirection(Direction3.EAST, distance);
   }

   public BlockPos down(int distance) {
      return this.offsetInDirection(Direction3.DOWN, distance);
   }

   public BlockPos offset(Direction3 direction) {
      return this.offsetInDirection(direction, 1);
   }


   public BlockPos north(int distance) {
      return this.offsetInDirection(Direction3.NORTH, distance);
   }


   public BlockPos offsetBy(double x, double y, double z) {
      return x == 0.0D && y == 0.0D && z == 0.0D ? this : new BlockPos((double)this.getX() + x, (double)this.getY() + y, (double)this.getZ() + z);
   }
   public BlockPos scale(int factor) {
      return factor == 1 ? this : (factor == 0 ? ZERO : new BlockPos(this.getX() * factor, this.getY() * factor, this.getZ() * factor));
   }

   public double distSqrTo(BlockPos vec, boolean rel) {
      return this.distSqrToCentered((double)vec.x, (double)vec.y, (double)vec.z, rel);
   }
   public int getX() {
		return x;
	}

	public BlockPos offsetInDirection(Direction3 direction, int distance) {
		return distance == 0 ? this : new BlockPos(this.getX() + direction.getStepX() * distance, this.getY() + direction.getStepY() * distance, this.getZ() + direction.getStepZ() * distance);

	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("", this.getX()).add("", this.getY()).add("", this.getZ()).toString();
	}

   public boolean closerThan(BlockPos pos, double distance) {
      return this.distSqrToCentered((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), false) < distance * distance;
   }

	public int getY() {
		return this.y;
	}

	public BlockPos relative(Axis axis, int amount) {
		return amount == 0 ? this
				: new BlockPos(this.getX() + (axis == Axis.X ? amount : 0),
						this.getY() + (axis == Axis.Y ? amount : 0),
						this.getZ() + (axis == Axis.Z ? amount : 0));
	}

	public double distSqr(BlockPos pos) {
		return this.distSqrToCentered((double) pos.getX(), (double) pos.getY(), (double) pos.getZ(), true);
	}

	public BlockPos east() {
		return this.east(1);
	}

	public double distSqrToCenter(PositionProvider position, boolean rel) {
		return this.distSqrToCentered(position.getX(), position.getY(), position.getZ(), rel);
	}

	public BlockPos south(int distance) {
		return this.offsetInDirection(Direction3.SOUTH, distance);
	}

   public BlockPos up() {
      return this.up(1);
   }

   public BlockPos add2(BlockPos pos) {
      return this.offsetBy(pos.getX(), pos.getY(), pos.getZ());
   }

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof BlockPos)) {
			return false;
		} else {
			BlockPos blockpos = (BlockPos) other;
			return this.getX() != blockpos.getX() ? false
					: (this.getY() != blockpos.getY() ? false : this.getZ() == blockpos.getZ());
		}
	}

	public BlockPos down() {
		return this.down(1);
	}

	public BlockPos adjacentNorth() {
		return this.north(1);
	}

	public boolean closerThanCenter(PositionProvider vec, double distance) {
		return this.distSqrToCentered(vec.getX(), vec.getY(), vec.getZ(), true) < distance * distance;
	}

	public BlockPos withZ(int z_) {
		this.z = z_;
		return this;
	}

	public double distSqrToCentered(double xIn, double yIn, double zIn, boolean b) {
		double d0 = b ? 0.5 : 0;// centering
		double d1 = (double) this.getX() + d0 - xIn;
		double d2 = (double) this.getY() + d0 - yIn;
		double d3 = (double) this.getZ() + d0 - zIn;
		return d1 * d1 + d2 * d2 + d3 * d3;
	}

	public BlockPos up(int distance) {
		return this.offsetInDirection(Direction3.UP, distance);
	}

	public int getAxisValue(Axis axis) {
		return axis.choose(this.x, this.y, this.z);
	}

	public BlockPos west(int distance) {
		return this.offsetInDirection(Direction3.WEST, distance);
	}

	public BlockPos withY(int y_) {
		this.y = y_;
		return this;
	}

	@Override
	public int hashCode() {
		return (this.getY() + this.getZ() * 31) * 31 + this.getX();

	}
	   public int compareCoords(BlockPos pos) {
		      return this.getY() == pos.getY() ? (this.getZ() == pos.getZ() ? this.getX() - pos.getX() : this.getZ() - pos.getZ()) : this.getY() - pos.getY();
		   }

	// A position packs into a long as 26 bits of x, then 26 bits of z, then 12 bits of y at the
	// bottom; each part is read back sign-extended.
	public static final BlockPos ORIGIN = ZERO;
	private static final int XZ_BITS = 26;
	private static final int Y_BITS = 12;
	private static final long XZ_MASK = (1L << XZ_BITS) - 1L;
	private static final long Y_MASK = (1L << Y_BITS) - 1L;
	private static final int Z_SHIFT = Y_BITS;
	private static final int X_SHIFT = Y_BITS + XZ_BITS;

	public BlockPos(BlockPos other) {
		this(other.getX(), other.getY(), other.getZ());
	}

	public static long pack(int x, int y, int z) {
		return ((long) x & XZ_MASK) << X_SHIFT | ((long) z & XZ_MASK) << Z_SHIFT | (long) y & Y_MASK;
	}

	public static int unpackX(long packed) {
		return (int) (packed << 64 - X_SHIFT - XZ_BITS >> 64 - XZ_BITS);
	}

	public static int unpackY(long packed) {
		return (int) (packed << 64 - Y_BITS >> 64 - Y_BITS);
	}

	public static int unpackZ(long packed) {
		return (int) (packed << 64 - Z_SHIFT - XZ_BITS >> 64 - XZ_BITS);
	}

	public static BlockPos fromLong(long packed) {
		return new BlockPos(unpackX(packed), unpackY(packed), unpackZ(packed));
	}

	public static long offsetPacked(long packed, int dx, int dy, int dz) {
		return pack(unpackX(packed) + dx, unpackY(packed) + dy, unpackZ(packed) + dz);
	}

	public static long offset(long packed, Direction3 direction) {
		return offsetPacked(packed, direction.getStepX(), direction.getStepY(), direction.getStepZ());
	}

	/**
	 * Moves a packed position down to the bottom of its 16-block section.
	 */
	public static long chunkAligned(long packed) {
		return packed & ~15L;
	}

	public long asLong() {
		return pack(this.getX(), this.getY(), this.getZ());
	}

	public BlockPos immutable() {
		return this;
	}

	public MutableVec3 mutable() {
		return new MutableVec3(this.getX(), this.getY(), this.getZ());
	}

	public BlockPos above() {
		return this.up();
	}

	public BlockPos above(int distance) {
		return this.up(distance);
	}

	public BlockPos below() {
		return this.down();
	}

	public BlockPos below(int distance) {
		return this.down(distance);
	}

	public BlockPos offset(Direction3 direction, int distance) {
		return this.offsetInDirection(direction, distance);
	}

	public BlockPos translate(double x, double y, double z) {
		return this.offsetBy(x, y, z);
	}

	/**
	 * A copy with y replaced, unlike withY, which changes this position.
	 */
	public BlockPos withY2(int y) {
		return new BlockPos(this.getX(), y, this.getZ());
	}

	/**
	 * Turns the position about the Y axis through the origin.
	 */
	public BlockPos rotate(Rotation3 rotation) {
		switch (rotation) {
			case CLOCKWISE_90:
				return new BlockPos(-this.getZ(), this.getY(), this.getX());
			case CLOCKWISE_180:
				return new BlockPos(-this.getX(), this.getY(), -this.getZ());
			case COUNTERCLOCKWISE_90:
				return new BlockPos(this.getZ(), this.getY(), -this.getX());
			default:
				return this;
		}
	}

	/**
	 * Every position of the box, both corners included, walking x fastest, then y, then z. The
	 * same mutable position is handed out each step, so a caller that keeps one must copy it.
	 */
	public static Iterable<BlockPos> betweenClosed(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		int sizeX = maxX - minX + 1;
		int sizeY = maxY - minY + 1;
		int total = sizeX * sizeY * (maxZ - minZ + 1);
		return () -> new AbstractIterator<BlockPos>() {
			private final MutableVec3 cursor = new MutableVec3();
			private int index;

			@Override
			protected BlockPos computeNext() {
				if (this.index == total) {
					return this.endOfData();
				}
				int x = this.index % sizeX;
				int y = this.index / sizeX % sizeY;
				int z = this.index / sizeX / sizeY;
				++this.index;
				return this.cursor.setComponents(minX + x, minY + y, minZ + z);
			}
		};
	}

	public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
		return betweenClosed(Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), Math.min(first.getZ(), second.getZ()), Math.max(first.getX(), second.getX()), Math.max(first.getY(), second.getY()), Math.max(first.getZ(), second.getZ()));
	}

	public static Stream<BlockPos> betweenClosedStream(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		return StreamSupport.stream(betweenClosed(minX, minY, minZ, maxX, maxY, maxZ).spliterator(), false);
	}

	public static Stream<BlockPos> betweenClosedStream(BlockPos first, BlockPos second) {
		return StreamSupport.stream(betweenClosed(first, second).spliterator(), false);
	}

	/**
	 * The blocks that the box touches, from the block of its min corner to the block of its max
	 * corner.
	 */
	public static Stream<BlockPos> boxStream(BoundingBox box) {
		return betweenClosedStream(MathUtils.floorToInt(box.minX), MathUtils.floorToInt(box.minY), MathUtils.floorToInt(box.minZ), MathUtils.floorToInt(box.maxX), MathUtils.floorToInt(box.maxY), MathUtils.floorToInt(box.maxZ));
	}

	/**
	 * Every block of a block box, both corners included.
	 */
	public static Stream<BlockPos> boxStream(BoundingBox2 box) {
		return betweenClosedStream(box.getMinX(), box.getMinY(), box.getMinZ(), box.getMaxX(), box.getMaxY(), box.getMaxZ());
	}

	/**
	 * The positions within the given reach of center, nearest first by Manhattan distance. The
	 * same mutable position is handed out each step.
	 */
	public static Iterable<BlockPos> manhattan(BlockPos center, int reachX, int reachY, int reachZ) {
		MutableVec3 cursor = new MutableVec3();
		return () -> IntStream.rangeClosed(0, reachX + reachY + reachZ).boxed().flatMap((distance) -> {
			Stream.Builder<int[]> offsets = Stream.builder();
			for (int dx = -Math.min(reachX, distance); dx <= Math.min(reachX, distance); ++dx) {
				int restX = distance - Math.abs(dx);
				for (int dy = -Math.min(reachY, restX); dy <= Math.min(reachY, restX); ++dy) {
					int dz = restX - Math.abs(dy);
					if (dz <= reachZ) {
						offsets.add(new int[]{dx, dy, dz});
						if (dz != 0) {
							offsets.add(new int[]{dx, dy, -dz});
						}
					}
				}
			}
			return offsets.build();
		}).map((offset) -> (BlockPos) cursor.setComponents(center.getX() + offset[0], center.getY() + offset[1], center.getZ() + offset[2])).iterator();
	}

	public static Optional<BlockPos> findClosest(BlockPos center, int horizontal, int vertical, Predicate<BlockPos> predicate) {
		for (BlockPos pos : manhattan(center, horizontal, vertical, horizontal)) {
			if (predicate.test(pos)) {
				return Optional.of(pos.immutable());
			}
		}
		return Optional.empty();
	}

	/**
	 * Square rings of growing size around center in the plane of the two directions, from center
	 * out to radius. The same mutable position is handed out each step.
	 */
	public static Iterable<MutableVec3> withinPlane(BlockPos center, int radius, Direction3 first, Direction3 second) {
		return () -> new AbstractIterator<MutableVec3>() {
			private final MutableVec3 cursor = new MutableVec3();
			private int ring;
			private int step = -1;

			@Override
			protected MutableVec3 computeNext() {
				++this.step;
				if (this.step >= Math.max(1, this.ring * 8)) {
					++this.ring;
					this.step = 0;
				}
				if (this.ring > radius) {
					return this.endOfData();
				}
				int side = this.ring * 2;
				int edge = side == 0 ? 0 : this.step / side;
				int along = side == 0 ? 0 : this.step % side;
				int a;
				int b;
				switch (edge) {
					case 0:
						a = -this.ring + along;
						b = -this.ring;
						break;
					case 1:
						a = this.ring;
						b = -this.ring + along;
						break;
					case 2:
						a = this.ring - along;
						b = this.ring;
						break;
					default:
						a = -this.ring;
						b = this.ring - along;
				}
				return this.cursor.setComponents(center.getX() + first.getStepX() * a + second.getStepX() * b, center.getY() + first.getStepY() * a + second.getStepY() * b, center.getZ() + first.getStepZ() * a + second.getStepZ() * b);
			}
		};
	}

	/**
	 * count positions drawn evenly from the box, both corners included. The same mutable position
	 * is handed out each step.
	 */
	public static Iterable<BlockPos> randomBetween(Random random, int count, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		return () -> new AbstractIterator<BlockPos>() {
			private final MutableVec3 cursor = new MutableVec3();
			private int left = count;

			@Override
			protected BlockPos computeNext() {
				if (this.left <= 0) {
					return this.endOfData();
				}
				--this.left;
				return this.cursor.setComponents(minX + random.nextInt(maxX - minX + 1), minY + random.nextInt(maxY - minY + 1), minZ + random.nextInt(maxZ - minZ + 1));
			}
		};
	}

	public BlockPos add(int x, int y, int z) {
		return this.offsetBy(x, y, z);
	}

	/**
	 * The block that holds the given point.
	 */
	public BlockPos(PositionProvider position) {
		this(position.getX(), position.getY(), position.getZ());
	}

	public BlockPos offsetBy(Direction3 direction) {
		return this.offset(direction);
	}

	public BlockPos relative(Direction3 direction) {
		return this.offset(direction);
	}

	public BlockPos offset(BlockPos other) {
		return this.add2(other);
	}

	public BlockPos offset(int x, int y, int z) {
		return this.offsetBy(x, y, z);
	}

	public BlockPos north() {
		return this.north(1);
	}

	public BlockPos downBy(int distance) {
		return this.down(distance);
	}

	public boolean isWithinDistance(PositionProvider position, double distance) {
		return this.closerThanCenter(position, distance);
	}
}
