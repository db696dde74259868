package com.prisavo.client;

/**
 * Read and reset access to a vector with extra measurements.
 */
public interface Vector3Accessor
{
	void normalize();
	double getX();
	double getZ();
	double getY();
	double length();
	long getTimestamp();
	TrendState getShape();
	double getMagnitude();
	double getDistance();
	double getDepth();
	void reset();
	Vector3Accessor copy();
	VoxelShape getBounds();

}
