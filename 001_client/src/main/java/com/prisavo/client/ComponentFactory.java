package com.prisavo.client;

import java.util.Arrays;
import java.util.Collection;

/**
 * The texts the screens share, and the joins that read several texts out one after another for
 * narration.
 */
public final class ComponentFactory {
    public static final TextNode EMPTY = PlainTextComponent.EMPTY;
    public static final TextNode OPTION_ON = new TranslatableComponent("options.on");
    public static final TextNode OPTION_OFF = new TranslatableComponent("options.off");
    public static final TextNode DONE = new TranslatableComponent("gui.done");
    public static final TextNode CANCEL = new TranslatableComponent("gui.cancel");
    public static final TextNode YES = new TranslatableComponent("gui.yes");
    public static final TextNode NO = new TranslatableComponent("gui.no");
    public static final TextNode PROCEED = new TranslatableComponent("gui.proceed");
    public static final TextNode BACK = new TranslatableComponent("gui.back");
    public static final TextNode CONNECT_FAILED_TITLE = new TranslatableComponent("connect.failed");
    public static final TextNode NARRATION_SEPARATOR = new PlainTextComponent(". ");
    // The other names the screens give the same texts.
    public static final TextNode OFF = OPTION_OFF;
    public static final TextNode CANCEL_TEXT = CANCEL;
    public static final TextNode CANCEL_BUTTON_TEXT = CANCEL;
    public static final TextNode DONE_BUTTON_TEXT = DONE;
    public static final TextNode FINISHED = DONE;
    public static final TextNode backText = BACK;
    public static final TextNode BACK_BUTTON_TEXT = BACK;
    public static final TextNode DEFAULT_BUTTON_TEXT = PROCEED;
    public static final TextNode TITLE = PROCEED;

    private ComponentFactory() {
    }

    /**
     * "label: value" through the language table.
     */
    public static TextBuilder labelWithValue(TextNode label, TextNode value) {
        return new TranslatableComponent("options.generic_value", label, value);
    }

    public static TextBuilder combineLabel(TextNode label, TextNode value) {
        return labelWithValue(label, value);
    }

    /**
     * The texts in order, a narration pause (". ") between each two.
     */
    public static TextBuilder combine(Collection texts) {
        TextBuilder result = new PlainTextComponent("");
        boolean first = true;
        for (Object text : texts) {
            if (!first) {
                result.append(NARRATION_SEPARATOR);
            }
            result.append((TextNode) text);
            first = false;
        }
        return result;
    }

    public static TextBuilder combine(TextNode... texts) {
        return combine(Arrays.asList(texts));
    }

    public static TextBuilder join(Collection texts) {
        return combine(texts);
    }

    public static TextBuilder join(TextNode first, TextNode second) {
        return combine(first, second);
    }

    public static TextBuilder combineNarration(TextNode first, TextNode second) {
        return combine(first, second);
    }

    public static TextBuilder concat(TextNode first, TextNode second) {
        return combine(first, second);
    }

    public static TextBuilder create(TextNode first, TextNode second) {
        return combine(first, second);
    }

    public static TextBuilder compose(TextNode... texts) {
        return combine(texts);
    }
}
