/*
 * Holds a pose matrix and a normal matrix as final references; pose() and getFirst() return the
 * same object, and normal() and getSecond() return the same object.
 */
package com.prisavo.client;

public final class PoseEntry
{
	public final RotationMatrix3 second;
	public final Matrix4 first;

	@Override
	public String toString()
	{
		return this.first.toString() + this.second.toString();
	}

	public PoseEntry(Matrix4 first, RotationMatrix3 second)
	{
		this.first = first;
		this.second = second;
	}

	public RotationMatrix3 getSecond()
	{
		return this.second;
	}

	public Matrix4 getFirst()
	{
		return this.first;
	}

	public Matrix4 pose()
	{
		return this.first;
	}

	public RotationMatrix3 normal()
	{
		return this.second;
	}
}
