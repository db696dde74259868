/*
 * Scrollable list of game-rule editor rows for the owning screen, grouped by rule category, which
 * shows the selected row's conditions as a tooltip.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Comparator;
import java.util.Map;

public final class TeamSelectList extends AbstractSelectionList {
	
	public final GameruleEditScreen owner;

	public TeamSelectList(final GameruleEditScreen owner, final GameRules gamerules) {
		super(GameruleEditScreen.getListWidth(owner), owner.width, owner.height, 43, owner.height - 32, 24);
		this.owner = owner;
		
		final Map<RuleCategory, Map<GameRule, WeightedHolder>> rules = Maps.newHashMap();
		GameRules.applyAll(new GameruleEntryFactory(this, owner, gamerules, rules));
		// Each category becomes a styled heading row followed by its rules sorted by name;
		// categories follow the natural order of RuleCategory.
		rules.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach((entry) -> {
			this.addEntry(new LabelWidget(owner, (new TranslatableComponent(entry.getKey().getKey())).withStyle(ChatColor.EMPHASIS, ChatColor.ACCENT)));
			entry.getValue().entrySet().stream().sorted(Map.Entry.comparingByKey(Comparator.comparing(GameRule::getName))).forEach((e) -> {
				this.addEntry(e.getValue());
			});
		});
	}

	@Override
	public void render(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTicks) {
		super.render(matrixStack, mouseX, mouseY, partialTicks);
		final WeightedHolder e = (WeightedHolder) this.getSelected();
		// The tooltip is set every frame after the list draws, and is left unchanged when nothing
		// is selected.
		if (e != null) owner.setTooltip(e.conditions);
	}

}
