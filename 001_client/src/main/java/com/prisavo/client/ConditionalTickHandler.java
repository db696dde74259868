/*
 * Movement controller that runs the parent controller's tick only while the given animal reports
 * itself idle.
 */
package com.prisavo.client;

public final class ConditionalTickHandler extends MovementController {
	public ConditionalTickHandler(GeneticAnimal mob) {
		super(mob);
		this.condition = mob;
	}

	@Override
	public void tick() {
		if (this.condition.isIdle()) {
			super.tick();
		}
	}

	private final GeneticAnimal condition;
}
