package com.prisavo.client;

import java.util.Optional;
import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * The item condition of advancement criteria. Every part that is set must hold; a null tag, item
 * set or potion, an ANY range and an empty enchantment list hold for every stack.
 */
public final class ItemPredicate {
   public static final ItemPredicate ANY = new ItemPredicate();
   public static final ItemPredicate EMPTY = ANY;
   @Nullable
   private final PickableSet tag;
   @Nullable
   private final Set items;
   private final IntRange count;
   private final IntRange durability;
   private final EnchantmentPredicate[] enchantments;
   private final EnchantmentPredicate[] storedEnchantments;
   @Nullable
   private final ModifierGroup potion;
   private final NbtPredicate nbt;

   private ItemPredicate() {
      this(null, null, IntRange.ANY, IntRange.ANY, EnchantmentPredicate.EMPTY, EnchantmentPredicate.EMPTY, null, NbtPredicate.ANY);
   }

   public ItemPredicate(@Nullable PickableSet tag, @Nullable Set items, IntRange count, IntRange durability, EnchantmentPredicate[] enchantments, EnchantmentPredicate[] storedEnchantments, @Nullable ModifierGroup potion, NbtPredicate nbt) {
      this.tag = tag;
      this.items = items;
      this.count = count;
      this.durability = durability;
      this.enchantments = enchantments;
      this.storedEnchantments = storedEnchantments;
      this.potion = potion;
      this.nbt = nbt;
   }

   /**
    * Durability is the uses left, maximum damage less damage, and only damageable items have it.
    * Enchantments are read from the stack's own list, stored ones from an enchanted book's list.
    */
   public boolean matches(ItemStack stack) {
      if (this == ANY) {
         return true;
      }
      if (this.tag != null && !this.tag.contains(stack.getItem())) {
         return false;
      }
      if (this.items != null && !this.items.contains(stack.getItem())) {
         return false;
      }
      if (!this.count.matches(stack.getCount())) {
         return false;
      }
      if (this.durability != IntRange.ANY && !stack.isDamageableItem()) {
         return false;
      }
      if (!this.durability.matches(stack.getMaxDamage() - stack.getDamageValue())) {
         return false;
      }
      if (!this.nbt.matchesStack(stack)) {
         return false;
      }
      if (this.enchantments.length > 0) {
         Map own = EnchantmentHelper.toEnchantMap(stack.getEnchantmentTags());
         for (EnchantmentPredicate predicate : this.enchantments) {
            if (!predicate.matches(own)) {
               return false;
            }
         }
      }
      if (this.storedEnchantments.length > 0) {
         Map stored = EnchantmentHelper.toEnchantMap(EnchantedBookItem.getStoredEnchantments(stack));
         for (EnchantmentPredicate predicate : this.storedEnchantments) {
            if (!predicate.matches(stored)) {
               return false;
            }
         }
      }
      return this.potion == null || this.potion == PotionUtils.getPotion(stack);
   }

   public boolean test(ItemStack stack) {
      return this.matches(stack);
   }

   public boolean matchesStack(ItemStack stack) {
      return this.matches(stack);
   }

   /**
    * A missing or null element gives ANY. Unknown item, tag or potion ids are syntax errors.
    */
   public static ItemPredicate fromJson(@Nullable JsonElement element) {
      if (element == null || element.isJsonNull()) {
         return ANY;
      }
      JsonObject json = JsonUtils.getJsonObject(element, "item");
      IntRange count = IntRange.fromJson(json.get("count"));
      IntRange durability = IntRange.fromJson(json.get("durability"));
      NbtPredicate nbt = NbtPredicate.fromJson(json.get("nbt"));
      Set items = null;
      JsonArray itemArray = JsonUtils.getAsJsonArray(json, "items", null);
      if (itemArray != null) {
         ImmutableSet.Builder builder = ImmutableSet.builder();
         for (JsonElement itemElement : itemArray) {
            ResourceLocation id = new ResourceLocation(JsonUtils.convertToString(itemElement, "item"));
            builder.add(((Optional<?>) Registries.ITEM.getOptional(id)).orElseThrow(() -> new JsonSyntaxException("Unknown item id '" + id + "'")));
         }
         items = builder.build();
      }
      PickableSet tag = null;
      if (json.has("tag")) {
         ResourceLocation tagId = new ResourceLocation(JsonUtils.getString(json, "tag"));
         tag = ProviderHolder.getProvider().getEntryOrDefault(Registries.ITEM.getRegistryKey()).lookupTag(tagId);
         if (tag == null) {
            throw new JsonSyntaxException("Unknown item tag '" + tagId + "'");
         }
      }
      ModifierGroup potion = null;
      if (json.has("potion")) {
         ResourceLocation potionId = new ResourceLocation(JsonUtils.getString(json, "potion"));
         potion = (ModifierGroup) ((Optional<?>) Registries.POTION.getOptional(potionId)).orElseThrow(() -> new JsonSyntaxException("Unknown potion '" + potionId + "'"));
      }
      EnchantmentPredicate[] enchantments = EnchantmentPredicate.fromJsonArray(json.get("enchantments"));
      EnchantmentPredicate[] storedEnchantments = EnchantmentPredicate.fromJsonArray(json.get("stored_enchantments"));
      return new ItemPredicate(tag, items, count, durability, enchantments, storedEnchantments, potion, nbt);
   }

   public static ItemPredicate deserialize(@Nullable JsonElement element) {
      return fromJson(element);
   }

   /**
    * ANY is written as JSON null; otherwise only the parts that are set are written, under the
    * keys fromJson reads.
    */
   public JsonElement toJson() {
      if (this == ANY) {
         return JsonNull.INSTANCE;
      }
      JsonObject json = new JsonObject();
      if (this.items != null) {
         JsonArray itemArray = new JsonArray();
         for (Object item : this.items) {
            itemArray.add(Registries.ITEM.getKey(item).toString());
         }
         json.add("items", itemArray);
      }
      if (this.tag != null) {
         json.addProperty("tag", ProviderHolder.getProvider().getEntryOrDefault(Registries.ITEM.getRegistryKey()).findKey(this.tag).toString());
      }
      json.add("count", this.count.toJson());
      json.add("durability", this.durability.toJson());
      json.add("nbt", this.nbt.toJson());
      if (this.enchantments.length > 0) {
         JsonArray array = new JsonArray();
         for (EnchantmentPredicate predicate : this.enchantments) {
            array.add(predicate.toJson());
         }
         json.add("enchantments", array);
      }
      if (this.storedEnchantments.length > 0) {
         JsonArray array = new JsonArray();
         for (EnchantmentPredicate predicate : this.storedEnchantments) {
            array.add(predicate.toJson());
         }
         json.add("stored_enchantments", array);
      }
      if (this.potion != null) {
         json.addProperty("potion", Registries.POTION.getKey(this.potion).toString());
      }
      return json;
   }

   public JsonElement serialize() {
      return this.toJson();
   }

   public JsonElement serializeToJson() {
      return this.toJson();
   }
}
