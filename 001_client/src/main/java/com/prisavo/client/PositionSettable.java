package com.prisavo.client;

public interface PositionSettable extends LevelProperties {
	void setX(int newValue);
	
	void setY(int newValue);
	
	void setZ(int newValue);
	
	void setYaw(float newValue);

	/** Sets the game time (read back by getGameTime). */
	void setCooldown(long gameTime);

	/** Sets the time of day (read back by getDayTime). */
	void setTimestamp(long dayTime);
	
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
