/*
 * Spawner logic tied to one entity; each event id goes to the level as a byte-sized entity event
 * on that target.
 */
package com.prisavo.client;

public final class ContainerCommand extends MobSpawnerLogic {

	public final SpawnerEntity target;

	public ContainerCommand(final SpawnerEntity target) {
		this.target = target;
	}

	@Override
	public void broadcastEvent(final Level level, final BlockPos pos, final int id) {
		level.onEntityEvent(this.target, (byte)id);
	}

}
