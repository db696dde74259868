package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

public final class AddMapDataWrapperFix
        extends DataFix {
    public TypeRewriteRule makeRule() {
        Type type = this.getInputSchema().getType(TypeReferences.MAP);
        OpticFinder optic = type.findField("data");
        return this.fixTypeEverywhereTyped(
                "Map id fix",
                type,
                typed -> typed.getOptionalTyped(optic)
                        .isPresent() ? typed : typed.update(DSL.remainderFinder(), dynamic -> dynamic.createMap(ImmutableMap.of(dynamic.createString("data"), dynamic)))
        );
    }

    public AddMapDataWrapperFix(Schema schema, boolean bl) {
        super(schema, bl);
    }
}
