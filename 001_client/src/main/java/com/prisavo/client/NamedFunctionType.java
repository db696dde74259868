/*
 * Renames ids by applying a stored function, building on ItemRenameFix's schema and name setup.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.function.Function;

public final class NamedFunctionType extends ItemRenameFix {
   public final Function function;
   public NamedFunctionType(Schema schema, String name, Function function) {
      super(schema, name);
      this.function = function;
   }

   @Override
   public String renameId(String id) {
      return (String)this.function.apply(id);
   }
}
