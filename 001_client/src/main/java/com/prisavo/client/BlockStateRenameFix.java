/*
 * A DataFix whose rule re-encodes data of one type reference from the input schema's form to the
 * output schema's form through writeAndRead, labelled with the given name.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;

public final class BlockStateRenameFix extends DataFix
{
  private final DSL.TypeReference typeReference;
  private final String blockName;
  
  public TypeRewriteRule makeRule() {
    return writeAndRead(blockName, getInputSchema().getType(typeReference), getOutputSchema().getType(typeReference));
  }
  
  public BlockStateRenameFix(Schema outputSchema, String name, DSL.TypeReference typeReference) {
    // The true argument declares that this fix changes the type.
    super(outputSchema, true);
    blockName = name;
    this.typeReference = typeReference;
  }
}
