/*
 * Maps option names to ConditionWrapper objects built from the conditional options in a config
 * array, so map resolves a name with one hash lookup.
 */
package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

public final class ElementRegistry
implements StringMapper {
    private Map lookup;

    public ElementRegistry(ConfigOption[] configValues) {
        this.lookup = new HashMap();
        int n = 0;
        int n2 = 0;
        while (n2 < configValues.length) {
            ConfigOption configValue;
            // Options that are not ConditionalOption are skipped, so map returns null for their
            // names; a repeated name keeps the later wrapper.
            if ((configValue = configValues[n2]) instanceof ConditionalOption) {
                ConditionalOption config = (ConditionalOption)configValue;
                ConditionWrapper wrapper = new ConditionWrapper(config);
                this.lookup.put(configValue.getName(), wrapper);
            }
            n2 = ++n;
        }
    }

    @Override
    public Renderable2 map(String string) {
        return (Renderable2)this.lookup.get(string);
    }
}
