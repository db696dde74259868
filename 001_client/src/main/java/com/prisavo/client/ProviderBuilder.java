/*
 * Produces a ComponentMatcher for the given block. The property predicate starts as
 * StatePropertiesPredicate.ANY until withMode replaces it with the builder's result.
 */
package com.prisavo.client;

public final class ProviderBuilder implements Provider {
   private final CustomBlock source;
   private StatePropertiesPredicate mode = StatePropertiesPredicate.ANY;

   public ProviderBuilder(CustomBlock block) {
      this.source = block;
   }

   @Override
   public Condition provide() {
      return new ComponentMatcher(this.source, this.mode);
   }

   public ProviderBuilder withMode(PropertyListBuilder builder) {
      this.mode = builder.build();
      return this;
   }
}
