/*
 * Keeps the client's copy of advancement progress. update applies a server snapshot to the
 * AdvancementTree and to the progress map, and tells any attached ServerListHandler about each
 * entry. setListener hands the listener to the tree and replays the stored entries and the current
 * selection. A listener attached late therefore still sees what earlier updates produced.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AdvancementProgressTracker {
	
	private final AdvancementTree tree = new AdvancementTree();
	private static final Logger LOGGER = LogManager.getLogger();
	private final Map<Advancement, AdvancementProgress> progress = Maps.newHashMap();
	private final Minecraft minecraft;
	@Nullable
	private ServerListHandler listener;
	@Nullable
	private Advancement selected;

	public AdvancementTree getTree() {
		return tree;
	}

	/**
	 * The tree gets the listener too. A non-null listener first receives every stored entry and
	 * then the current selection, which may be null.
	 */
	public void setListener(@Nullable ServerListHandler listener) {
		this.listener = listener;
		this.tree.setListener(listener);
		if (listener != null) {
			for(Map.Entry<Advancement, AdvancementProgress> entry : progress.entrySet())
				listener.onEntry(entry.getKey(), entry.getValue());
			listener.select(selected);
		}
	}

	public AdvancementProgressTracker(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void setSelectedAdvancement(@Nullable Advancement advancement, boolean wantTab) {
		LevelData levelData;
		// The tab packet is sent only when there is a connection, the advancement is non-null and
		// wantTab is set. The listener hears of a change only when the selection differs by
		// reference.
		if ((levelData = minecraft.getConnection()) != null && advancement != null && wantTab)
			levelData.send(MenuOpenPacket.openedTab(advancement));
		if (this.selected != advancement) {
			this.selected = advancement;
			if (this.listener != null)
				this.listener.select(advancement);
		}
	}

	public void update(SettingsSnapshot packet) {
		// An enabled packet works as a full reset: the tree and the progress map are emptied
		// before anything else is applied.
		if (packet.isEnabled()) {
			tree.clear();
			progress.clear();
		}
		// Removals and the new mapping are applied before the payloads, so the lookups below see
		// the updated tree.
		tree.removeAll(packet.getKeys());
		tree.setMapping(packet.getMapping());
		Advancement advancement;
		AdvancementProgress value;
		for (Map.Entry entry : (Set<Map.Entry>) packet.getPayloads().entrySet()) {
			if ((advancement = tree.get((ResourceLocation) entry.getKey())) != null) {
				(value = (AdvancementProgress) entry.getValue()).update(advancement.getCriteria(), advancement.getRequirements());
				this.progress.put(advancement, value);
				if (listener != null)
					listener.onEntry(advancement, value);
				// A reset packet adds no toasts. Otherwise a toast is added only for a finished
				// advancement whose display exists and announces to chat.
				if (!packet.isEnabled() && value.isDone() && advancement.getDisplay() != null && advancement.getDisplay().shouldAnnounceToChat())
					minecraft.getToastManager().addToast(new ChallengeProgressHud(advancement));
			}
			else LOGGER.warn("Server informed client about progress for unknown advancement {}", entry.getKey());
		}
	}

}
