package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Fields are final and set only in the constructor; nothing here checks them for null.
 */
public final class SpawnRule2 {
    public final CommandAction source;
    public final Predicate predicate;
    public final TextNode decorator;

    public SpawnRule2(final CommandAction source, final Predicate predicate, final TextNode decorator) {
       this.source = source;
       this.predicate = predicate;
       this.decorator = decorator;
    }
}
