/*
 * A list of merchant offers. It can be saved to and loaded from NBT under the "Recipes" key, and
 * written to and read from a byte buffer in a fixed field order. findRecipe picks the offer that
 * two given stacks can pay for.
 */
package com.prisavo.client;

import java.util.ArrayList;

import javax.annotation.Nullable;

public final class RecipeList extends ArrayList {
   public RecipeList(CompoundTag tag) {
      super();
      // Type id 10 selects compound entries, each rebuilt as one offer in stored order.
      ListTag recipes = tag.getList("Recipes", 10);
      int index = 0;

      while(index < recipes.size()) {
         CompoundTag recipeTag = recipes.getCompound(index++);
         this.add(new MerchantOffer(recipeTag));
      }

   }

   public RecipeList() {
      super();
   }

   public CompoundTag toNbt() {
      CompoundTag tag = new CompoundTag();
      ListTag recipes = new ListTag();
      int index = 0;

      while(index < this.size()) {
         MerchantOffer offer = (MerchantOffer)this.get(index++);
         recipes.add(offer.createTag());
      }

      tag.put("Recipes", recipes);
      return tag;
   }

   @Nullable
   public MerchantOffer findRecipe(ItemStack first, ItemStack second, int index) {
      // An index above 0 checks only that offer and returns null if it can't be paid for. Index 0
      // or an out-of-range index scans from the start and returns the first offer that can be paid
      // for.
      if (index > 0 && index < this.size()) {
         MerchantOffer offer = (MerchantOffer)this.get(index);
         return offer.canAfford(first, second) ? offer : null;
      } else {
         int current = 0;

         while(current < this.size()) {
            MerchantOffer offer = (MerchantOffer)this.get(current++);
            if (offer.canAfford(first, second)) {
               return offer;
            }
         }

         return null;
      }
   }

   public void writeTo(ExtendedByteBuf buf) {
      // The count is one byte, read back as unsigned, so 0 to 255.
      buf.writeByte((byte)(this.size() & 255));
      int index = 0;

      for(; index < this.size(); ++index) {
         MerchantOffer offer = (MerchantOffer)this.get(index);
         buf.writeItemStack(offer.getBuy());
         buf.writeItemStack(offer.getSell());
         ItemStack buyB = offer.getBuyB();
         // A presence flag comes before the optional second buy stack, so an empty stack takes no
         // further bytes.
         buf.writeBoolean(!buyB.isEmpty());
         if (!buyB.isEmpty()) {
            buf.writeItemStack(buyB);
         }

         // The field order here must match readFrom exactly, or every later value is read from the
         // wrong bytes.
         buf.writeBoolean(offer.isMaxedOut());
         buf.writeInt(offer.getUses());
         buf.writeInt(offer.getMaxUses());
         buf.writeInt(offer.getXp());
         buf.writeInt(offer.getSpecialPrice());
         buf.writeFloat(offer.getPriceMultiplier());
         buf.writeInt(offer.getDemand());
      }

   }

   public static RecipeList readFrom(ExtendedByteBuf buf) {
      RecipeList list = new RecipeList();
      int count = buf.readByte() & 255;
      int index = 0;

      while(index < count) {
         ItemStack buy = buf.readItemStack();
         ItemStack sell = buf.readItemStack();
         ItemStack buyB = ItemStack.EMPTY;
         if (buf.readBoolean()) {
            buyB = buf.readItemStack();
         }

         boolean maxedOut = buf.readBoolean();
         int uses = buf.readInt();
         int maxUses = buf.readInt();
         int xp = buf.readInt();
         int specialPrice = buf.readInt();
         float priceMultiplier = buf.readFloat();
         int demand = buf.readInt();
         MerchantOffer offer = new MerchantOffer(buy, buyB, sell, uses, maxUses, xp, priceMultiplier, demand);
         // The maxed-out flag and special price are not constructor arguments, so they are applied
         // after the offer is built.
         if (maxedOut) {
            offer.setUsesToMax();
         }

         offer.setSpecialPrice(specialPrice);
         ++index;
         list.add(offer);
      }

      return list;
   }
}
