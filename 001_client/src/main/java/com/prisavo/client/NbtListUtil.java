/*
 * Turns styled text into a list of wrapped display lines. Each segment's string is localized, or
 * left raw when the showRawText option is on, and re-collected with its style. The collected text
 * is split to the given width, and each line for which the splitter passes true gets listTemplate,
 * a one-character prefix, in front.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

public final class NbtListUtil {

	private static final OrderedText listTemplate;

	public static List createTagList(final TextBuilderResult channelV, int width, final TextRenderer textRenderer) {
		EntryCollector collector = new EntryCollector();
		channelV.visit((channelE, resV) -> {
			collector.add(TextBuilderResult.of(localizeName(resV), channelE));
			return Optional.empty();
		}, Style.EMPTY);
		final var labelLines = Lists.newArrayList();
		textRenderer.getTextProcessor().splitLines(collector.getOrDefault(), width, Style.EMPTY,
				(BiConsumer<TextBuilderResult, Boolean>) (label, firstLine) -> {
			OrderedText textComponent = Language.getInstance().toOrdered(label);
			labelLines.add(firstLine.booleanValue() ? OrderedText.concat(listTemplate, textComponent) : textComponent);
		});
		// An empty result still yields one empty line, so callers always get at least one line.
		if (labelLines.isEmpty()) {
			return Lists.newArrayList(OrderedText.EMPTY);
		}
		return labelLines;
	}

	static {
		listTemplate = OrderedText.ofCodepoint(32, Style.EMPTY);
	}

	private static String localizeName(String key) {
		if (Minecraft.getInstance().options.showRawText) {
			return key;
		}
		return Translations.translate(key);
	}

}
