/*
 * A popup list of command suggestions attached to a command input. It keeps a selected index that
 * wraps around, a scroll offset over a window of maxSuggestions rows, each 12 pixels tall, and
 * previews the selection in the input. Keys, mouse hover, clicks and the scroll wheel all route
 * through select and applySuggestion. Selection changes are narrated.
 */
package com.prisavo.client;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.suggestion.Suggestion;

import java.util.List;

public final class SuggestionWidget {

	public void clearCurrent() {
		screen.suggestionPanel = null;
	}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {

		// 265 and 264 move back or forward by one and clear wasNavigated. 258 applies the
		// selection, first stepping one further (back with shift) if the previous action was an
		// apply. 256 closes the panel.
		if(keyCode == 265) {
			moveSelection(-1);
			wasNavigated = false;
			return true;
		}

		if(keyCode == 264) {
			moveSelection(1);
			wasNavigated = false;
			return true;
		}

		if(keyCode == 258) {
			if(wasNavigated) {
				moveSelection(Screen2.isShiftDown() ? -1 : 1);
			}

			applySuggestion();
			return true;
		}

		if(keyCode == 256) {
			clearCurrent();
			return true;
		}

		return false;
	}

	public void select(int index) {

		this.selectedIndex = index;

		// Wrapping corrects by only one list length, so with 5 entries -1 becomes 4 and 5 becomes
		// 0. An empty list fails on get.
		if(selectedIndex < 0) {
			selectedIndex += suggestions.size();
		}

		if(selectedIndex >= suggestions.size()) {
			selectedIndex -= suggestions.size();
		}

		Suggestion suggestion = (Suggestion) suggestions.get(selectedIndex);
		screen.input.setSuggestion(CommandSuggestions.cutPrefix(screen.input.getValue(), suggestion.apply(inputText)));

		// Narration fires only when the index differs from the last narrated one, which
		// getNarrationMessage records.
		if(lastSelectedIndex != selectedIndex) {
			Align.NARRATOR.say(getNarrationMessage());
		}

	}

	public TextNode getNarrationMessage() {

		lastSelectedIndex = selectedIndex;
		Suggestion suggestion = (Suggestion) suggestions.get(selectedIndex);
		Message tooltip;

		if((tooltip = suggestion.getTooltip()) != null) {
			return(new TranslatableComponent("narration.suggestion.tooltip", selectedIndex + 1, suggestions.size(), suggestion.getText(), tooltip));
		} else {
			return(new TranslatableComponent("narration.suggestion", selectedIndex + 1, suggestions.size(), suggestion.getText()));
		}

	}

	public void applySuggestion() {

		Suggestion suggestion = (Suggestion) suggestions.get(selectedIndex);
		// keepSuggestions is held true only while the input is replaced and the selection is
		// re-previewed.
		screen.keepSuggestions = true;
		screen.input.setValue(suggestion.apply(inputText));
		// The cursor lands after the inserted text: a range starting at 5 with text "give" puts it
		// at 9.
		int cursor = suggestion.getRange().getStart() + suggestion.getText().length();
		screen.input.setCursorPos(cursor);
		screen.input.setHighlightPos(cursor);
		select(selectedIndex);
		screen.keepSuggestions = false;
		wasNavigated = true;

	}

	public void moveSelection(int delta) {

		select(selectedIndex + delta);
		int previousScroll = scrollOffset;
		int lastVisible = (scrollOffset + screen.maxSuggestions) - 1;

		if(selectedIndex < previousScroll) {
			// The window scrolls just far enough to show the selection. With 15 entries and 10
			// rows, selecting 12 from offset 0 gives clamp(12 + 1 - 10, 0, 5) = 3, and wrapping to
			// 14 gives 5.
			scrollOffset = MathUtils.clampInt(selectedIndex, 0, Math.max(suggestions.size() - screen.maxSuggestions, 0));
		} else {
			if(selectedIndex > lastVisible) {
				scrollOffset = MathUtils.clampInt(selectedIndex + 1 - screen.maxSuggestions, 0, Math.max(suggestions.size() - screen.maxSuggestions, 0));
			}
		}

	}

