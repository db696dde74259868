/*
 * Smoker menu. Both constructors pass the smoker menu type, the smoking flags and the smoker
 * recipe-book category to the base; the second constructor also passes an existing container and
 * data.
 */
package com.prisavo.client;

public final class SmokerBlockEntity extends ContainerMenuBase {

   public SmokerBlockEntity(int containerId, PlayerInventory inventory) {
      super(MenuType.SMOKER, FurnaceFlags.SMOKING, RecipeBookCategory.SMOKER, containerId, inventory);
   }

   public SmokerBlockEntity(int containerId, PlayerInventory inventory, ItemContainer container, IntContainer data) {
      super(MenuType.SMOKER, FurnaceFlags.SMOKING, RecipeBookCategory.SMOKER, containerId, inventory, container, data);
   }
}
