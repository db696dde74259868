/*
 * A data fix for `"minecraft:shulker_box"` block entities that deletes their `"Color"` field.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;

public final class ShulkerBoxColorFix extends ChoiceTypeFix {

    public ShulkerBoxColorFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType, "BlockEntityShulkerBoxColorFix", TypeReferences.BLOCK_ENTITY, "minecraft:shulker_box");
    }

    @Override
    public Typed fixTyped(Typed choice) {
        // `remainderFinder` exposes the untyped data, so only `"Color"` is removed and other
        // fields are kept. Data without that key passes through unchanged.
        return choice.update(DSL.remainderFinder(), (dynamic) -> {
            return dynamic.remove("Color");
        });
    }
}
