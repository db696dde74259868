/*
 * Copies each Direction3 constant's get3DDataValue into an int constant, so the six direction ids
 * can be used as plain ints.
 */
package com.prisavo.client;

public final class DirectionIds {

	public static final int DOWN_ID  = Direction3.DOWN.get3DDataValue();
	public static final int UP_ID    = Direction3.UP.get3DDataValue();
	public static final int NORTH_ID = Direction3.NORTH.get3DDataValue();
	public static final int SOUTH_ID = Direction3.SOUTH.get3DDataValue();
	public static final int WEST_ID  = Direction3.WEST.get3DDataValue();
	public static final int EAST_ID  = Direction3.EAST.get3DDataValue();
	
}
