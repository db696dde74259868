/*
 * Scrollable list of player entries for the parent screen, kept in a local list alongside the
 * widget's own entries. setPlayers rebuilds everything from UUIDs that have textures, filters by
 * the search text, sorts by name ignoring case and restores the scroll. addPlayer and selectPlayer
 * toggle the removed mark on an existing entry by UUID. addPlayer appends a new entry only when it
 * passes the mode and search checks. drawScreen clips drawing to the rows' area.
 */
package com.prisavo.client;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class PlayerListWidget extends EntryListWidget {
	/** The overlay drawn over a hovered entry's icon (SelectableListEntry); blank placeholder art. */
	public static final ResourceLocation HOVER_TEXTURE = new ResourceLocation("textures/gui/selectable_entry.png");
	/** The title of the confirmation asked before an entry that does not fit is selected. */
	public static final TextNode CONFIRM_TITLE = new TranslatableComponent("selectableEntry.confirm.title");
	/** The name line a hovered entry that does not fit shows in place of its own. */
	public static final TextNode OFFLINE_NAME_TEXT = new TranslatableComponent("selectableEntry.incompatible");

	@Nullable
	private String searchFilter;
	private final PlayerScreen parentScreen;
	/**
	 * Local copy of the shown entries; filterEntries and setPlayers push it to the widget with
	 * replaceEntries, while addPlayer adds a new entry to both.
	 */
	private final List entries = Lists.newArrayList();

	/**
	 * Clears first, so entries from an earlier call never survive; UUIDs with no known textures
	 * are skipped.
	 */
	public void setPlayers(Collection uuids, double scrollPercentage) {
		entries.clear();
		for (UUID uuid : (Collection<UUID>) uuids) {
			PlayerTextures textures = client.player.connection.getPlayerTextures(uuid);
			if (textures == null) {
				continue;
			}
			entries.add(new PlayerEntry(client, parentScreen,
					textures.getProfile().getId(), textures.getProfile().getName(), textures::getSkin));
		}
		filterEntries();
		entries.sort((left, right) -> ((PlayerEntry) left).getPlayerName()
				.compareToIgnoreCase(((PlayerEntry) right).getPlayerName()));
		replaceEntries(entries);
		setScrollAmount(scrollPercentage);
	}

	/**
	 * Only stores the filter; it takes effect on the next setPlayers or addPlayer call.
	 */
	public void setSearchFilter(String text) {
		searchFilter = text;
	}

	/**
	 * An entry already present for the UUID is only unmarked as removed, even if it would fail the
	 * current filter. Otherwise a new entry needs mode ALL or a hidden player, plus a name that
	 * contains the filter when one is set. The name is lowercased, but the filter is used as
	 * given.
	 */
	public void addPlayer(PlayerTextures textures, VisibilityMode mode) {
		UUID uuid = textures.getProfile().getId();
		for (PlayerEntry entry : (List<PlayerEntry>) entries) {
			PlayerEntry playerInfoEntry;
			if (!(playerInfoEntry = entry)
					.getPlayerId().equals(uuid)) {
				continue;
			}
			playerInfoEntry.setRemoved(false);
			return;
		}
		if ((mode == VisibilityMode.ALL
				|| client.getSocialManager().isHidden(uuid))
				&& (Strings.isNullOrEmpty(searchFilter)
						|| textures.getProfile().getName().toLowerCase(Locale.ROOT)
								.contains(searchFilter))) {
			PlayerEntry newEntry = new PlayerEntry(client,
					parentScreen, textures.getProfile().getId(), textures.getProfile().getName(),
					textures::getSkin);
			addEntry(newEntry);
			entries.add(newEntry);
		}

	}

	/**
	 * A null filter keeps every entry, and so does an empty one, since every string contains it.
	 */
	private void filterEntries() {
		if (searchFilter != null) {
			entries.removeIf((Predicate<PlayerEntry>) entry -> !entry.getPlayerName().toLowerCase(Locale.ROOT)
					.contains(searchFilter));
			replaceEntries(entries);
		}
	}

	/**
	 * Marks only the first matching entry; nothing is taken out of the list.
	 */
	public void selectPlayer(UUID uuid) {
		for (PlayerEntry entry : (List<PlayerEntry>) entries) {
			PlayerEntry playerInfoEntry;
			if (!(playerInfoEntry = entry)
					.getPlayerId().equals(uuid)) {
				continue;
			}
			playerInfoEntry.setRemoved(true);
			break;
		}
	}

	public PlayerListWidget(PlayerScreen screenTemp, Minecraft clientV, int horizontalOffset,
			int verticalOffset, int heightA, int widthA, int yPosition) {
		super(clientV, horizontalOffset, verticalOffset, heightA, widthA, yPosition);
		parentScreen = screenTemp;
		setRenderBackground(false);
		setRenderTopAndBottom(false);
	}

	public boolean isEntriesEmpty() {
		return entries.isEmpty();
	}

	@Override
	public void drawScreen(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
		// Converts GUI coordinates to window pixels by the GUI scale, with y measured from the
		// bottom edge as height - bottom. Example: scale 2, height 240, top 32 and bottom 200 give
		// y = 80 and a clip height of (240 - 40 - 32 - 4) * 2 = 328.
		double scaleFactor = client.getWindow().getGuiScale();
		RenderStateManager.setScissor((int) (getRowLeft() * scaleFactor),
				(int) ((height - bottom) * scaleFactor),
				(int) ((getRowWidth() + 6) * scaleFactor),
				(int) ((height - (height - bottom) - top - 4) * scaleFactor));
		super.drawScreen(poseStack, mouseX, mouseY, partialTicks);
		RenderStateManager.disableScissorTest();
	}

}
