/*
 * Defines the six axis-aligned block directions, each with a 3D index, its opposite's index, a
 * horizontal index, a name, a polarity, an axis and a unit offset. The static initializer builds
 * lookup tables from the constants (by name, by 3D index, horizontals by horizontal index, and by
 * packed offset), and the byName and from* factories read those tables. Rotation helpers move
 * directions around each axis using fixed cycles. getNearest and getNearestOrdered snap a vector,
 * or an entity's view, to directions using dot products and sign tests.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public enum Direction3 implements StringRepresentable {
	/**
	 * Arguments are 3D index, opposite's 3D index, horizontal index (-1 for vertical), name,
	 * polarity, axis and unit offset; the 3D indices equal declaration order, which getOpposite
	 * relies on.
	 */
	DOWN(0, 1, -1, "down", Polarity.NEGATIVE, Axis.Y, new BlockPos(0, -1, 0)),
	UP(1, 0, -1, "up", Polarity.POSITIVE, Axis.Y, new BlockPos(0, 1, 0)),
	NORTH(2, 3, 2, "north", Polarity.NEGATIVE, Axis.Z, new BlockPos(0, 0, -1)),
	SOUTH(3, 2, 0, "south", Polarity.POSITIVE, Axis.Z, new BlockPos(0, 0, 1)),
	WEST(4, 5, 1, "west", Polarity.NEGATIVE, Axis.X, new BlockPos(-1, 0, 0)),
	EAST(5, 4, 3, "east", Polarity.POSITIVE, Axis.X, new BlockPos(1, 0, 0));

	/**
	 * Maps each packed unit offset to its direction; filled in the static block and read by
	 * fromBlockPos and fromOffset.
	 */
	private static final Long2ObjectMap byPackedOffset;

	private final int horizontalIndex;
	private final Polarity axisDirection;

	/**
	 * Horizontal directions sorted by horizontalIndex, giving SOUTH, WEST, NORTH, EAST.
	 */
	private static final Direction3[] HORIZONTALS;
	private final int oppositeIndex;
	public static final Direction3[] ALL_VALUES;

	private final BlockPos normal;

	private final String serializedName;
	private final int data3d;
	private final Axis axis;
	private static final Map BY_NAME;
	/**
	 * Sorted by data3d, which runs 0 to 5 in declaration order, so it matches ALL_VALUES.
	 */
	public static final Direction3[] BY_3D_INDEX;

	public static final Codec CODEC;

	/**
	 * Returns -1 for UP and DOWN, which have no horizontal slot.
	 */
	public int getHorizontalIndex() {
		return this.horizontalIndex;
	}

	public int get2DDataValue() {
		return this.horizontalIndex;
	}

	public Quaternion getRotation() {
		// SOUTH returns this base unchanged, while NORTH, WEST and EAST multiply it in place by a
		// Z-axis value of 180, 90 or -90 before returning it.
		Quaternion rotation = Vector3f.UNIT_X.asSegment(90.0F);
		switch(this) {
			case DOWN:
				Vector3f unitX = Vector3f.UNIT_X;
				while(0 == 0)
					return unitX.asSegment(180.0F);
			case UP:
				return Quaternion.IDENTITY.copy();
			case NORTH:
				rotation.multiply(Vector3f.UNIT_Z.asSegment(180.0F));
				return rotation;
			case SOUTH:
				return rotation;
			case WEST:
				rotation.multiply(Vector3f.UNIT_Z.asSegment(90.0F));
				return rotation;
			default:
				rotation.multiply(Vector3f.UNIT_Z.asSegment(-90.0F));
				return rotation;
		}
	}

	public Axis getAxis() {
		return this.axis;
	}

	/**
	 * Scans all six constants and throws when none has both the given polarity and the given axis.
	 */
	public static Direction3 findByDirectionAndAxis(Polarity polarity, Axis axis) {
		Direction3[] directions;
		int length = (directions = ALL_VALUES).length;

		for(int i = 0; i < length; ++i) {
			Direction3 direction;
			if ((direction = directions[i]).getAxisDirection() == polarity && direction.getAxis() == axis) {
				return direction;
			}
		}

		throw new IllegalArgumentException("No such direction: " + polarity + " " + axis);
	}

	public String getSerializedName2() {
		return this.serializedName;
	}

	public boolean isFacingAngle(float angle) {
		// Converts degrees to radians and forms the look vector (-sin, cos) in the XZ plane; the
		// direction is faced when that vector's dot product with its normal is positive, e.g.
		// angle 0 gives (0, 1), so SOUTH matches and NORTH does not.
		float negatedSin = -MathUtils.fastSinUnwrapped(angle *= MathUtils.DEG_TO_RAD_F);
		angle = MathUtils.fastCos(angle);
		return this.normal.getX() * negatedSin + this.normal.getZ() * angle > 0.0F;
	}

	public static Direction3 nearestFromDoubles(double x, double y, double z) {
		return getNearest((float)x, (float)y, (float)z);
	}

	/**
	 * Inverse of rotateY: NORTH to WEST to SOUTH to EAST to NORTH; UP and DOWN throw.
	 */
	public Direction3 rotateYCounterClockwise() {
		switch(this) {
			case NORTH:
				Direction3 result = WEST;
				while(0 == 0)
					return result;
			case SOUTH:
				return EAST;
			case WEST:
				return SOUTH;
			case EAST:
				return NORTH;
			default:
				throw new IllegalStateException("Unable to get CCW facing of " + this);
		}
	}

	public static Direction3 getRandom(Random random) {
		return (Direction3)Util.getRandom(ALL_VALUES, random);
	}

	public static Direction3 fromHorizontalIndex(int index) {
		// Takes the index modulo 4 before indexing HORIZONTALS, so 5 selects slot 1, WEST.
		return HORIZONTALS[MathUtils.absInt(index % HORIZONTALS.length)];
	}

	/**
	 * Directions lying on the rotation axis map to themselves; the rest go through that axis's
	 * private cycle, e.g. NORTH about Y gives EAST.
	 */
	public Direction3 getClockWise(Axis rotationAxis) {
		switch(rotationAxis) {
			case X:
				while(0 == 0)
					return this != WEST && this != EAST ? this.rotateX() : this;
			case Z:
				return this != NORTH && this != SOUTH ? this.rotateZ() : this;
			case Y:
				return this != UP && this != DOWN ? this.rotateY() : this;
			default:
				throw new IllegalStateException("Unable to get CW facing for axis " + rotationAxis);
		}
	}

	public static Direction3 from3DDataValue(int index) {
		// Same wrapping over the six-entry table, so 7 selects slot 1, UP.
		return BY_3D_INDEX[MathUtils.absInt(index % BY_3D_INDEX.length)];
	}

	public int getStepX() {
		return this.normal.getX();
	}

	Direction3(int data3d, int oppositeIndex, int horizontalIndex, String serializedName, Polarity axisDirection, Axis axis, BlockPos normal) {
		this.data3d = data3d;
		this.horizontalIndex = horizontalIndex;
		this.oppositeIndex = oppositeIndex;
		this.serializedName = serializedName;
		this.axis = axis;
		this.axisDirection = axisDirection;
		this.normal = normal;
	}

	public float toYRot() {
		// Masking with 3 gives SOUTH 0, WEST 90, NORTH 180, EAST 270; UP and DOWN have index -1,
		// and -1 & 3 is 3, so they also report 270.
		return (this.horizontalIndex & 3) * 90;
	}

	public int getStepY() {
		return this.normal.getY();
	}

	public Vector3f toVector3f() {
		return new Vector3f(this.getStepX(), this.getStepY(), this.getStepZ());
	}

	// Orders all six directions by how closely they match the entity's view, nearest first.
	public static Direction3[] getNearestOrdered(Entity entity) {
		float pitch = entity.getViewXRot(1.0F) * MathUtils.DEG_TO_RAD_F;
		// Yaw is negated so that its sine and cosine give the view's X and Z components; a
		// negative pitch sine marks the view as looking up.
		float yaw = -entity.getViewYRot(1.0F) * MathUtils.DEG_TO_RAD_F;
		float pitchSin = MathUtils.fastSinUnwrapped(pitch);
		float pitchCos = MathUtils.fastCos(pitch);
		float yawSin = MathUtils.fastSinUnwrapped(yaw);
		float yawCos = MathUtils.fastCos(yaw);
		boolean east = yawSin > 0.0F;
		boolean up = pitchSin < 0.0F;
		boolean south = yawCos > 0.0F;
		// Absolute sizes per axis; the X and Z sizes are also scaled by the pitch cosine so they
		// can be weighed against the vertical size.
		float xLength = east ? yawSin : -yawSin;
		float yLength = up ? -pitchSin : pitchSin;
		float zLength = south ? yawCos : -yawCos;
		float xProjected = xLength * pitchCos;
		float zProjected = zLength * pitchCos;
		Direction3 xDirection = east ? EAST : WEST;
		Direction3 yDirection = up ? UP : DOWN;
		Direction3 zDirection = south ? SOUTH : NORTH;
		// Ranks the three axes by comparing raw X against raw Z, but projected X or Z against Y,
		// then buildOrdering appends the opposites.
		if (xLength > zLength) {
			if (yLength > xProjected) {
				return buildOrdering(yDirection, xDirection, zDirection);
			} else {
				return zProjected > yLength ? buildOrdering(xDirection, zDirection, yDirection) : buildOrdering(xDirection, yDirection, zDirection);
			}
		} else {
			return yLength > zProjected ? buildOrdering(yDirection, zDirection, xDirection) : (xProjected > yLength ? buildOrdering(zDirection, xDirection, yDirection) : buildOrdering(zDirection, yDirection, xDirection));
		}
	}

	public static Direction3 getNearest(float x, float y, float z) {
		Direction3[] directions;
		Direction3 nearest = NORTH;
		// Starts at the smallest positive float, so only a strictly positive dot product can win;
		// a zero vector returns NORTH, and ties keep the earlier constant.
		float best = Float.MIN_VALUE;
		int length = (directions = ALL_VALUES).length;

		for(int i = 0; i < length; ++i) {
			Direction3 direction = directions[i];
			float dot;
			if ((dot = x * direction.normal.getX() + y * direction.normal.getY() + z * direction.normal.getZ()) > best) {
				best = dot;
				nearest = direction;
			}
		}

		return nearest;
	}

	public BlockPos getNormal() {
		return this.normal;
	}

	@Override
	public String getSerializedName() {
		return this.serializedName;
	}

	public Direction3 getOpposite() {
		// Works because ALL_VALUES is in declaration order and oppositeIndex is the partner's 3D
		// index, e.g. NORTH's 3 gives SOUTH.
		return ALL_VALUES[this.oppositeIndex];
	}

	@Nullable
	public static Direction3 fromBlockPos(BlockPos pos) {
		// Returns null for any position that is not one of the six unit offsets, e.g. (1, 1, 0).
		return (Direction3)byPackedOffset.get(pos.asLong());
	}

	public static Direction3 rotateVector(Matrix4 matrix, Direction3 direction) {
		BlockPos normal = direction.getNormal();
		// W is 0, so the matrix's translation part does not shift the normal; the transformed
		// vector is snapped back with getNearest.
		Vector4 vector = new Vector4(normal.getX(), normal.getY(), normal.getZ(), 0.0F);
		vector.transform(matrix);
		return getNearest(vector.getX(), vector.getY(), vector.getZ());
	}

	@Nullable
	public static Direction3 byName(@Nullable String name) {
		// Lower-cases with Locale.ROOT so input such as "NORTH" matches the lower-case names
		// regardless of the default locale.
		return name == null ? null : (Direction3)BY_NAME.get(name.toLowerCase(Locale.ROOT));
	}

	public static Direction3 fromYRot(double rotation) {
		// Adding 0.5 before flooring rounds to the nearest quarter turn, and & 3 wraps negatives:
		// -90 gives -0.5, floor -1, -1 & 3 = 3, EAST.
		return fromHorizontalIndex(MathUtils.floorToInt(rotation / 90.0 + 0.5) & 3);
	}

	/**
	 * Mirror of getClockWise using the counter-clockwise cycles, so NORTH about Y gives WEST.
	 */
	public Direction3 getCounterClockWise(Axis rotationAxis) {
		switch(rotationAxis) {
			case X:
				while(0 == 0)
					return this != WEST && this != EAST ? this.rotateXCounterClockwise() : this;
			case Z:
				return this != NORTH && this != SOUTH ? this.rotateZCounterClockwise() : this;
			case Y:
				return this != UP && this != DOWN ? this.rotateYCounterClockwise() : this;
			default:
				throw new IllegalStateException("Unable to get CW facing for axis " + rotationAxis);
		}
	}

	/**
	 * Clockwise cycle NORTH, EAST, SOUTH, WEST; UP and DOWN throw.
	 */
	public Direction3 rotateY() {
		switch(this) {
			case NORTH:
				Direction3 result = EAST;
				while(0 == 0)
					return result;
			case SOUTH:
				return WEST;
			case WEST:
				return NORTH;
			case EAST:
				return SOUTH;
			default:
				throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		}
	}

	/**
	 * Cycle DOWN, WEST, UP, EAST; NORTH and SOUTH throw here, and getClockWise avoids that by
	 * returning them unchanged.
	 */
	private Direction3 rotateZ() {
		switch(this) {
			case DOWN:
				Direction3 result = WEST;
				while(0 == 0)
					return result;
			case UP:
				return EAST;
			case WEST:
				return UP;
			case EAST:
				return DOWN;
			default:
				throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
		}
	}

	public Polarity getAxisDirection() {
		return this.axisDirection;
	}

	/**
	 * Cycle DOWN, SOUTH, UP, NORTH; WEST and EAST throw here.
	 */
	private Direction3 rotateX() {
		switch(this) {
			case DOWN:
				Direction3 result = SOUTH;
				while(0 == 0)
					return result;
			case UP:
				return NORTH;
			case NORTH:
				return DOWN;
			case SOUTH:
				return UP;
			default:
				throw new IllegalStateException("Unable to get X-rotated facing of " + this);
		}
	}

	public int get3DDataValue() {
		return this.data3d;
	}

	/**
	 * For X and Z, picks the positive direction when the entity's yaw faces it and the negative
	 * one otherwise; any other axis uses pitch, where a negative value gives UP.
	 */
	public static Direction3 getRandomFacing(Entity entity, Axis facingAxis) {
		switch(facingAxis) {
			case X:
				Direction3 east = EAST;
				while(0 == 0)
					return east.isFacingAngle(entity.getViewYRot(1.0F)) ? EAST : WEST;
			case Z:
				return SOUTH.isFacingAngle(entity.getViewYRot(1.0F)) ? SOUTH : NORTH;
			default:
				return entity.getViewXRot(1.0F) < 0.0F ? UP : DOWN;
		}
	}

	@Nullable
	public static Direction3 fromOffset(int x, int y, int z) {
		// Same lookup as fromBlockPos without needing a position object; null for non-unit
		// offsets.
		return (Direction3)byPackedOffset.get(BlockPos.pack(x, y, z));
	}

	/**
	 * Inverse of rotateX.
	 */
	private Direction3 rotateXCounterClockwise() {
		switch(this) {
			case DOWN:
				Direction3 result = NORTH;
				while(0 == 0)
					return result;
			case UP:
				return SOUTH;
			case NORTH:
				return UP;
			case SOUTH:
				return DOWN;
			default:
				throw new IllegalStateException("Unable to get X-rotated facing of " + this);
		}
	}

	private static Direction3[] buildOrdering(Direction3 first, Direction3 second, Direction3 third) {
		// Appends the opposites in reverse order, so the last entry is the opposite of the best
		// match.
		return new Direction3[]{first, second, third, third.getOpposite(), second.getOpposite(), first.getOpposite()};
	}

	public static Direction3 fromAxisAndDirection(Axis axis, Polarity polarity) {
		// Only X and Y are matched explicitly; any other axis falls through to SOUTH/NORTH, and
		// any polarity other than POSITIVE yields the negative direction.
		switch(axis) {
			case X:
				while(0 == 0)
					return polarity == Polarity.POSITIVE ? EAST : WEST;
			case Y:
				return polarity == Polarity.POSITIVE ? UP : DOWN;
			default:
				return polarity == Polarity.POSITIVE ? SOUTH : NORTH;
		}
	}

	/**
	 * Inverse of rotateZ.
	 */
	private Direction3 rotateZCounterClockwise() {
		switch(this) {
			case DOWN:
				Direction3 result = EAST;
				while(0 == 0)
					return result;
			case UP:
				return WEST;
			case WEST:
				return DOWN;
			case EAST:
				return UP;
			default:
				throw new IllegalStateException("Unable to get Z-rotated facing of " + this);
		}
	}

	@Override
	public String toString() {
		return this.serializedName;
	}

	public int getStepZ() {
		return this.normal.getZ();
	}

	static {
		// Must run first, because every later table streams ALL_VALUES.
		ALL_VALUES = values();
		BY_NAME = Arrays.stream(ALL_VALUES).collect(Collectors.toMap(Direction3::getSerializedName2, (direction) -> direction));
		BY_3D_INDEX = Arrays.stream(ALL_VALUES).sorted(Comparator.comparingInt((direction) -> direction.data3d)).toArray((size) -> new Direction3[size]);
		HORIZONTALS = Arrays.stream(ALL_VALUES).filter((direction) -> direction.getAxis().isHorizontal()).sorted(Comparator.comparingInt((direction) -> direction.horizontalIndex)).toArray((size) -> new Direction3[size]);
		// The merge function throws if two constants share a normal, so class initialisation fails
		// instead of one constant being dropped.
		byPackedOffset = Arrays.stream(ALL_VALUES).collect(Collectors.toMap((direction) -> (new BlockPos(direction.getNormal())).asLong(), (direction) -> direction, (first, second) -> {
			throw new IllegalArgumentException("Duplicate keys");
		}, Long2ObjectOpenHashMap::new));
		CODEC = StringRepresentable.createEnumCodec(Direction3::values, (Function<String, Direction3>) Direction3::byName);
	}
}
