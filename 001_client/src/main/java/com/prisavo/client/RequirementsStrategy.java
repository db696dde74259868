package com.prisavo.client;

import java.util.Collection;

/**
 * Turns an advancement's criterion names into its requirements: groups of names, each group met by
 * any one of its names, all groups needed.
 */
public interface RequirementsStrategy {
    /** Every criterion is needed: each name stands in a group of its own. */
    RequirementsStrategy DEFAULT = criteria -> {
        String[][] groups = new String[criteria.size()][];
        int i = 0;
        for (String name : criteria) {
            groups[i++] = new String[]{name};
        }
        return groups;
    };

    String[][] createRequirements(Collection<String> criteria);
}
