package com.prisavo.client;

import java.util.List;

/**
 * The rule editor's row under the name the boolean rule row (TooltipButton) extends: a
 * GameRuleEntry, with the rule's name, its controls in children and its tooltip lines.
 */
public abstract class OptionsList extends GameRuleEntry {
    public OptionsList(GameruleEditScreen screen, List tooltip, TextNode label) {
        super(screen, tooltip, label);
    }
}
