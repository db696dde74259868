/*
 * Holds three lookup tables, for Mirror, Rotation3 and RailShape, that map an enum constant's
 * ordinal to a small case number starting at 1. All three are filled once in the static
 * initialiser. Entries left at zero mark constants with no case, such as any Mirror or Rotation3
 * constant not listed.
 */
package com.prisavo.client;

public final class SwitchMaps4
{
/**
 * Sized from values().length at load time, so each table matches the enum as currently loaded
 * rather than a fixed count.
 */
public static final int[] $SwitchMap$com$prisavo$client$Mirror = new int[Mirror.values().length];
public static final int[] $SwitchMap$com$prisavo$client$RailShape;
public static final int[] $SwitchMap$com$prisavo$client$Rotation;

static
{
	// Each assignment is guarded separately: if a named constant is absent from the loaded enum,
	// NoSuchFieldError is swallowed and only that entry stays zero, leaving the others intact.
	try {
		$SwitchMap$com$prisavo$client$Mirror[Mirror.LEFT_RIGHT.ordinal()] = 1;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$Mirror[Mirror.FRONT_BACK.ordinal()] = 2;
	} catch (NoSuchFieldError e) {}
	$SwitchMap$com$prisavo$client$Rotation = new int[Rotation3.values().length];
	try {
		$SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_180.ordinal()] = 1;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$Rotation[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 2;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_90.ordinal()] = 3;
	} catch (NoSuchFieldError e) {}
	// Example: NORTH_SOUTH maps to 9 at index NORTH_SOUTH.ordinal(), while a constant not listed
	// here reads back 0.
	$SwitchMap$com$prisavo$client$RailShape = new int[RailShape.values().length];
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.ASCENDING_EAST.ordinal()] = 1;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.ASCENDING_WEST.ordinal()] = 2;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.ASCENDING_NORTH.ordinal()] = 3;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.ASCENDING_SOUTH.ordinal()] = 4;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.SOUTH_EAST.ordinal()] = 5;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.SOUTH_WEST.ordinal()] = 6;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.NORTH_WEST.ordinal()] = 7;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.NORTH_EAST.ordinal()] = 8;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.NORTH_SOUTH.ordinal()] = 9;
	} catch (NoSuchFieldError e) {}
	try {
		$SwitchMap$com$prisavo$client$RailShape[RailShape.EAST_WEST.ordinal()] = 10;
	} catch (NoSuchFieldError e) {}
}
}
