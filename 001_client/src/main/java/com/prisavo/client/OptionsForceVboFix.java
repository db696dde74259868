/*
 * Data fix that sets the useVbo entry of every options value to the string "true", whatever it
 * held before. makeRule reads the options type from the input schema and updates the remainder of
 * each typed value, adding the entry when it is absent.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

public final class OptionsForceVboFix extends DataFix {
    public OptionsForceVboFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType);
    }

    public TypeRewriteRule makeRule() {
        Type<?> inputType = getInputSchema().getType(TypeReferences.OPTIONS);
        return fixTypeEverywhereTyped("OptionsForceVBOFix", inputType, typed -> {
            return typed.update(DSL.remainderFinder(), dynamic -> {
                return dynamic.set("useVbo", dynamic.createString("true"));
            });
        });
    }
}
