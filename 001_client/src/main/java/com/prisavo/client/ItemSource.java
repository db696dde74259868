/*
 * Interface giving an untyped entry set, a source, and a nullable Tag lookup per LootContext3.
 */
package com.prisavo.client;

import java.util.Set;

import javax.annotation.Nullable;

public interface ItemSource
{
    Set getEntries();
    
    ConditionalSerializerBase getSource();
    
    @Nullable
    Tag findEntry(final LootContext3 context);
}
