/*
 * Rewrites every block-name value when data moves from the input schema to the output schema,
 * turning a value that is either a numeric id or a name into a plain name string. makeRule first
 * checks that both schemas declare the block-name type with exactly the expected shape. It then
 * registers a rewrite that maps numeric ids through BlockFlattening.nameForId, and normalizes then
 * upgrades textual names.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.Objects;

public final class BlockNameFlatteningDataFix extends DataFix {
    public BlockNameFlatteningDataFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType);
    }

    public TypeRewriteRule makeRule() {
        Type inputType = this.getInputSchema().getType(TypeReferences.BLOCK_NAME);
        Type outputType = this.getOutputSchema().getType(TypeReferences.BLOCK_NAME);
        Type<Pair<String, Either<Integer, String>>> expectedInput = DSL.named(TypeReferences.BLOCK_NAME.typeName(), DSL.or(DSL.intType(), TypeNameSchema.getPrimitiveType()));
        Type<Pair<String, String>> expectedOutput = DSL.named(TypeReferences.BLOCK_NAME.typeName(), TypeNameSchema.getPrimitiveType());
        // Both schema types must equal the expected ones exactly; any other layout stops the fix
        // with an exception instead of rewriting data of an unknown shape.
        if (Objects.equals(inputType, expectedInput) && Objects.equals(outputType, expectedOutput)) {
            return this.fixTypeEverywhere("BlockNameFlatteningFix", expectedInput, expectedOutput, (ops) -> {
                return (pair) -> {
                    return pair.mapSecond((name) -> {
                        // The left side of the Either is the integer id and the right side is the
                        // text; the cast narrows the shared result of map to String.
                        return (String)name.map(BlockFlattening::nameForId, (text) -> {
                            return BlockFlattening.upgradeName(TypeNameSchema.normalizeChoiceName(text));
                        });
                    });
                };
            });
        } else {
            throw new IllegalStateException("Expected and actual types don't match.");
        }
    }
}
