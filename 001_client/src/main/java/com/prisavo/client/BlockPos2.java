package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.mojang.serialization.Codec;

import java.util.stream.IntStream;

import javax.annotation.concurrent.Immutable;

@Immutable
public class BlockPos2 implements Comparable {
	   public static final Codec CODEC = Codec.INT_STREAM.<BlockPos2>comapFlatMap((stream) -> {
		      return Util.fixedSize(stream, 3).map((values) -> {
		         return new BlockPos2(values[0], values[1], values[2]);
		      });
		   }, (pos) -> {
		      return IntStream.of(pos.getX(), pos.getY(), pos.getZ());
		   });
	   public static final BlockPos2 ZERO = new BlockPos2(0, 0, 0);
	   private int x;
	private int y;
	private int z;

	public BlockPos2(int x2, int y2, int z2) {
		this.x = x2;
this.y = y2;
this.z = z2;		
	}
	   
	   	   public BlockPos2(double x, double y, double z) {
	      this(MathUtils.floorToInt(x), MathUtils.floorToInt(y), MathUtils.floorToInt(z));
	   }
	public int getZ() {
		return this.z;
	}
	@Override
	public int compareTo(Object other) {
			return this.compareCoords((BlockPos2)other);
	}

   public BlockPos2 west() {
      return this.west(1);
   }

   public int manhattanDistance(BlockPos2 other) {
      return (int)((float)Math.abs(other.getX() - this.getX()) + Math.abs(other.getY() - this.getY()) + Math.abs(other.getZ() - this.getZ()));
   }

   public BlockPos2 offsetBy(int x_, int y_, int z_) {
      return x_ == 0 && y_ == 0 && z_ == 0 ? this : new BlockPos2(this.getX() + x_, this.getY() + y_, this.getZ() + z_);
   }

   public BlockPos2 south() {
      return this.south(1);
   }

   public BlockPos2 subtract(BlockPos2 other) {
      return this.offsetBy(-other.getX(), -other.getY(), -other.getZ());
   }

   public String toCoordString() {
      return this.getX() + ", " + this.getY() + ", " + this.getZ();
   }

   public BlockPos2 withX(int x_) {
	   this.x = x_;
	   return this;
   }

   public BlockPos2 cross(BlockPos2 vec) {
      return new BlockPos2(this.getY() * vec.getZ() - this.getZ() * vec.getY(), this.getZ() * vec.getX() - this.getX() * vec.getZ(), this.getX() * vec.getY() - this.getY() * vec.getX());
   }

   public BlockPos2 east(int distance) {
      return this.offsetInDirection(Direction3.EAST, distance);
   }

   public BlockPos2 down(int distance) {
      return this.offsetInDirection(Direction3.DOWN, distance);
   }

   public BlockPos2 offset(Direction3 direction) {
      return this.offsetInDirection(direction, 1);
   }


   public BlockPos2 north(int distance) {
      return this.offsetInDirection(Direction3.NORTH, distance);
   }


   public BlockPos2 offsetBy(double x, double y, double z) {
      return x == 0.0D && y == 0.0D && z == 0.0D ? this : new BlockPos2((double)this.getX() + x, (double)this.getY() + y, (double)this.getZ() + z);
   }
   public BlockPos2 scale(int factor) {
      return factor == 1 ? this : (factor == 0 ? ZERO : new BlockPos2(this.getX() * factor, this.getY() * factor, this.getZ() * factor));
   }

   public double distSqrTo(BlockPos2 vec, boolean rel) {
      return this.distSqrToCentered((double)vec.x, (double)vec.y, (double)vec.z, rel);
   }
   public int getX() {
		return x;
	}

	public BlockPos2 offsetInDirection(Direction3 direction, int distance) {
		return distance == 0 ? this : new BlockPos2(this.getX() + direction.getStepX() * distance, this.getY() + direction.getStepY() * distance, this.getZ() + direction.getStepZ() * distance);

	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this).add("", this.getX()).add("", this.getY()).add("", this.getZ()).toString();
	}

   public boolean closerThan(BlockPos2 pos, double distance) {
      return this.distSqrToCentered((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), false) < distance * distance;
   }

	public int getY() {
		return this.y;
	}

	public BlockPos2 relative(Axis axis, int amount) {
		return amount == 0 ? this
				: new BlockPos2(this.getX() + (axis == Axis.X ? amount : 0),
						this.getY() + (axis == Axis.Y ? amount : 0),
						this.getZ() + (axis == Axis.Z ? amount : 0));
	}

	public double distSqr(BlockPos2 pos) {
		return this.distSqrToCentered((double) pos.getX(), (double) pos.getY(), (double) pos.getZ(), true);
	}

	public BlockPos2 east() {
		return this.east(1);
	}

	public double distSqrToCenter(PositionProvider position, boolean rel) {
		return this.distSqrToCentered( position.getZ(),position.getX(), position.getY(), rel);
	}

	public BlockPos2 south(int distance) {
		return this.offsetInDirection(Direction3.SOUTH, distance);
	}

   public BlockPos2 up() {
      return this.up(1);
   }

   public BlockPos2 add2(BlockPos2 pos) {
      return this.offsetBy(pos.getX(), pos.getY(), pos.getZ());
   }

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof BlockPos2)) {
			return false;
		} else {
			BlockPos2 blockpos = (BlockPos2) other;
			return this.getX() != blockpos.getX() ? false
					: (this.getY() != blockpos.getY() ? false : this.getZ() == blockpos.getZ());
		}
	}

	public BlockPos2 down() {
		return this.down(1);
	}

	public BlockPos2 east2() {
		return this.north(1);
	}

	public boolean closerThanCenter(PositionProvider vec, double distance) {
		return this.distSqrToCentered(vec.getZ(),vec.getX(), vec.getY(), true) < distance * distance;
	}

	public BlockPos2 withZ(int z_) {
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

	public BlockPos2 up(int distance) {
		return this.offsetInDirection(Direction3.UP, distance);
	}

	public int getAxisValue(Axis axis) {
		return axis.choose(this.x, this.y, this.z);
	}

	public BlockPos2 west(int distance) {
		return this.offsetInDirection(Direction3.WEST, distance);
	}

	public BlockPos2 withY(int y_) {
		this.y = y_;
		return this;
	}

	@Override
	public int hashCode() {
		return (this.getY() + this.getZ() * 31) * 31 + this.getX();

	}
	   public int compareCoords(BlockPos2 pos) {
		      return this.getY() == pos.getY() ? (this.getZ() == pos.getZ() ? this.getX() - pos.getX() : this.getZ() - pos.getZ()) : this.getY() - pos.getY();
		   }

}