	public void render(PoseStack p, int mouseX, int mouseY) {

		int visibleCount = Math.min(suggestions.size(), screen.maxSuggestions);
		int grayColor = -5592406;
		boolean hasScrollBar = (scrollOffset > 0);
		boolean needsBar = (suggestions.size() > (scrollOffset + visibleCount));
		boolean hasBar = (hasScrollBar || needsBar);
		// Hovering changes the selection only when the mouse has moved, so a resting cursor does
		// not undo keyboard selection.
		boolean mouseMoved = (lastMousePos.x != mouseX) || (lastMousePos.y != mouseY);

		if(mouseMoved) {
			lastMousePos = new Vec2(mouseX, mouseY);
		}

		int row;

		if(hasBar) {
			DrawHelper.fill(p, bounds.getLeft(), (bounds.getTop() - 1), bounds.getLeft() + bounds.getWidth(), bounds.getTop(), screen.maxWidth);
			DrawHelper.fill(p, bounds.getLeft(), bounds.getTop() + bounds.getHeight(), bounds.getLeft() + bounds.getWidth(), bounds.getTop() + bounds.getHeight() + 1, screen.maxWidth);

			// Dotted lines, drawn on every other pixel, mark more entries above (when scrolled)
			// and below (when entries remain past the window).
			if(hasScrollBar) {
				for(row = 0; row < bounds.getWidth(); row++) {
					if((row % 2) == 0) {
						DrawHelper.fill(p, bounds.getLeft() + row, bounds.getTop() - 1, bounds.getLeft() + row + 1, bounds.getTop(), -1);
					}
				}
			}

			if(needsBar) {
				for(row = 0; row < bounds.getWidth(); row++) {
					if((row % 2) == 0) {
						DrawHelper.fill(p, bounds.getLeft() + row, bounds.getTop() + bounds.getHeight(), bounds.getLeft() + row + 1, bounds.getTop() + bounds.getHeight() + 1, -1);
					}
				}
			}
		}

		boolean inBounds = false;

		for(row = 0; row < visibleCount; row++) {

			Suggestion suggestion = (Suggestion) suggestions.get(row + scrollOffset);
			DrawHelper.fill(p, bounds.getLeft(), bounds.getTop() + (12 * row), bounds.getLeft() + bounds.getWidth(), bounds.getTop() + (12 * row) + 12, screen.maxWidth);

			if(mouseX > bounds.getLeft() && mouseX < bounds.getLeft() + bounds.getWidth() && mouseY > bounds.getTop() + (12 * row) && mouseY < bounds.getTop() + (12 * row) + 12) {

				if(mouseMoved) {
					select(row + scrollOffset);
				}

				inBounds = true;

			}

			screen.renderer.draw(p, suggestion.getText(), bounds.getLeft() + 1, bounds.getTop() + 2 + (12 * row), (row + scrollOffset) == selectedIndex ? -256 : -5592406);

		}

		Message tooltip;

		// A tooltip shows only while the cursor is over a row and the selected suggestion has one.
		if(inBounds && (tooltip = ((Suggestion) suggestions.get(selectedIndex)).getTooltip()) != null) {
			screen.screen.renderTooltip(p, ComponentUtils.asComponent(tooltip), mouseX, mouseY);
		}

	}

	public SuggestionWidget(CommandSuggestions screen, int left, int anchorY, int width, List suggestions, boolean noSelection) {

		this.screen = screen;
		lastMousePos = Vec2.ZERO;
		left--;
		// When anchored to the top, the box sits above the anchor: 3 rows at anchorY 200 gives 200
		// - 3 - 36 = 161.
		int top = screen.anchorTop ? (anchorY - 3 - Math.min(suggestions.size(), screen.maxSuggestions) * 12) : anchorY;
		bounds = new Rectangle2(left, top, width + 1, Math.min(suggestions.size(), screen.maxSuggestions) * 12);
		inputText = screen.input.getValue();
		// With noSelection, lastSelectedIndex starts at -1 so the initial select(0) is narrated;
		// otherwise it stays silent.
		lastSelectedIndex = noSelection ? -1 : 0;
		this.suggestions = suggestions;
		select(0);

	}

	private final List suggestions;
	public final CommandSuggestions screen;
	private final Rectangle2 bounds;
	/**
	 * Suggestions are always applied to this snapshot of the input, not to its current value.
	 */
	private final String inputText;
	private Vec2 lastMousePos;
	private int lastSelectedIndex;
	private int scrollOffset;
	private int selectedIndex;
	private boolean wasNavigated;

	public boolean mouseScrolled(double amount) {

		// Raw window coordinates are scaled to GUI space: x 800 on a 1600-wide window scaled to
		// 400 gives 200.
		int scaledMouseX = (int) ((screen.host.mouseHandler.xpos() * (double) screen.host.getWindow().getGuiScaledWidth()) / (double) screen.host.getWindow().getScreenWidth());
		int scaledMouseY = (int) ((screen.host.mouseHandler.ypos() * (double) screen.host.getWindow().getGuiScaledHeight()) / (double) screen.host.getWindow().getScreenHeight());

		if(bounds.contains(scaledMouseX, scaledMouseY)) {
			// A positive amount lowers the offset; the cast truncates, so 0.5 leaves it unchanged.
			scrollOffset = MathUtils.clampInt((int) ((double) scrollOffset - amount), 0, Math.max(suggestions.size() - screen.maxSuggestions, 0));
			return true;
		} else {
			return false;
		}

	}

	public boolean mouseClicked(int mouseX, int mouseY, int button) {

		if(bounds.contains(mouseX, mouseY)) {

			// Rows are 12 pixels: top 100, mouseY 130 and offset 2 select row 4. Clicks inside the
			// box are consumed even when no row matches.
			int row = ((mouseY - bounds.getTop()) / 12) + scrollOffset;

			if(row >= 0 && row < suggestions.size()) {
				select(row);
				applySuggestion();
			}

			return true;

		} else {
			return false;
		}

	}

}
