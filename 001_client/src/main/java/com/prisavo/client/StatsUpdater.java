package com.prisavo.client;

public final class StatsUpdater implements Callback3 {
	public final ResourceLocation objective;

	@Override
	public void accept(Object target, TickContext context, long timeMs) {
		this.updateStats((ListenerHub) target, context, timeMs);
	}

	public void updateStats(ListenerHub hub, TickContext context, long timeMs) {
		FunctionManager functionManager;
		(functionManager = hub.getFunctionManager()).findFunction(objective)
				.ifPresent(function -> functionManager.execute(
						function,
						functionManager.createCommandSource()
				));
	}

	public StatsUpdater(ResourceLocation objective) {
		this.objective = objective;
	}
}
