/*
 * Data fix that rewrites item name ids wherever the ITEM_NAME type occurs, passing each id through
 * the subclass's renameId. makeRule first checks that the input schema's ITEM_NAME type equals the
 * expected named primitive type and throws IllegalStateException otherwise. create builds the fix
 * from a function instead of a subclass.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;

import java.util.Objects;
import java.util.function.Function;

public abstract class ItemRenameFix extends DataFix {
   private final String ruleName;

   public ItemRenameFix(Schema input, String doc) {
      super(input, false);
      this.ruleName = doc;
   }

   public TypeRewriteRule makeRule() {
      Type<Pair<String, String>> type = DSL.named(TypeReferences.ITEM_NAME.typeName(), TypeNameSchema.getPrimitiveType());
      if (!Objects.equals(this.getInputSchema().getType(TypeReferences.ITEM_NAME), type)) {
         throw new IllegalStateException("item name type is not what was expected.");
      } else {
         return this.fixTypeEverywhere(this.ruleName, type, (ops) -> {
            return (input) -> {
               // mapSecond leaves the first element of the pair, the type name, untouched and
               // renames only the id.
               return input.mapSecond(this::renameId);
            };
         });
      }
   }

   public static DataFix create(Schema schema, String name, Function idRenamer) {
      return new FunctionNameType(schema, name, idRenamer);
   }

   public abstract String renameId(String input);
}
