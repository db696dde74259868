/*
 * Data fix that rewrites each objective's DisplayName from a plain string into a serialized text
 * component. For each objective it updates the remainder data, reads DisplayName as a string,
 * wraps it in a PlainTextComponent, serializes it and stores the result as a new string value.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class ObjectiveDisplayNameFix extends DataFix
{
    public ObjectiveDisplayNameFix(Schema outputSchema, boolean changesType)
    {
        super(outputSchema, changesType);
    }
    
    @Override
    public TypeRewriteRule makeRule()
    {
        return fixTypeEverywhereTyped("ObjectiveDisplayNameFix", getInputSchema().getType(TypeReferences.OBJECTIVE), (data) ->
        {
            return data.update(DSL.remainderFinder(), (dynamic) ->
            {
                return dynamic.update("DisplayName", (display) ->
                {
                    // orElse keeps the original DisplayName when it cannot be read as a string.
                    return (Dynamic) DataFixUtils.orElse(display.asString().map((name) ->
                    {
                        return ComponentSerializer.serialize(new PlainTextComponent(name));
                    }).map(dynamic::createString).result(), display);
                });
            });
        });
    }
}
