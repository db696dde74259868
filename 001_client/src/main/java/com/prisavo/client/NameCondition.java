package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A loot condition that holds when the condition stored under its name holds. An unknown name
 * fails, and so does a condition that reaches itself again while it is being tested.
 */
public final class NameCondition implements Condition {
    private static final Logger LOGGER = LogManager.getLogger();
    public final ResourceLocation name;

    public NameCondition(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.NAME;
    }

    /**
     * The named condition is checked under the prefix ".{name}", with the name denied below it, so
     * a condition that names itself again is reported instead of followed.
     */
    @Override
    public void visit(AccessRules rules) {
        if (rules.isDenied(this.name)) {
            rules.addGroup("Condition " + this.name + " is recursively called");
        } else {
            Condition.super.visit(rules);
            Condition condition = rules.lookupBlockEntity(this.name);
            if (condition == null) {
                rules.addGroup("Unknown condition table called " + this.name);
            } else {
                condition.visit(rules.denying(".{" + this.name + "}", this.name));
            }
        }
    }

    @Override
    public boolean test(Object value) {
        LootContext3 context = (LootContext3) value;
        Condition condition = context.resolveTarget(this.name);
        if (condition == null) {
            LOGGER.warn("Tried using unknown condition table called {}", this.name);
            return false;
        }
        if (context.addTarget(condition)) {
            try {
                return condition.test(context);
            } finally {
                context.removeTarget(condition);
            }
        }
        LOGGER.warn("Detected infinite loop in loot tables");
        return false;
    }
}
