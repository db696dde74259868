/*
 * Holds a nullable facing, a slot index, a name and a FaceUvs payload in final fields; the
 * constructor stores them without checks, and NO_SLOT is -1.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class Placement
{
	public final FaceUvs payload;
	public final String name;
	public static final int NO_SLOT = -1;
	public final Direction3 facing;
	public final int slot;
	
	public Placement(@Nullable Direction3 direction, int fieldJsonName, String methodArguments, FaceUvs facesList)
	{
		this.facing = direction;
		this.slot = fieldJsonName;
		this.name = methodArguments;
		this.payload = facesList;
	}
}
