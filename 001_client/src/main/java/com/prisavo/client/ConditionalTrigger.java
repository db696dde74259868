package com.prisavo.client;

/**
 * An abstract Goal that can start while {@link #isActivationReady()} holds and keeps
 * running while {@link #isReadyToFire()} holds, in both cases only while the owner is not angry.
 */
public abstract class ConditionalTrigger extends Goal {
	
	public final PollinatingBee owner;
	
	public abstract boolean isActivationReady();
	
	public abstract boolean isReadyToFire();
	
	public ConditionalTrigger(PollinatingBee owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean canUse() {
		// The abstract check runs first and is called even when the owner is angry. && skips only
		// the anger lookup.
		return this.isActivationReady() && !this.owner.isAngry();
	}
	
	@Override
	public boolean canContinueToUse() {
		return this.isReadyToFire() && !this.owner.isAngry();
	}

	/**
	 * The start step of the goals that name it so (their travel timers and navigation are reset
	 * there).
	 */
	@Override
	public void reset() {
		this.resetTimers();
	}

	public void resetTimers() {
		super.reset();
	}

	/**
	 * The stop step of the goals that name it so.
	 */
	@Override
	public void stop() {
		this.resetAll();
	}

	public void resetAll() {
		super.stop();
	}
	
}
