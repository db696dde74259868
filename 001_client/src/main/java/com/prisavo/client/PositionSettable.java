package com.prisavo.client;

public interface PositionSettable extends LevelProperties {
	void setX(int newValue);
	
	void setY(int newValue);
	
	void setZ(int newValue);
	
	void setYaw(float newValue);
	
	/**
	 * Sets the three coordinates from the block position, then the yaw.
	 */
	default void setFromBlockPos(BlockPos pPos, float pYRot) {
		setX(pPos.getX());
		setY(pPos.getY());
		setZ(pPos.getZ());
		setYaw(pYRot);
	}
}
