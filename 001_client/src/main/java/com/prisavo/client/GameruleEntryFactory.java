/*
 * Builds editor entries for game rules and files them in the shared map, grouped first by each
 * rule's owner and then by rule, so a repeated rule replaces its earlier entry. onEnd makes a
 * TooltipButton from a boolean value and onStart a ConfigEditEntry from an integer value; both go
 * through addEntry, which assembles the label, tooltip lines and narration text.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.Map;

public final class GameruleEntryFactory implements LifecycleListener{

	public final TeamSelectList context;

	public final GameruleEditScreen fontRenderer;

	public final GameRules gameRules;

	public final Map entriesByKey;

	@Override
	public void onEnd(GameRule a, CommandArgumentFactory b) {
		// The value node is cast to BooleanOption, so this callback must only receive boolean
		// rules.
		addEntry(a, (c,d,e,f) -> new TooltipButton(this.context.owner, c, d, e, (BooleanOption)f));
	}

	@Override
	public void onStart(GameRule a, CommandArgumentFactory b) {
		addEntry(a, (c,d,e,f) -> new ConfigEditEntry(this.context.owner, c, d, e, (IntegerValue)f));
	}


	private void addEntry(GameRule par1, FactoryCreator par2) {
		TextNode name = new TranslatableComponent(par1.getKey());
		TextNode component = new PlainTextComponent(par1.getName()).addModifier(ChatColor.YELLOW);
		GameRuleValue node = gameRules.getRule(par1);
		String value = node.describe();
		TextNode component2 = new TranslatableComponent("editGamerule.default", new PlainTextComponent(value)).addModifier(ChatColor.GRAY);
		String description_key = par1.getKey() + ".description";
		ImmutableList componentList;
		String s3;
		// When a translated description exists it is wrapped to width 150 between the yellow name
		// line and the gray default line, and the narration text joins description and default
		// with a newline.
		if (Translations.hasTranslation(description_key)) {
			ImmutableList.Builder builder = ImmutableList.builder().add(component.getContents());
			TextNode descr = new TranslatableComponent(description_key);
			GameruleEditScreen.getFont(context.owner).split(descr, 150).forEach(builder::add);
			componentList = builder.add(component2.getContents()).build();
			s3 = descr.getString() + "\n" + component2.getString();
		} else {
			componentList = ImmutableList.of(component.getContents(), component2.getContents());
			s3 = component2.getString();
		}

		((Map) entriesByKey.computeIfAbsent(par1.getOwner(), v -> Maps.newHashMap())).put(par1, par2.create(name, componentList, s3, node));
	}

	public GameruleEntryFactory(TeamSelectList teamSelectList, GameruleEditScreen fontprovider, GameRules rules, Map map) {
		context = teamSelectList;
		fontRenderer = fontprovider;
		gameRules = rules;
		entriesByKey = map;
	}
}
