package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ShapedRecipeSerializer implements RecipeSerializer
{
   @Override
   public ShapedRecipe2 fromJson(ResourceLocation id, JsonObject object)
   {
      String group = JsonUtils.getStringOr(object, "group", "");
      Map map = ShapedRecipe2.parseKey(JsonUtils.getObject(object, "key"));
      String[] astring = ShapedRecipe2.trimPattern(ShapedRecipe2.parsePattern(JsonUtils.getArray(object, "pattern")));
      // Width comes from the first trimmed row and height from the number of rows.
      int i = astring[0].length();
      int j = astring.length;
      NonNullList nonnulllist = ShapedRecipe2.loadIngredients(astring, map, i, j);
      ItemStack itemstack = ShapedRecipe2.resultFromJson(JsonUtils.getObject(object, "result"));
      return new ShapedRecipe2(id, group, i, j, nonnulllist, itemstack);
   }

   @Override
   public ShapedRecipe2 fromNetwork(ResourceLocation location, ExtendedByteBuf buffer)
   {
      int i = buffer.readVarInt();
      int j = buffer.readVarInt();
      String s = buffer.readString();
      // Negative sizes are rejected before multiplying. multiplyExact throws ArithmeticException
      // when the product overflows.
      if (i < 0 || j < 0)
      {
         throw new IllegalArgumentException("Invalid recipe size " + i + "x" + j);
      }

      int size = Math.multiplyExact(i, j);
      List ingredients = new ArrayList();

      // Exactly width times height ingredients are read, in the same order write emits them.
      for (int k = 0; k < size; ++k)
      {
         ingredients.add(Tileset.fromNetwork(buffer));
      }

      NonNullList nonnulllist = NonNullList.filled(size, Tileset.EMPTY);

      for (int k = 0; k < nonnulllist.size(); ++k)
      {
         nonnulllist.set(k, ingredients.get(k));
      }

      ItemStack itemstack = buffer.readItemStack();
      return new ShapedRecipe2(location, s, i, j, nonnulllist, itemstack);
   }

   @Override
   public void toNetwork(ExtendedByteBuf buffer, SlotProvider recipe)
   {
      this.write(buffer, (ShapedRecipe2) recipe);
   }

   /**
    * Wire order is width, height, group, ingredients, result. fromNetwork must read them in the
    * same order.
    */
   public void write(ExtendedByteBuf buffer, ShapedRecipe2 recipe)
   {
      buffer.writeVarInt(recipe.width);
      buffer.writeVarInt(recipe.height);
      buffer.writeString(recipe.group);

      Tileset ingredient;
      for (Iterator iterator = recipe.ingredients.iterator(); iterator.hasNext(); ingredient.write(buffer))
      {
         ingredient = (Tileset) iterator.next();
      }

      buffer.writeItemStack(recipe.result);
   }
}
