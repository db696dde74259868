/*
 * Renames one field in options data. For each value of the OPTIONS type, when the remainder has an
 * oldName entry, that value is copied under newName and the oldName entry is removed. When oldName
 * is absent, DataFixUtils.orElse returns the remainder as it was. The typeName given to the
 * constructor is only the name of the fix rule.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class RenameFieldFix extends DataFix
{

    public TypeRewriteRule makeRule()
    {
        return this.fixTypeEverywhereTyped(this.fixName, this.getInputSchema().getType(TypeReferences.OPTIONS), (typed) ->
        {
            return typed.update(DSL.remainderFinder(), (remainder) ->
            {
                return DataFixUtils.orElse(remainder.get(this.oldName).result().map((value) ->
                {
                    return ((Dynamic)remainder.set(this.newName, value)).remove(this.oldName);
                }), remainder);
            });
        });
    }

    private final String oldName;
    private final String fixName;
    private final String newName;

    public RenameFieldFix(Schema outputSchema, boolean changesType, String typeName, String oldName, String newName)
    {
        super(outputSchema, changesType);
        this.fixName = typeName;
        this.oldName = oldName;
        this.newName = newName;
    }
}
