/*
 * Registers a "seed" command that replies with the world seed, shown green in square brackets,
 * copied to the clipboard on click and set as insertion text.
 */
package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;

import java.util.function.UnaryOperator;

public final class SeedCommand {
	public static void register(CommandDispatcher dispatcher, boolean dedicated) {
		dispatcher.register(Commands.literal("seed").requires(source -> {
			// When dedicated is true, permission level 2 is required; otherwise every source
			// passes.
			return !dedicated || source.hasPermission(2);
		}).executes((context) -> {
			long l = context.getSource().getDimensionValue().getWorldSeed();
			TextBuilder component = ComponentUtils.wrapSquareBrackets(new PlainTextComponent(String.valueOf(l)).transform((UnaryOperator<Style>) (style) -> {
				return style.withColorFormat(ChatColor.GREEN).withClickEvent(new ClickEvent(ClickEventAction.COPY_TO_CLIPBOARD, String.valueOf(l))).withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, new TranslatableComponent("chat.copy.click"))).withInsertion(String.valueOf(l));
			}));
			context.getSource().sendSuccess(new TranslatableComponent("commands.seed.success", component), false);
			// The cast keeps the low 32 bits, so seed 4294967297 returns 1.
			return (int)l;
		}));
	}
}
