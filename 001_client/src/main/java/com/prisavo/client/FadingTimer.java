package com.prisavo.client;

public final class FadingTimer extends AbstractFinishable {
	private int timer;
	/**
	 * Starts at 0, so timer does not move until one of the start methods is called.
	 */
	private int direction;
	
	public FadingTimer(ConfigHolder holder) {
		super(holder, MobType.AMBIENT);
		this.looping = true;
		this.tickCount = 0;
		this.volume = 1.0F;
		this.relative = true;
	}
	
	@Override
	public void tick() {
		// The counter is still advanced on the tick that calls finish.
		if(this.timer < 0) {
			this.finish();
		}
		this.timer += direction;
		// The volume is timer / 40 clamped to 0..1. For example, timer 20 gives 0.5.
		this.volume = MathUtils.clampFloat(this.timer / 40.0F, 0.0F, 1.0F);	
	}
	
	public void startFadingIn() {
		this.timer = Math.max(0, this.timer);
		this.direction = 1;
	}
	
	public void startFadingOut() {
		// Clamping to 40 makes a fade-out begin to drop from full volume at once.
		this.timer = Math.min(this.timer, 40);
		this.direction = -1;
	}
}
