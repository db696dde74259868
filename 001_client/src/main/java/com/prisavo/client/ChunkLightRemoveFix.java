/*
 * Removes the isLightOn flag from the Level compound of every chunk while rewriting chunk data
 * from the input schema's chunk type to the output schema's. makeRule finds the typed Level field,
 * then edits only its untyped remainder, so the other fields pass through unchanged.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;

public final class ChunkLightRemoveFix extends DataFix
{

  public ChunkLightRemoveFix(Schema outputSchema, boolean changesType)
  {
    super(outputSchema, changesType);
  }

  public TypeRewriteRule makeRule()
  {
    Type type;
    OpticFinder opticFinder = DSL.fieldFinder("Level", (type = this.getInputSchema().getType(TypeReferences.CHUNK)).findFieldType("Level"));
    return this.fixTypeEverywhereTyped("ChunkLightRemoveFix", type, this.getOutputSchema().getType(TypeReferences.CHUNK), (typed) ->
    {
        return typed.updateTyped(opticFinder, (typedx) ->
        {
          return typedx.update(DSL.remainderFinder(), (dynamic) ->
          {
            return dynamic.remove("isLightOn");
          });
        });
      });
  }
}
