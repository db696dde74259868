// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;
import java.util.Objects;

/**
 * One completion: the text that replaces a range of the input, with an optional tooltip.
 */
public class Suggestion {
    private final StringRange range;
    private final String text;
    private final Message tooltip;

    public Suggestion(StringRange range, String text, Message tooltip) {
        this.range = range;
        this.text = text;
        this.tooltip = tooltip;
    }

    public StringRange getRange() {
        return this.range;
    }

    public String getText() {
        return this.text;
    }

    public Message getTooltip() {
        return this.tooltip;
    }

    /**
     * The input with the range replaced by the text.
     */
    public String apply(String input) {
        int end = Math.min(this.range.getEnd(), input.length());
        return input.substring(0, this.range.getStart()) + this.text + input.substring(end);
    }

    /**
     * The same completion over a wider range of command: the text gains the parts of command
     * that the wider range adds on either side.
     */
    public Suggestion expand(String command, StringRange range) {
        if (range.equals(this.range)) {
            return this;
        }
        String before = command.substring(range.getStart(), this.range.getStart());
        String after = command.substring(this.range.getEnd(), range.getEnd());
        return new Suggestion(range, before + this.text + after, this.tooltip);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Suggestion)) {
            return false;
        }
        Suggestion other = (Suggestion) o;
        return this.range.equals(other.range) && this.text.equals(other.text) && Objects.equals(this.tooltip, other.tooltip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.range, this.text, this.tooltip);
    }

    @Override
    public String toString() {
        return "Suggestion{range=" + this.range + ", text='" + this.text + "'}";
    }
}
