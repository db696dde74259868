/*
 * Goal for a ranged mob that can start only in daylight when the mob's head slot is empty and it
 * carries an item; while the item is carried, each tick has the ground navigator keep blocked
 * nodes, and stop turns their removal back on.
 */
package com.prisavo.client;

public final class HeadVisibilityGoal extends Goal {
	private final RangedMob holder;

	public HeadVisibilityGoal(final RangedMob holder) {
		this.holder = holder;
	}

	@Override
	public boolean canUse() {
		if (this.holder.level.isDaylight()) {
			if (this.holder.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) {
				if (SpawnChecks.hasCarriedItem(this.holder)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void tick() {
		if (SpawnChecks.hasCarriedItem(this.holder)) {
			((GroundPathNavigator) this.holder.getRootNavigation()).setRemoveBlockedNodes(false);
		}
	}

	@Override
	public void stop() {
		((GroundPathNavigator) this.holder.getRootNavigation()).setRemoveBlockedNodes(true);
	}
}
