package com.prisavo.client;

/**
 * Saves and loads one kind of timer callback as a tag, under a registry name.
 */
public abstract class ValueHandler {
   private final ResourceLocation registry;
   private final Class valueType;

   public ValueHandler(ResourceLocation registry, Class valueType) {
      this.registry = registry;
      this.valueType = valueType;
   }

   public ResourceLocation getRegistry() {
      return this.registry;
   }

   public Class getValueType() {
      return this.valueType;
   }

   public abstract void writeValue(CompoundTag tag, TimerCallback value);

   public abstract TimerCallback readValue(CompoundTag tag);
}
