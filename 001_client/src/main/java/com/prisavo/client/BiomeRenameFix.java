/*
 * Builds a data-fix rule that rewrites every biome value in the input schema. Each name found as a
 * key in the rename map is replaced with its mapped value, and other names are left unchanged.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.Objects;

public class BiomeRenameFix extends DataFix
{

    private final String fixName;
    private final Map renames;

    public TypeRewriteRule makeRule()
    {
        Type<Pair<String, String>> type = DSL.named(TypeReferences.BIOME.typeName(), TypeNameSchema.getPrimitiveType());
        // The rule assumes the biome type is a named string. Any other shape in the input schema
        // fails with an exception here instead of being rewritten.
        if(!Objects.equals(type, this.getInputSchema().getType(TypeReferences.BIOME)))
        {
            throw new IllegalStateException("Biome type is not what was expected.");
        } else
        {
            return this.fixTypeEverywhere(this.fixName, type, (arg) ->
            {
                return (pair) ->
                {
                    return pair.mapSecond((s) ->
                    {
                        // Map values must be Strings or the cast fails. For example, with a map
                        // from "a" to "b", "a" becomes "b" and "c" stays "c".
                        return (String)this.renames.getOrDefault(s, s);
                    });
                };
            });
        }
    }

    public BiomeRenameFix(final Schema outputSchema, final boolean changesType, final String name, final Map renames)
    {
        super(outputSchema, changesType);
        this.renames = renames;
        this.fixName = name;
    }
}
