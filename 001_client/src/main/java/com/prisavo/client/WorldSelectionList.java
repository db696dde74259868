/*
 * A scrolling list of world summaries filtered by a search string. The summaries are loaded,
 * sorted and kept in levelList, which a new list can take over from a previous one. loadLevelList
 * rebuilds the entries from it, keeping only those whose display name or name contains the filter.
 * Every selection change goes through onSelectionChanged, which enables the screen's delete
 * buttons only for a selected entry that isn't unavailable, and keyboard moves skip unavailable
 * entries.
 */
package com.prisavo.client;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorldSelectionList extends AbstractSelectionList {
	@Override
	public int getScrollbarPosition() {
		// Places the scrollbar 20 beyond the parent's position, alongside rows widened by 50 in
		// getRowWidth.
		return super.getScrollbarPosition() + 20;
	}

	public void loadLevelList(final Supplier levelSupplier, final boolean arePlayed) {
		this.clearEntries();
		final DownloadListener levelstoragesource = this.minecraft.getLevelStorage();
		// Reloads only when nothing is cached or arePlayed is true. The constructor passes false,
		// so a list built from prevEntries reuses its summaries without reading storage again.
		if (this.levelList == null || arePlayed) {
			try {
				this.levelList = levelstoragesource.fetchLevelSummaries();
			} catch (final ClientException clientexception) {
				WorldSelectionList.LOGGER.error("Couldn't load level list", clientexception);
				this.minecraft.setScreen(new MessageScreen(new TranslatableComponent("selectWorld.unable_to_load"), new PlainTextComponent(clientexception.getMessage())));
				return;
			}

			Collections.sort(this.levelList);
		}

		if (this.levelList.isEmpty()) {
			// With no worlds at all, the screen goes straight to world creation instead of showing
			// an empty list.
			this.minecraft.setScreen(CreateWorldScreen.create(null));
		} else {
			// The filter and names are lowercased with Locale.ROOT, so matching ignores case the
			// same way in any default locale. "SUR" matches a world named "Survival", and an empty
			// filter keeps every world.
			final String s = ((String) levelSupplier.get()).toLowerCase(Locale.ROOT);

			for (final WorldSummary levelsummary : (List<WorldSummary>) this.levelList) {
				if (levelsummary.getDisplayName().toLowerCase(Locale.ROOT).contains(s) || levelsummary.getName().toLowerCase(Locale.ROOT).contains(s)) {
					this.addEntry(new WorldListEntry(this, this, levelsummary));
				}
			}

		}
	}

	public WorldSelectionList(final WorldListScreen screen,
														final Minecraft mc,
														final int maxCol,
														final int rowLeft,
														final int rowHeight,
														final int maxRow,
														final int width,
														final Supplier nameSupplier,
														@Nullable final WorldSelectionList prevEntries) {
		super(mc, maxCol, rowLeft, rowHeight, maxRow, width);
		this.screen = screen;
		if (prevEntries != null) {
			this.levelList = prevEntries.levelList;
		}

		this.loadLevelList(nameSupplier, false);
	}

	@Override
	public void moveSelectionUnfiltered(final VerticalDirection dir) {
		this.moveSelection(dir, (Predicate<WorldListEntry>) (d) -> {
			if (!d.summary.isUnavailable()) {
				return true;
			} else
				return false;
		});
	}

	@Override
	public int getRowWidth() {
		return super.getRowWidth() + 50;
	}

	public void onSelectionChanged(@Nullable final WorldListEntry entry) {
		super.setSelected(entry);
		this.screen.setDeleteButtonsEnabled(entry != null && !entry.summary.isUnavailable());
	}

	@Override
	public boolean isFocused() {
		if (this.screen.getFocused() == this) {
			return true;
		}
		return false;
	}

	public Optional getSelectedEntry() {
		return Optional.ofNullable((WorldListEntry) this.getSelected());
	}

	public WorldListScreen getScreen() {
		return this.screen;
	}

	@Override
	public void setSelected(@Nullable final CellShape entry) {
		// Routes every selection change through onSelectionChanged, so button state follows it.
		// Values that aren't WorldListEntry throw ClassCastException.
		this.onSelectionChanged((WorldListEntry) entry);
	}

	public static final Logger LOGGER;
	@Nullable
	private List levelList;
	public static final DateFormat DATE_FORMAT;
	private final WorldListScreen screen;
	public static final TextNode SNAPSHOT_2_TOOLTIP;
	public static final ResourceLocation WORLD_SELECTION_TEXTURE;
	public static final TextNode SNAPSHOT_1_TOOLTIP;
	public static final TextNode NEWER_VERSION_2_TOOLTIP;
	public static final ResourceLocation UNKNOWN_SERVER_TEXTURE = new ResourceLocation("textures/misc/unknown_server.png");
	public static final TextNode PRE_WORLDHEIGHT_TOOLTIP;
	public static final TextNode LOCKED_TOOLTIP;
	public static final TextNode NEWER_VERSION_1_TOOLTIP;

	static {
		LOGGER = LogManager.getLogger();
		// With no arguments, SimpleDateFormat uses the default pattern and symbols of the default
		// locale.
		DATE_FORMAT = new SimpleDateFormat();
		WORLD_SELECTION_TEXTURE = new ResourceLocation("textures/gui/world_selection.png");
		// Tooltips for newer-version, locked and pre_worldheight worlds are red; snapshot tooltips
		// are yellow.
		NEWER_VERSION_1_TOOLTIP = new TranslatableComponent("selectWorld.tooltip.fromNewerVersion1").withStyle(ChatColor.RED);
		NEWER_VERSION_2_TOOLTIP = new TranslatableComponent("selectWorld.tooltip.fromNewerVersion2").withStyle(ChatColor.RED);
		SNAPSHOT_1_TOOLTIP = new TranslatableComponent("selectWorld.tooltip.snapshot1").withStyle(ChatColor.YELLOW);
		SNAPSHOT_2_TOOLTIP = new TranslatableComponent("selectWorld.tooltip.snapshot2").withStyle(ChatColor.YELLOW);
		LOCKED_TOOLTIP = new TranslatableComponent("selectWorld.locked").withStyle(ChatColor.RED);
		PRE_WORLDHEIGHT_TOOLTIP = new TranslatableComponent("selectWorld.pre_worldheight").withStyle(ChatColor.RED);
	}
}
