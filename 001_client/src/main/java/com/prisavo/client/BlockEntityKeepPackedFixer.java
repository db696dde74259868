/*
 * Data fix for block entity data that sets keepPacked to true on each entry, overwriting any value
 * already there.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class BlockEntityKeepPackedFixer extends ChoiceTypeFix{
    
    public BlockEntityKeepPackedFixer(Schema schema, boolean changesType){
        super(schema, changesType, "BlockEntityKeepPacked", TypeReferences.BLOCK_ENTITY, "DUMMY");
    }
    
    @Override
    public Typed fixTyped(Typed typed){
        // remainderFinder selects the data not held in typed fields, so the flag is added without
        // touching those fields.
        return typed.update(DSL.remainderFinder(), BlockEntityKeepPackedFixer::setKeepPacked);
    }
    
    private static Dynamic setKeepPacked(Dynamic dynamic){
        return dynamic.set("keepPacked", dynamic.createBoolean(true));
    }
    
}
