package com.prisavo.client;

public final class DirectionIds {

	/**
	 * Read from get3DDataValue at class initialisation. These are not compile-time constants, so
	 * they cannot serve as switch case labels.
	 */
	public static final int DOWN  = Direction3.DOWN.get3DDataValue();
	public static final int UP    = Direction3.UP.get3DDataValue();
	public static final int NORTH = Direction3.NORTH.get3DDataValue();
	public static final int SOUTH = Direction3.SOUTH.get3DDataValue();
	public static final int WEST  = Direction3.WEST.get3DDataValue();
	public static final int EAST  = Direction3.EAST.get3DDataValue();
	
}
