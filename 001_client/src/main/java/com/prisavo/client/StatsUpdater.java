/*
 * Timer callback that looks up the function named by objective in the hub's function manager and
 * runs it with that manager's command source. Nothing happens if no function has that name.
 */
package com.prisavo.client;

public final class StatsUpdater implements TimerCallback {
	public final ResourceLocation objective;

	@Override
	public void move(Object target, TimerQueue context, long timeMs) {
		// The timer target must be a ListenerHub, or the cast throws.
		this.updateStats((ListenerHub) target, context, timeMs);
	}

	public void updateStats(ListenerHub hub, TimerQueue context, long timeMs) {
		FunctionManager functionManager;
		(functionManager = hub.getFunctionManager()).findFunction(objective)
				.ifPresent(function -> functionManager.execute(
						(CommandFunction) function,
						functionManager.createCommandSource()
				));
	}

	public StatsUpdater(ResourceLocation objective) {
		this.objective = objective;
	}
}
