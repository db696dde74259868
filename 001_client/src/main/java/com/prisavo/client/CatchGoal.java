/*
 * A FollowTargetGoal that runs only when the target is a Mercenary, the owner wolf is untamed and
 * a random strength check passes; it clears the other wolf's anger target on start and on every
 * tick.
 */
package com.prisavo.client;

public final class CatchGoal extends FollowTargetGoal {
	@Override
	public boolean canUse() {
		return (super.canUse())
				&& (target instanceof Mercenary)
				&& !owner.isTame()
				&& canCatch((Mercenary) target);
	}

	private boolean canCatch(final Mercenary merc) {
		// nextInt(5) gives 0 to 4, so strength 4 or more always passes, and strength 0 passes one
		// time in five.
		return merc.getStrength() >= Wolf.getRandom(navigator2).nextInt(5);
	}

	@Override
	public void start() {
		navigator2.setAngerTargetInternal((LivingEntity) null);
		super.start();
	}

	@Override
	public void tick() {
		navigator2.setAngerTargetInternal((LivingEntity) null);
		super.tick();
	}

	public final Wolf navigator2;
	private final Wolf owner;

	public CatchGoal(final Wolf merc, final Wolf wolf, final Class navigator, final float clazz,
			final double sneakChance,
			final double attackStrength) {
		super(
			wolf,
			navigator,
			clazz,
			sneakChance,
			attackStrength);
		this.navigator2 = merc;
		this.owner = wolf;
	}
}
