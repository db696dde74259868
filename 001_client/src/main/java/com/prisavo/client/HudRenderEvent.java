package com.prisavo.client;

public final class HudRenderEvent extends ToggleableComponent
{
	public HudRenderEvent(PoseStack poseStack, double mouseX, double mouseY, float partialTick)
	{
		this.poseStack = poseStack;
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.partialTick = partialTick;
	}

	private final PoseStack poseStack;
	private final double mouseX, mouseY;
	private final float partialTick;

	public PoseStack getPoseStack()
	{
		return this.poseStack;
	}

	public double getMouseX()
	{
		return this.mouseX;
	}

	public double getMouseY()
	{
		return this.mouseY;
	}

	public float getPartialTick()
	{
		return this.partialTick;
	}

	private static final Registry2 STATE = new Registry2();

	@Override
	public Registry2 createState()
	{
		return STATE;
	}
}
