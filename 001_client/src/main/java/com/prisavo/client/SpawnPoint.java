package com.prisavo.client;

public final class SpawnPoint extends ToggleableComponent
{
	public SpawnPoint(PoseStack ownerIn, double xPos, double zPos, float angle)
	{
		this.owner = ownerIn;
		this.posX = xPos;
		this.posZ = zPos;
		this.yaw = angle;
	}

	private final PoseStack owner;
	private final double posX, posZ;
	private final float yaw;

	public PoseStack getOwner()
	{
		return this.owner;
	}

	public double getPosX()
	{
		return this.posX;
	}

	public double getPosZ()
	{
		return this.posZ;
	}

	public float getYaw()
	{
		return this.yaw;
	}

	private static final Registry2 DEFAULT_SHAPE = new Registry2();

	@Override
	public Registry2 createState()
	{
		return DEFAULT_SHAPE;
	}
}
