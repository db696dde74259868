/*
 * Tracks how many characters fit a width budget, keeping the offset just past the last one that
 * fit.
 */
package com.prisavo.client;

public final class PositionedCharRule implements SlotPredicate {

    private int position;
    public final TextWrapper rule;
    private float budget;

    @Override
    public boolean test(int index, Style style, int charCode) {
        // Width is charged first, so the overflowing character is excluded: budget 10, widths 6
        // then 5 stops after the first.
        budget -= rule.font.getWidth(charCode, style);
        if (budget >= 0) {
            //Continue to advance the string
            position = index + Character.charCount(charCode);
            return true;
        }
        return false;
    }

    public PositionedCharRule(TextWrapper rule, float budget) {
        this.rule = rule;
        this.budget = budget;
    }

    public int getPosition() {
        return position;
    }

    public void reset() {
        position = 0;
    }
}
