/*
 * Boss bar whose shown value eases linearly from currentValue to targetValue over the 100 ms after
 * each setTarget; the constructor sets both values to the initial one, so it starts still.
 */
package com.prisavo.client;

import java.util.UUID;

/**
 * Boss bar whose displayed value moves smoothly toward its target value.
 */
public final class SmoothValue extends PacketBuffer {
	private static final long UPDATE_INTERVAL = 100L;
	public float targetValue;
	public long lastUpdateTime;
	
	public SmoothValue(UUID bossBarID, TextNode component, float initialValue, BossBarColor color, BossBarOverlay overlay, boolean flagOne, boolean flagTwo, boolean flagThree) {
		super(bossBarID, component, color, overlay);
		targetValue = initialValue;
		currentValue = initialValue;
		lastUpdateTime = Util.getMillis();
		setFlagOne(flagOne);
		setFlagTwo(flagTwo);
		setFlagThree(flagThree);
	}
	
	/**
	 * Starts moving from the currently shown value toward the new one.
	 */
	@Override
	public void setTarget(float health) {
		// Starting from the value shown right now avoids a jump when a new target arrives in the
		// middle of a transition.
		currentValue = getProgress();
		targetValue = health;
		lastUpdateTime = Util.getMillis();
	}
	
	@Override
	public float getProgress() {
		long currentTime = Util.getMillis();
		// For example, 50 ms after a move from 0.2 toward 0.6, progress is 0.5 and 0.4 is shown;
		// from 100 ms on, the value stays at 0.6.
		float progress = (currentTime - lastUpdateTime) / 100.0F;
		return MathUtils.lerpFloat(MathUtils.clampFloat(progress, 0.0F, 1.0F), currentValue, targetValue);
	}

	public void setName(TextNode name) {
		this.name = name;
	}
	
	public void setColor(BossBarColor color) {
		this.color = color;
	}
}
