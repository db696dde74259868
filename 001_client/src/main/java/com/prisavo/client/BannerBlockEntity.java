/*
 * Stores a banner's base color, its optional custom name and its patterns as a raw ListTag, and
 * builds a list of (pattern, color) pairs from them on demand. State comes in through
 * loadAdditional or through setFromItem. Each of these replaces the raw list, clears the cached
 * pairs and marks the patterns as loaded. The static helpers read and edit the Patterns list
 * inside an item's BlockEntityTag.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import javax.annotation.Nullable;

public final class BannerBlockEntity extends BlockEntity implements Tickable, Nameable {

   public static final String TAG_COLOR = "Color";
   public static final String TAG_PATTERNS = "Patterns";
   public static final String TAG_PATTERN = "Pattern";
   public static final int MAX_PATTERNS = 6;
   private @Nullable
   TextNode customName;
   private DyeColor baseColor;
   @Nullable
   private ListTag patterns;
   /**
    * Stays false until loadAdditional or setFromItem runs, and until then getPatterns returns null
    * instead of building a list.
    */
   private boolean patternsLoaded;
   @Nullable
   private List patternList;

   /**
    * Returns 0 when the stack has no BlockEntityTag or when that tag has no Patterns key.
    */
   public static int getPatternCount(ItemStack bannerStack) {
      CompoundTag compoundnbt = bannerStack.getTagElement("BlockEntityTag");
      return compoundnbt != null && compoundnbt.contains("Patterns") ? compoundnbt.getList("Patterns", 10).size() : 0;
   }

   @Override
   @Nullable
   public TextNode getCustomName() {
      return customName;
   }

   @Override
   public CompoundTag getUpdateTag() {
      return saveAdditional(new CompoundTag());
   }

   @Override
   @Nullable
   public SlotReference getUpdatePacket() {
      return new SlotReference(pos, 6, getUpdateTag());
   }

   @Override
   public TextNode getName() {
      return this.getDisplayName();
   }

   @Override
   public boolean hasCustomName() {
      return customName != null;
   }

   @Override
   public TextNode getDisplayName() {
      return customName != null ? customName : new TranslatableComponent("block.minecraft.banner");
   }

   /**
    * The base color comes from the block's behaviour, which must be a TileEntityBlock or the cast
    * throws ClassCastException.
    */
   public BannerBlockEntity(BlockPos position, BlockState state) {
      super(BlockEntityType.BANNER, position, state);
      this.baseColor = ((TileEntityBlock)state.getBehaviour()).getTileType();
   }

   /**
    * Runs the other constructor first, then replaces the color it took from the block.
    */
   public BannerBlockEntity(BlockPos position, BlockState state, DyeColor baseColorIn) {
      this(position, state);
      this.baseColor = baseColorIn;
   }

   public void setCustomName(TextNode customNameIn) {
      this.customName = customNameIn;
   }

   @Override
   public CompoundTag saveAdditional(CompoundTag compound) {
      super.saveAdditional(compound);
      if (patterns != null) {
         compound.put("Patterns", patterns);
      }

      if (customName != null) {
         compound.putString("CustomName", ComponentSerializer.toJson(customName));
      }

      return compound;
   }

   @Override
   public void loadAdditional(CompoundTag nbt) {
      super.loadAdditional(nbt);
      // The name is replaced only when CustomName is present with tag type 8; otherwise any name
      // set earlier is kept.
      if (nbt.hasTagType("CustomName", 8)) {
         customName = ComponentSerializer.fromJson(nbt.getString("CustomName"));
      }

      patterns = nbt.getList("Patterns", 10);
      // Clearing the cache makes the next getPatterns call rebuild the pairs from the newly loaded
      // list.
      patternList = null;
      patternsLoaded = true;
   }

   public ItemStack createItemStack() {
      ItemStack itemstack = new ItemStack(RotatableBlock2.getFromCache(baseColor));
      if (patterns != null && !patterns.isEmpty()) {
         // The list goes through copy() before it is put into the item tag, so the entity's own
         // ListTag is not handed to the item.
         itemstack.getOrCreateTagElement("BlockEntityTag").put("Patterns", patterns.copy());
      }

      if (customName != null) {
         itemstack.setHoverName(customName);
      }

      return itemstack;
   }

   public DyeColor getBaseColor() {
      return baseColor;
   }

   public List getPatterns() {
      if (patternList == null && patternsLoaded) {
         patternList = createPatterns(baseColor, patterns);
      }

      return patternList;
   }

   @Nullable
   public static ListTag getPatternTag(ItemStack bannerStack) {
      ListTag listnbt = null;
      CompoundTag compoundnbt = bannerStack.getTagElement("BlockEntityTag");
      // Returns null unless the stack has a BlockEntityTag with a Patterns entry of tag type 9;
      // otherwise returns copy() of the stored list.
      if (compoundnbt != null && compoundnbt.hasTagType("Patterns", 9)) {
         listnbt = compoundnbt.getList("Patterns", 10).copy();
      }

      return listnbt;
   }

   public static void removeLastPattern(ItemStack stack) {
      CompoundTag compoundnbt = stack.getTagElement("BlockEntityTag");
      if (compoundnbt != null && compoundnbt.hasTagType("Patterns", 9)) {
         ListTag listnbt = compoundnbt.getList("Patterns", 10);
         if (!listnbt.isEmpty()) {
            // Only the final pattern is dropped. Once the list is empty, the whole BlockEntityTag
            // is removed, along with any other keys it held; a stack with one pattern therefore
            // loses the tag entirely.
            listnbt.remove(listnbt.size() - 1);
            if (listnbt.isEmpty()) {
               stack.removeTagKey("BlockEntityTag");
            }
         }
      }
   }

   public static List createPatterns(DyeColor baseColorIn, @Nullable ListTag patternsIn) {
      List list = Lists.newArrayList();
      // The base layer always comes first, so the result has at least one entry even when
      // patternsIn is null or empty.
      list.add(Pair.of(BannerPattern.BASE, baseColorIn));
      if (patternsIn != null) {
         for (int i = 0; i < patternsIn.size(); ++i) {
            CompoundTag compoundnbt = patternsIn.getCompound(i);
            BannerPattern bannerpattern = BannerPattern.fromName(compoundnbt.getString("Pattern"));
            // Entries whose name fromName cannot resolve are skipped. Two stored entries with one
            // unknown name therefore give two pairs: the base and the known pattern.
            if (bannerpattern != null) {
               list.add(Pair.of(bannerpattern, DyeColor.byIndex(compoundnbt.getInt("Color"))));
            }
         }
      }

      return list;
   }

   public void setFromItem(ItemStack sourceItem, DyeColor baseColorIn) {
      patterns = getPatternTag(sourceItem);
      baseColor = baseColorIn;
      patternList = null;
      patternsLoaded = true;
      // The name is cleared when the item has no custom hover name; it is not kept from before.
      customName = sourceItem.hasCustomHoverName() ? sourceItem.getHoverName() : null;
   }
}
