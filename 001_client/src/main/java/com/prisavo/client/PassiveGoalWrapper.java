/*
 * A PriorityWrapper whose isRunning always returns false, whatever the wrapped goal does.
 */
package com.prisavo.client;

public final class PassiveGoalWrapper extends PriorityWrapper {
	@Override
	public boolean isRunning() {
		return false;
	}

	public PassiveGoalWrapper(final int priority, final Goal goal) {
		super(priority, goal);
	}
}
