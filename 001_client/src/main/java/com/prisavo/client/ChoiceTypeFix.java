/*
 * Base class for a data fix that rewrites one named choice of a tagged type. makeRule finds that
 * choice in the input schema's type and passes each matching value to the subclass's fixTyped,
 * which yields the output schema's choice type. Subclasses supply only fixTyped.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;

public abstract class ChoiceTypeFix extends DataFix {

    private final String name;

    private final DSL.TypeReference typeRef;

    private final String choiceName;

    public ChoiceTypeFix(Schema outputSchema, boolean changesType, String name, DSL.TypeReference typeRef, String choiceName) {
        super(outputSchema, changesType);
        this.name = name;
        this.typeRef = typeRef;
        this.choiceName = choiceName;
    }

    public TypeRewriteRule makeRule() {
        // The finder uses the input schema's choice type, so it matches values in their old form,
        // while updateTyped is given the output schema's choice type as the result shape.
        OpticFinder finder = DSL.namedChoice(this.choiceName, this.getInputSchema().getChoiceType(this.typeRef, this.choiceName));
        return fixTypeEverywhereTyped(this.name, this.getInputSchema().getType(this.typeRef), this.getOutputSchema().getType(this.typeRef), typed -> typed.updateTyped(finder, this.getOutputSchema().getChoiceType(this.typeRef, this.choiceName), this::fixTyped));
    }

    public abstract Typed fixTyped(Typed<?> typed);

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }
}
