/*
 * Defines the base behaviour of a kind of item, built from an ItemProperties bundle whose values
 * are copied into final fields. Most hooks return fixed defaults (pass, false, zero, empty) for
 * subclasses to override. Food handling, rarity, durability display and creative-tab listing are
 * worked out from those fields. Food use runs in two steps: onItemUse starts using the held stack
 * when the player can eat, and finishUsing hands the stack to the entity's eat. Names come from
 * the item registry key, which getDescriptionId turns into an id once and caches for getName,
 * getHoverName and the text components.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Item implements ResultSupplier {
   /**
    * Raw map from block to item, read by getByRegistryId, which falls back to ItemRegistry.EMPTY
    * for unknown blocks.
    */
   public static final Map REGISTRY = Maps.newHashMap();
   public static final int MAX_STACK_SIZE = 64;
   private final ItemRarity rarity;
   /**
    * Full width of the durability bar, the same 13 that getDurabilityBarWidth scales from.
    */
   public static final int BAR_WIDTH = 13;
   private final int stackSize;
   public static final UUID SECONDARY_MODIFIER_ID;
   public static final int DEFAULT_SIZE = 32;
   private static final Logger LOGGER;
   @Nullable
   private String descriptionId;
   @Nullable
   private final FoodProperties foodProperties;
   /**
    * Creative tab of the item; when null, isInCreativeTab keeps the item out of every group.
    */
   public final ItemGroup equipmentSlot;
   public static final UUID PRIMARY_MODIFIER_ID;
   /**
    * Durability; a value of zero or less means hasMaxDamage reports no wear.
    */
   private final int maxDamage;
   private final boolean fireResistant;
   private final Item craftingRemainingItem;

   public StepResult onItemUse(Level level, Player player, HandSlot hand) {
      // Only food reacts: the held stack comes back as consume when eating starts, as fail when
      // the player can't eat, and as pass for non-food items.
      if (this.isFood()) {
         ItemStack stack = player.getItemInHand(hand);
         // The food's isAlwaysEdible flag is handed to canEat, which decides whether eating may
         // start now.
         if (player.canEat(this.getFoodProperties().isAlwaysEdible())) {
            player.startUsingItem(hand);
            return StepResult.consume(stack);
         } else {
            return StepResult.fail(stack);
         }
      } else {
         return StepResult.pass(player.getItemInHand(hand));
      }
   }

   public ItemStack finishUsing(ItemStack stack, Level level, LivingEntity entity) {
      // Non-food stacks come back unchanged; for food the entity's eat result replaces the stack.
      return this.isFood() ? entity.eat(level, stack) : stack;
   }

   public boolean canReplaceItem(ItemStack stack, ItemStack other, Slot slot, Hand2 action, Player player, ItemMatcher access) {
      return false;
   }

   public boolean canInteractWithBlock(ItemStack stack, LivingEntity target, LivingEntity attacker) {
      return false;
   }

   public int getBarWidthStep(ItemStack stack) {
      // Fraction of durability left, clamped at 0 once damage exceeds the maximum; e.g. maxDamage
      // 100 and damage 25 give 0.75.
      float remaining = Math.max(0.0F, ((float)this.maxDamage - stack.getDamageValue()) / (float)this.maxDamage);
      // Dividing by 3 keeps the hue between 0 and 1/3, so 0.75 left gives hue 0.25, full
      // durability 0.333 and none 0.
      return MathUtils.hsvToRgb(remaining / 3.0F, 1.0F, 1.0F);
   }

   public UseAnimation getUseAnimation(ItemStack stack) {
      return stack.getItem().isFood() ? UseAnimation.EAT : UseAnimation.NONE;
   }

   public boolean canHarvestBlock(BlockState state, Level level, BlockPos pos, Player player) {
      return true;
   }

   public boolean isValidRepairItem(BlockState state) {
      return false;
   }

   public boolean canUseOnEntity(ItemStack stack, Slot slot, Hand2 action, Player player) {
      return false;
   }

   @Nullable
   public final ItemGroup getEquipmentSlot() {
      return this.equipmentSlot;
   }

   @Nullable
   public final Item getCraftingRemainingItem() {
      return this.craftingRemainingItem;
   }

   public Item(ItemProperties properties) {
      this.equipmentSlot = properties.tab;
      this.rarity = properties.rarity;
      this.craftingRemainingItem = properties.containerItem;
      this.maxDamage = properties.damage;
      this.stackSize = properties.maxStackSize;
      this.foodProperties = properties.food;
      this.fireResistant = properties.fireResistant;
      String className;
      // The simple name is only read in developer mode; anonymous subclasses have an empty simple
      // name and so are reported too.
      if (ForbiddenChars.DEVELOPER_MODE && !(className = this.getClass().getSimpleName()).endsWith("Item")) {
         LOGGER.error("Item classes should end with Item and {} doesn't.", className);
      }

   }

   public boolean canInteractWithBlockAt(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
      return false;
   }

   public ItemRarity getRarity(ItemStack stack) {
      // Unenchanted stacks keep the base rarity; enchanting raises COMMON and UNCOMMON to RARE,
      // RARE to EPIC, and leaves any other rarity as it is.
      if (!stack.isEnchanted()) {
         return this.rarity;
      } else {
         switch(this.rarity) {
         case COMMON:
         case UNCOMMON:
            return ItemRarity.RARE;
         case RARE:
            return ItemRarity.EPIC;
         default:
            return this.rarity;
         }
      }
   }

   @Nullable
   public FoodProperties getFoodProperties() {
      return this.foodProperties;
   }

   public boolean hasMaxDamage() {
      return this.maxDamage > 0;
   }

   public boolean isFoil(ItemStack stack) {
      return false;
   }

   public int getEnchantmentValue() {
      return 0;
   }

   public static int getItemId(Item item) {
      // A null item maps to id 0 without touching the registry.
      if (item == null) {
         return 0;
      }
      return Registries.ITEM.getId(item);
   }

   public String getHoverName(ItemStack stack) {
      return this.getName();
   }

   @Override
   public String toString() {
      return Registries.ITEM.getKey(this).asString();
   }

   public ConfigHolder getItemGroup() {
      return SoundEventKeys.ITEM_GROUP;
   }

   public void fillItemCategory(ItemGroup group, NonNullList items) {
      // Adds one default stack of this item only when the group shows it.
      if (this.isInCreativeTab(group)) {
         items.add(new ItemStack(this));
      }

   }

   public void onStoppedUsing(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
   }

   public void onCraftedBy(ItemStack stack, Level level, Player player) {
   }

   public ConfigHolder getCreativeTabForMod() {
      return SoundEventKeys.MOD_TAB;
   }

   /** The same sound under the name ItemStack reads it by. */
   public ConfigHolder getItemInfo() {
      return this.getCreativeTabForMod();
   }

   public boolean isFood() {
      return this.foodProperties != null;
   }

   @Override
   public Item getBlockType() {
      return this;
   }

   public ActionResult onItemUseFirst(ItemStack stack, Player player, LivingEntity target, HandSlot hand) {
      return ActionResult.PASS;
   }

   public boolean canBeDepleted() {
      return true;
   }

   public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
   }

   public ActionResult useOnEntity(BlockRenderContext context) {
      return ActionResult.PASS;
   }

   public boolean overrideStackedOnOther(ItemStack stack, ItemStack other) {
      return false;
   }

   public void onRegisterClient(CompoundTag tag) {
   }

   public float getDestroySpeed(ItemStack stack, BlockState state) {
      return 1.0F;
   }

   public boolean isInCreativeTab(ItemGroup group) {
      ItemGroup ownGroup = this.getEquipmentSlot();
      // An item without a tab is never listed; one with a tab shows in that tab and in the SEARCH
      // group.
      return ownGroup != null && (group == ItemGroup.SEARCH || group == ownGroup);
   }

   public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int slot) {
   }

   public boolean hasCraftingRemainder() {
      return this.craftingRemainingItem != null;
   }

   public ItemStack createStack() {
      return new ItemStack(this);
   }

   public boolean canBeHurtBy(DamageSource source) {
      // Only fire damage is refused, and only when the item is fire resistant; every other source
      // can hurt it.
      return !this.fireResistant || !source.isFire();
   }

   public final int getMaxDamage() {
      return this.maxDamage;
   }

   public int getUseDuration(ItemStack stack) {
      if (stack.getItem().isFood()) {
         // Fast food gives 16, other food 32; other items give 0.
         return this.getFoodProperties().isFastFood() ? 16 : 32;
      } else {
         return 0;
      }
   }

   public Optional getTooltipImage(ItemStack stack) {
      return Optional.empty();
   }

   @Deprecated
   public static Item getByRegistryId(CustomBlock block) {
      // Blocks missing from REGISTRY yield ItemRegistry.EMPTY rather than null.
      return (Item)REGISTRY.getOrDefault(block, ItemRegistry.EMPTY);
   }

   public TextNode getDescriptionComponent() {
      return new TranslatableComponent(this.getName());
   }

   public static Item getById(int id) {
      return (Item)Registries.ITEM.byId(id);
   }

   @Nullable
   public ConfigHolder getUseAction() {
      return null;
   }

   public boolean isFireResistant() {
      return this.fireResistant;
   }

   public String getDescriptionId() {
      // Computed once from the registry key with the item prefix and cached, so later calls return
      // the same string.
      if (this.descriptionId == null) {
         this.descriptionId = Util.makeDescriptionId("item", Registries.ITEM.getKey(this));
      }

      return this.descriptionId;
   }

   public final int getStackSize() {
      return this.stackSize;
   }

   public void onRegister(ItemEntity itemEntity) {
   }

   public boolean isEnabled() {
      return true;
   }

   public boolean canBePlacedNow(ItemStack stack) {
      return stack.isDamaged();
   }

   public boolean isComplex() {
      return false;
   }

   public boolean isDamaged(ItemStack stack) {
      return stack.isEnchanted();
   }

   public String getName() {
      return this.getDescriptionId();
   }

   // Casts a ray of 5 blocks from the player's eyes along the view direction.
   public static BlockHitResult getLookTarget(Level level, Player player, TargetSelectionMode fluidMode) {
      // With yaw 0 and pitch 0 the terms give yawSin about 0, yawCos -1 and negPitchCos -1, so the
      // direction is (0, 0, 1); pitch 90 makes pitchSin -1 and the other terms 0, pointing
      // straight down.
      float pitch = player.getPitch();
      float yaw = player.getYaw();
      Vector3 eyePos = player.getEyePosition();
      float yawCos = MathUtils.cos(-yaw * MathUtils.DEG_TO_RAD_F - MathUtils.PI_F);
      float yawSin = MathUtils.sin(-yaw * MathUtils.DEG_TO_RAD_F - MathUtils.PI_F);
      float negPitchCos = -MathUtils.cos(-pitch * MathUtils.DEG_TO_RAD_F);
      float pitchSin = MathUtils.sin(-pitch * MathUtils.DEG_TO_RAD_F);
      float dirX = yawSin * negPitchCos;
      float dirZ = yawCos * negPitchCos;
      double reach = 5.0;
      Vector3 endPos = eyePos.add((double)dirX * 5.0, (double)pitchSin * 5.0, (double)dirZ * 5.0);
      // The ray uses outline hitboxes and the caller's fluid mode, and the level's raycast result
      // is returned as is.
      return level.raycast(new ScriptedEntryHolder(eyePos, endPos, HitboxType.OUTLINE, fluidMode, player));
   }

   public Multimap getAttributeModifiers(EquipmentSlot slot) {
      return ImmutableMultimap.of();
   }

   public boolean isNotStackable(ItemStack stack) {
      // True only for items that stack to one and also have durability.
      return this.getStackSize() == 1 && this.hasMaxDamage();
   }

   public void appendHoverTextLines(ItemStack pStack, @Nullable Level pLevel, List pTooltip, Checkable flag) {
   }

   public TextNode getFullName(ItemStack stack) {
      // Wraps the hover name, by default the description id, in a translatable component.
      return new TranslatableComponent(this.getHoverName(stack));
   }

   public int getDurabilityBarWidth(ItemStack stack) {
      // Width shrinks linearly with damage and is rounded; e.g. maxDamage 100 and damage 25 give
      // 13 - 3.25 = 9.75, shown as 10.
      return Math.round(13.0F - (float)stack.getDamageValue() * 13.0F / (float)this.maxDamage);
   }

   static {
      // Fixed identifiers, parsed once when the class loads.
      PRIMARY_MODIFIER_ID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
      SECONDARY_MODIFIER_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
      LOGGER = LogManager.getLogger();
   }
}
