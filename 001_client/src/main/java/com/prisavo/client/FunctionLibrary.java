package com.prisavo.client;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The functions of the loaded data packs by id, and the function tags.
 */
public final class FunctionLibrary {
   private final Map<ResourceLocation, CommandFunction> functions;
   private final ValueMap tags;

   public FunctionLibrary(Map<ResourceLocation, CommandFunction> functions, ValueMap tags) {
      this.functions = functions;
      this.tags = tags;
   }

   public Optional getFunction(ResourceLocation id) {
      return Optional.ofNullable(this.functions.get(id));
   }

   public Map<ResourceLocation, CommandFunction> getFunctions() {
      return this.functions;
   }

   public Set<ResourceLocation> getFunctionIds() {
      return this.functions.keySet();
   }

   public ValueMap getTags() {
      return this.tags;
   }

   /**
    * An unknown tag gives an empty one.
    */
   public PickableSet getTag(ResourceLocation id) {
      return this.tags.lookup(id);
   }
}
