package com.prisavo.client;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class OptionTooltipProvider implements TooltipProvider {
	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public Rectangle getBounds(Screen2 gui, int contentXSize, int contentYSize) {
		int start = gui.width / 2 - 150;
		int start2 = gui.height / 6 - 7;
		if (contentYSize <= start2 + 98) {
			start2 += 105;
		}
		int end = start + 150 + 150;
		int end2 = start2 + 84 + 10;
		return new Rectangle(start, start2, end - start, end2 - start2);
	}

	@Override
	public String[] getTooltip(AbstractButtonWidget widget, int data) {
		Option model;
		if (!(widget instanceof Provider2)) {
			return null;
		}
		if ((model = ((Provider2) widget).getModel()) == null) {
			return null;
		}
		return OptionTooltipProvider.getTooltipLines(model.getKey());
	}

	public static String[] getTooltipLines(String key) {
		String line;
		List<String> tooltip = new ArrayList<>();
		int i = 0;
		while (i < 10 && (line = LangLoader.translateOrDefault(key + ".tooltip." + (i + 1), (String) null)) != null) {
			++i;
			tooltip.add(line);
		}
		if (tooltip.size() > 0) {
			return tooltip.toArray(new String[tooltip.size()]);
		}
		return null;
	}
}
