package com.prisavo.client;

import com.google.common.base.Objects;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * A boss bar on the server side: the bar itself and the players who see it. Each change of the
 * name, progress, colour, style or flags is sent at once to every watcher while the bar is
 * enabled; a player who starts or stops watching gets the whole bar or its removal.
 */
public class ObservableState extends PacketBuffer {
	private final Set watchers = Sets.newHashSet();
	private final Set unmodifiableWatchers = Collections.unmodifiableSet(this.watchers);
	private boolean enabled = true;

	public ObservableState(TextNode name, BossBarColor color, BossBarOverlay overlay) {
		super(UUID.randomUUID(), name, color, overlay);
	}

	/**
	 * Sets the shown progress, from 0 to 1.
	 */
	public void setRate(float rate) {
		if (rate != this.currentValue) {
			super.setTarget(rate);
			this.broadcast(UnitSpawnData.createDataUpdate(this));
		}
	}

	/**
	 * Sets the name the bar shows.
	 */
	public void setValue(TextNode name) {
		if (!Objects.equal(name, this.name)) {
			this.name = name;
			this.broadcast(UnitSpawnData.createUpdateName(this));
		}
	}

	public void setColor(BossBarColor color) {
		if (color != this.color) {
			this.color = color;
			this.broadcast(UnitSpawnData.createResourceKey(this));
		}
	}

	public BossBarOverlay getOverlay() {
		return this.overlay;
	}

	public void setOverlay(BossBarOverlay overlay) {
		if (overlay != this.overlay) {
			this.overlay = overlay;
			this.broadcast(UnitSpawnData.createResourceKey(this));
		}
	}

	public boolean isDarkenScreen() {
		return this.flagOne;
	}

	public boolean isPlayBossMusic() {
		return this.flagTwo;
	}

	public boolean isCreateWorldFog() {
		return this.flagThree;
	}

	public void setDarkenScreen(boolean darkenScreen) {
		if (darkenScreen != this.flagOne) {
			this.flagOne = darkenScreen;
			this.broadcast(UnitSpawnData.createAbilities(this));
		}
	}

	public void setPlayBossMusic(boolean playBossMusic) {
		if (playBossMusic != this.flagTwo) {
			this.flagTwo = playBossMusic;
			this.broadcast(UnitSpawnData.createAbilities(this));
		}
	}

	public void setCreateWorldFog(boolean createWorldFog) {
		if (createWorldFog != this.flagThree) {
			this.flagThree = createWorldFog;
			this.broadcast(UnitSpawnData.createAbilities(this));
		}
	}

	/**
	 * The first flag, which darkens the screen; returns this bar for chaining.
	 */
	public ObservableState setFlagA(boolean value) {
		this.setDarkenScreen(value);
		return this;
	}

	/**
	 * The second flag, which plays the boss music.
	 */
	public ObservableState setFlagB(boolean value) {
		this.setPlayBossMusic(value);
		return this;
	}

	/**
	 * The third flag, which makes world fog.
	 */
	public ObservableState setFlagC(boolean value) {
		this.setCreateWorldFog(value);
		return this;
	}

	public void addWatcher(ServerSidePlayer player) {
		if (this.watchers.add(player) && this.enabled) {
			player.connection.send(UnitSpawnData.createFlagged(this));
		}
	}

	public void removeWatcher(ServerSidePlayer player) {
		if (this.watchers.remove(player) && this.enabled) {
			player.connection.send(UnitSpawnData.ofRemoveEntry(this.readUuid()));
		}
	}

	public void removeAllWatchers() {
		if (!this.watchers.isEmpty()) {
			Iterator iterator = Sets.newHashSet(this.watchers).iterator();
			while (iterator.hasNext()) {
				this.removeWatcher((ServerSidePlayer) iterator.next());
			}
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * A disabled bar keeps its watchers but is taken off their screens until it is enabled again.
	 */
	public void setEnabled(boolean enabled) {
		if (enabled != this.enabled) {
			this.enabled = enabled;
			Iterator iterator = this.watchers.iterator();
			while (iterator.hasNext()) {
				ServerSidePlayer player = (ServerSidePlayer) iterator.next();
				player.connection.send(enabled ? UnitSpawnData.createFlagged(this) : UnitSpawnData.ofRemoveEntry(this.readUuid()));
			}
		}
	}

	public Collection getWatchers() {
		return this.unmodifiableWatchers;
	}

	private void broadcast(UnitSpawnData packet) {
		if (this.enabled) {
			Iterator iterator = this.watchers.iterator();
			while (iterator.hasNext()) {
				((ServerSidePlayer) iterator.next()).connection.send(packet);
			}
		}
	}
}
