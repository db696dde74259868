/*
 * Data fix that renames the id minecraft:bee_hive to minecraft:beehive and returns every other id
 * unchanged.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

public final class BeehiveDataFix extends IdRenameFix {
    public BeehiveDataFix(Schema schema) {
        super(schema, false);
    }

    @Override
    public String renameId(String id) {
        return id.equals("minecraft:bee_hive") ? "minecraft:beehive" : id;
    }
}
