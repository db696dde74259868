/*
 * Models a stack of one item with a count and an optional compound tag that holds damage,
 * enchantments, display name, lore, attribute modifiers, hide flags and block lists for breaking
 * and placing. Many methods forward to the item, passing this stack. Tag helpers read and write
 * the compound under fixed keys and set it back to null once it is empty. A cached empty flag,
 * refreshed by setCount and the constructors, makes getItem return air and getCount return zero
 * for empty stacks. Stacks are read from a compound through fromTag or CODEC, written back with
 * save, and getTooltipLines builds their hover text from the tag, the item and the player.
 */
package com.prisavo.client;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.gson.JsonParseException;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ItemStack {
    /**
     * Decodes "id" through the item registry, "Count" as an int and an optional "tag". The private
     * constructor then applies the tag through setTag, so damage normalization runs on load. The
     * getters read the item and count fields directly, so an empty stack still encodes its stored
     * values.
     */
    public static final Codec CODEC = RecordCodecBuilder.create(i -> i.group(Registries.ITEM.fieldOf("id")
            .forGetter(stack -> ((ItemStack) stack).item), Codec.INT.fieldOf("Count")
            .forGetter(stack -> ((ItemStack) stack).count), CompoundTag.CODEC.optionalFieldOf("tag")
            .forGetter(stack -> Optional.ofNullable(((ItemStack) stack).tag))).apply(i, (Function3) (item, count, tag) -> new ItemStack((ResultSupplier) item, ((Integer) count).intValue(), (Optional) tag)));
    /**
     * Formats attribute amounts with at most two fraction digits and a root-locale decimal point,
     * so 7.0 prints as "7" and 1.5 as "1.5" whatever the system locale is.
     */
    public static final DecimalFormat DECIMAL_FORMAT = Util.make(new DecimalFormat("#.##"), (format) -> {
        format.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
    });
    public static final String COLOR = "color";
    public static final String LORE = "Lore";
    public static final String NAME = "Name";
    /**
     * Built with a null item, which makes isEmpty return true while the flag is computed; copy
     * returns this shared instance for any empty stack.
     */
    public static final ItemStack EMPTY = new ItemStack((Item)null);
    public static final String DISPLAY_TAG = "display";
    public static final String DAMAGE = "Damage";
    public static final String ENCHANTMENTS = "Enchantments";
    private static final String CAN_DESTROY = "CanDestroy";
    private static final String CAN_PLACE_ON = "CanPlaceOn";
    private static final String REPAIR_COST = "RepairCost";
    private static final String HIDE_FLAGS = "HideFlags";
    /**
     * Lore lines are drawn italic and dark purple.
     */
    private static final Style LORE_STYLE = Style.EMPTY.withColorFormat(ChatColor.DARK_PURPLE).withItalic(true);
    private static final String UNBREAKABLE = "Unbreakable";
    private static final int MIN_COUNT = 0;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * The item as constructed; getItem returns air instead once the stack is empty, while a few
     * delegating methods here read this field directly and so still see the stored item.
     */
    @Deprecated
    private final Item item;
    private int count;
    private int popTime;
    /**
     * Cached result of isEmpty, refreshed by updateEmpty from setCount and the constructors;
     * getItem, getCount, hasTag and getHolder consult it.
     */
    private boolean empty;
    /**
     * Entity set through setHolder; isInItemFrame and getItemFrame test whether it is an item
     * frame.
     */
    private Entity holder;
    private CompoundTag tag;
    /**
     * canDestroyResult and lastCanDestroyBlock form a one-entry cache: the answer for the last
     * block tested by canBreakBlock, reused while isSameBlockAndTag matches.
     */
    private boolean canDestroyResult;
    private CachedLookup lastCanDestroyBlock;
    /**
     * The same kind of one-entry cache for canPlaceOn, kept separate so the two checks never reuse
     * each other's answer.
     */
    private boolean canPlaceOnResult;
    private CachedLookup lastPlaceOnBlock;

    /**
     * Used by CODEC. The tag goes through setTag rather than a plain field write, so the item gets
     * onRegisterClient and the damage is rewritten.
     */
    private ItemStack(ResultSupplier item, int count, Optional tag) {
        this(item, count);
        tag.ifPresent((Consumer<CompoundTag>) this::setTag);
    }

    /**
     * Reads modifiers from the tag's "AttributeModifiers" list when one is present, otherwise from
     * the item's defaults. A list in the tag replaces the defaults instead of adding to them, even
     * when none of its entries fit this slot.
     */
    public Multimap getAttributeModifiers(EquipmentSlot slot) {
        Multimap multimap;
        if (this.hasTag() && this.tag.hasTagType("AttributeModifiers", 9)) {
            multimap = HashMultimap.create();
            ListTag listtag = this.tag.getList("AttributeModifiers", 10);

            for(int i = 0; i < listtag.size(); ++i) {
                CompoundTag compoundtag = listtag.getCompound(i);
                // An entry with no string "Slot" applies to every slot; an entry naming a
                // different slot is skipped.
                if (!compoundtag.hasTagType("Slot", 8) || compoundtag.getString("Slot").equals(slot.getName())) {
                    // Entries whose "AttributeName" is not registered are dropped silently.
                    Optional optional = Registries.ATTRIBUTE.getOptional(ResourceLocation.parse(compoundtag.getString("AttributeName")));
                    if (optional.isPresent()) {
                        AttributeModifier attributemodifier = AttributeModifier.load(compoundtag);
                        // Modifiers that fail to load, or whose UUID has either half equal to
                        // zero, are left out.
                        if (attributemodifier != null && attributemodifier.getId().getLeastSignificantBits() != 0L && attributemodifier.getId().getMostSignificantBits() != 0L) {
                            multimap.put((NamedValue) optional.get(), attributemodifier);
                        }
                    }
                }
            }
        } else {
            multimap = this.getItem().getAttributeModifiers(slot);
        }

        return multimap;
    }

    /**
     * The count goes through setCount, so shrinking to zero or below marks the stack empty; a
     * negative amount grows the stack.
     */
    public void shrink(int amount) {
        this.growCount(-amount);
    }

    public ConfigHolder getItemInfo() {
        return this.getItem().getItemInfo();
    }

    @Nullable
    public CompoundTag getTag() {
        return this.tag;
    }

    /**
     * Turns one stored block predicate string into tooltip lines: one dark gray block name for a
     * block state, every member's name for a block tag, or a single "missingno" line when parsing
     * fails, the tag is unknown or the tag has no entries.
     */
    private static Collection describeBlockPredicate(String string) {
        try {
            BlockStateParser parser = (new BlockStateParser(new StringReader(string), true)).parse(true);
            BlockState blockstate = parser.getState();
            ResourceLocation resourcelocation = parser.getTag();
            boolean flag = blockstate != null;
            boolean flag1 = resourcelocation != null;
            // When the parse yields a state, the state is used and any tag is ignored.
            if (flag || flag1) {
                if (flag) {
                    return Lists.newArrayList(new TextNode[]{blockstate.getBlock().getDescriptionComponent().addModifier(ChatColor.DARK_GRAY)});
                }

                PickableSet tag = BlockTags.getBlockTags().lookupTag(resourcelocation);
                if (tag != null) {
                    Collection<CustomBlock> value = tag.getEntries();
                    if (!value.isEmpty()) {
                        return (Collection) value.stream().map(CustomBlock::getDescriptionComponent).map((component) -> component.addModifier(ChatColor.DARK_GRAY)).collect(Collectors.toList());
                    }
                }
            }
        } catch (CommandSyntaxException e) {
        }

        return Lists.newArrayList(new TextNode[]{(new PlainTextComponent("missingno")).addModifier(ChatColor.DARK_GRAY)});
    }

    public int getEnchantmentValue() {
        return this.item.getDurabilityBarWidth(this);
    }

    /**
     * The use statistic is counted only when the item reports canInteractWithBlock for this stack.
     */
    public void recordUseOn(LivingEntity entity, Player player) {
        Item item = this.getItem();
        if (item.canInteractWithBlock(this, entity, player)) {
            player.addStat(Stat.ITEM_USED.get(item));
        }

    }

    /**
     * Returns true when the flag's bit is clear in the mask, and getTooltipLines shows a section
     * only when this returns true. With HideFlags 0 every section is shown; a set bit skips its
     * section.
     */
    private static boolean isFlagHidden(int tag, HideFlag currentTab) {
        if ((tag & currentTab.getMask()) == 0) {
            return true;
        }
        return false;
    }

    public UseAnimation getUseAnimation() {
        return this.getItem().getUseAnimation(this);
    }

    /**
     * Always appends a new entry, even if the enchantment is already listed. The second argument
     * is passed to createTag as a byte, so 300 wraps to 44.
     */
    public void enchant(Enchantment enchantment, int slot) {
        this.getOrCreateTag();
        // A value under "Enchantments" that is not a list is overwritten with a new list before
        // the append.
        if (!this.tag.hasTagType("Enchantments", 9)) {
            this.tag.put("Enchantments", new ListTag());
        }

        this.tag.getList("Enchantments", 10).add(EnchantmentHelper.createTag(EnchantmentHelper.getEnchantId(enchantment), (byte)slot));
    }

    /**
     * For items with max damage the damage is rewritten after the assignment. With a null tag that
     * write goes through getOrCreateTag, so such a stack ends up with a fresh tag holding Damage 0
     * instead of no tag.
     */
    public void setTag(@Nullable CompoundTag tag) {
        this.tag = tag;
        if (this.getItem().hasMaxDamage()) {
            this.setDamageValue(this.getDamageValue());
        }

        // onRegisterClient is only called with a non-null tag.
        if (tag != null) {
            this.getItem().onRegisterClient(tag);
        }

    }

    /**
     * Two lookups match when they hold the identical block state object and either both have no
     * block entity result or both save to equal compounds. A null second lookup, as on the first
     * call, never matches.
     */
    private static boolean isSameBlockAndTag(CachedLookup blockHit, @Nullable CachedLookup blockInWorld) {
        if (blockInWorld != null && blockHit.getState() == blockInWorld.getState()) {
            if (blockHit.getResult() == null && blockInWorld.getResult() == null) {
                return true;
            } else if (blockHit.getResult() != null && blockInWorld.getResult() != null) {
                return Objects.equals(blockHit.getResult().saveAdditional(new CompoundTag()), blockInWorld.getResult().saveAdditional(new CompoundTag()));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setRepairCost(int cost) {
        this.getOrCreateTag().putInt("RepairCost", cost);
    }

    public float getDestroySpeed(BlockState state) {
        return this.getItem().getDestroySpeed(this, state);
    }

    public boolean isItem(Item item) {
        if (this.getItem() == item) {
            return true;
        }
        return false;
    }

    public ConfigHolder getItemProperties() {
        return this.getItem().getItemGroup();
    }

    public ActionResult interactWithEntity(Player player, LivingEntity entity, HandSlot hand) {
        return this.getItem().onItemUseFirst(this, player, entity, hand);
    }

    public Item getItem() {
        return this.empty ? ItemRegistry.AIR : this.item;
    }

    public void onRegister(ItemEntity entity) {
        this.getItem().onRegister(entity);
    }

    /**
     * Returns the cached answer when the block matches the last one tested. Otherwise it records
     * the block first and stores whichever answer it finds, so the next call with the same block
     * and data skips parsing.
     */
    public boolean canBreakBlock(TagContainer lookup, CachedLookup block) {
        if (isSameBlockAndTag(block, this.lastCanDestroyBlock)) {
            return this.canDestroyResult;
        } else {
            this.lastCanDestroyBlock = block;
            // Reads "CanDestroy" as a list of strings. The first predicate that matches wins, and
            // entries that fail to parse are skipped without ending the check.
            if (this.hasTag() && this.tag.hasTagType("CanDestroy", 9)) {
                ListTag listtag = this.tag.getList("CanDestroy", 8);

                for(int i = 0; i < listtag.size(); ++i) {
                    String s = listtag.getString(i);

                    try {
                        Predicate predicate = BlockPredicateArgument.blockPredicate().parse(new StringReader(s)).create(lookup);
                        if (predicate.test(block)) {
                            this.canDestroyResult = true;
                            return true;
                        }
                    } catch (CommandSyntaxException e) {
                    }
                }
            }

            this.canDestroyResult = false;
            return false;
        }
    }

    /**
     * Compares only the items. The same reference counts as equal even when empty, while two
     * distinct stacks must both be non-empty; counts and tags are ignored.
     */
    public static boolean isSameItemStack(ItemStack stack1, ItemStack stack2) {
        if (stack1 == stack2) {
            return true;
        } else {
            return !stack1.isEmpty() && !stack2.isEmpty() ? stack1.isSameItem(stack2) : false;
        }
    }

    public boolean canBeDepleted() {
        return this.item.canBePlacedNow(this);
    }

    /**
     * Moves up to stackSize items into a new copy. With count 5, split(8) returns a stack of 5 and
     * leaves this one at 0, which marks it empty.
     */
    public ItemStack split(int stackSize) {
        stackSize = Math.min(stackSize, this.count);
        ItemStack itemstack = this.copy();
        itemstack.setCount(stackSize);
        this.shrink(stackSize);
        return itemstack;
    }

    /**
     * Removes only the custom name, then removes the "display" compound and the whole tag if they
     * become empty, so an unnamed stack keeps no leftover compounds.
     */
    public void resetHoverName() {
        CompoundTag compoundtag = this.getTagElement("display");
        if (compoundtag != null) {
            compoundtag.remove("Name");
            if (compoundtag.isEmpty()) {
                this.removeTagKey("display");
            }
        }

        if (this.tag != null && this.tag.isEmpty()) {
            this.tag = null;
        }

    }

    /**
     * Stricter than isSameItemStack: two empty stacks match; otherwise both must be non-empty with
     * equal count, item and tag.
     */
    public static boolean isSameStack(ItemStack stack1, ItemStack stack2) {
        if (stack1.isEmpty() && stack2.isEmpty()) {
            return true;
        } else {
            return !stack1.isEmpty() && !stack2.isEmpty() ? stack1.isSameStackData(stack2) : false;
        }
    }

    /**
     * An empty stack reports no tag even while the field holds one, and an empty compound also
     * counts as no tag.
     */
    public boolean hasTag() {
        if (!this.empty && this.tag != null && !this.tag.isEmpty()) {
            return true;
        }
        return false;
    }

    public int getMaxDamageAdjusted() {
        return this.item.getBarWidthStep(this);
    }

    public int getMaxStackSize() {
        return this.getItem().getStackSize();
    }

    /**
     * The modifier is saved with its registry attribute key. A null slot stores no "Slot", which
     * getAttributeModifiers treats as applying to every slot.
     */
    public void addAttributeModifier(NamedValue attributeName, AttributeModifier modifier, @Nullable EquipmentSlot slot) {
        this.getOrCreateTag();
        if (!this.tag.hasTagType("AttributeModifiers", 9)) {
            this.tag.put("AttributeModifiers", new ListTag());
        }

        ListTag listtag = this.tag.getList("AttributeModifiers", 10);
        CompoundTag compoundtag = modifier.save();
        compoundtag.putString("AttributeName", Registries.ATTRIBUTE.getKey(attributeName).toString());
        if (slot != null) {
            compoundtag.putString("Slot", slot.getName());
        }

        listtag.add(compoundtag);
    }

    public int getCount() {
        return this.empty ? 0 : this.count;
    }

    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, Hand2 hand, Player player, ItemMatcher action) {
        return this.getItem().canReplaceItem(this, stack, slot, hand, player, action);
    }

    /**
     * The item comes from item.getBlockType(); a null argument gives a null item and so an empty
     * stack. Damageable items get their damage written at once, which creates a tag holding Damage
     * 0.
     */
    public ItemStack(ResultSupplier item, int count) {
        this.item = item == null ? null : item.getBlockType();
        this.count = count;
        if (this.item != null && this.item.hasMaxDamage()) {
            this.setDamageValue(this.getDamageValue());
        }

        this.updateEmpty();
    }

    public boolean isFoil() {
        return this.getItem().isFood();
    }

    public String getDescriptionId() {
        return this.getItem().getHoverName(this);
    }

    /**
     * Uses the JSON name under display/"Name" when it parses to a component. A parse error or null
     * result deletes that name from the tag, and the item's own name is used instead.
     */
    public TextNode getHoverName() {
        CompoundTag display = this.getTagElement("display");
        if (display != null && display.hasTagType("Name", 8)) {
            try {
                TextBuilder component = ComponentSerializer.fromJson(display.getString("Name"));
                if (component != null) {
                    return component;
                }

                display.remove("Name");
            } catch (JsonParseException e) {
                display.remove("Name");
            }
        }

        return this.getItem().getFullName(this);
    }

    /**
     * Defaults to 0, which getTooltipLines reads as showing every section.
     */
    private int getHideFlags() {
        return this.hasTag() && this.tag.hasTagType("HideFlags", 99) ? this.tag.getInt("HideFlags") : 0;
    }

    /**
     * Damageable means the stack is non-empty, the item has a positive max damage and the tag
     * holds no true "Unbreakable"; a missing tag counts as breakable.
     */
    public boolean isDamageableItem() {
        if (!this.empty && this.getItem().getMaxDamage() > 0) {
            CompoundTag compoundtag = this.getTag();
            return compoundtag == null || !compoundtag.getBoolean("Unbreakable");
        } else {
            return false;
        }
    }

    @Nullable
    public CompoundTag getTagElement(String key) {
        // Only a compound stored under the key is returned; a key holding another type gives null.
        return this.tag != null && this.tag.hasTagType(key, 10) ? this.tag.getCompound(key) : null;
    }

    /**
     * As in recordUseOn, the statistic is counted only when the item accepts the interaction at
     * this position.
     */
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        Item item = this.getItem();
        if (item.canInteractWithBlockAt(this, level, state, pos, player)) {
            player.addStat(Stat.ITEM_USED.get(item));
        }

    }

    /**
     * Defaults to 0 when there is no tag or "RepairCost" is not stored as an int.
     */
    public int getRepairCost() {
        return this.hasTag() && this.tag.hasTagType("RepairCost", 3) ? this.tag.getInt("RepairCost") : 0;
    }

    public ItemStack useItem(Level level, LivingEntity entity) {
        return this.getItem().finishUsing(this, level, entity);
    }

    /**
     * Entries whose enchantment id is not registered add no line; the others add the enchantment's
     * name at the stored level, in list order.
     */
    public static void addEnchantmentTooltips(List tooltips, ListTag enchantmentList) {
        for(int i = 0; i < enchantmentList.size(); ++i) {
            CompoundTag compoundtag = enchantmentList.getCompound(i);
            Optional optional = Registries.ENCHANTMENT.getOptional(EnchantmentHelper.readEnchantId(compoundtag));
            optional.ifPresent((Consumer<Enchantment>) (enchantment) -> {
                tooltips.add(enchantment.getFullName(EnchantmentHelper.readLevel(compoundtag)));
            });
        }

    }

    @Nullable
    public ConfigHolder getItemSettings() {
        return this.getItem().getUseAction();
    }

    public ItemStack(ResultSupplier rItem) {
        this(rItem, 1);
    }

    /**
     * A player without build permission may go on only when canPlaceOn allows the clicked block;
     * otherwise PASS is returned before the item is asked. A null player skips this check. The use
     * statistic counts only consumed results.
     */
    public ActionResult useOnEntity(BlockRenderContext context) {
        Player player = context.getBlockEntity();
        BlockPos blockpos = context.getBlockPos();
        CachedLookup blockpos1 = new CachedLookup(context.getLevel(), blockpos, false);
        if (player != null && !player.getAbilities().mayBuild && !this.canPlaceOn(context.getLevel().getEntityStorage(), blockpos1)) {
            return ActionResult.PASS;
        } else {
            Item item = this.getItem();
            ActionResult interactionresult = item.useOnEntity(context);
            if (player != null && interactionresult.isConsumed()) {
                player.addStat(Stat.ITEM_USED.get(item));
            }

            return interactionresult;
        }
    }

    public boolean hasCustomHoverName() {
        CompoundTag compoundtag = this.getTagElement("display");
        return compoundtag != null && compoundtag.hasTagType("Name", 8);
    }

    /**
     * Needs the same item and matching tags through hasSameTags; counts are not compared.
     */
    public static boolean isSameItemAndTags(ItemStack stack1, ItemStack stack2) {
        return stack1.isItem(stack2.getItem()) && hasSameTags(stack1, stack2);
    }

    /**
     * The count is not clamped and may go negative, which isEmpty treats as empty.
     */
    public void growCount(int amount) {
        this.setCount(this.count + amount);
    }

    // Other names the callers use for the queries above.
    public void grow(int amount) {
        this.growCount(amount);
    }

    public boolean hasCustomName() {
        return this.hasCustomHoverName();
    }

    public String getName() {
        return this.getDescriptionId();
    }

    public TextNode getDescriptionComponent() {
        return this.getHoverName();
    }

    public boolean hasAdventureModeBreakTag(TagContainer lookup, CachedLookup block) {
        return this.canBreakBlock(lookup, block);
    }

    public boolean hasAdventureModePlaceTag(TagContainer lookup, CachedLookup block) {
        return this.canPlaceOn(lookup, block);
    }

    public void onCraftedBy(Level level, Player player, int amount) {
        this.getItem().onCraftedBy(this, level, player);
    }

    /**
     * An item can be enchanted when it has an enchantment value and is not enchanted yet.
     */
    public boolean isEnchantable() {
        return this.getItem().getEnchantmentValue() > 0 && !this.isEnchanted();
    }

    /**
     * Both branches compare only the items and need a non-empty other stack; damage and tags are
     * not compared.
     */
    public boolean isMergeable(ItemStack stack) {
        if (!this.isDamageableItem()) {
            return this.isSameItem(stack);
        } else {
            return !stack.isEmpty() && this.isItem(stack.getItem());
        }
    }

    public boolean isInItemFrame() {
        return this.holder instanceof ItemFrame;
    }

    /**
     * Writes "id", "Count" and a copy of the tag into the given compound and returns it. The count
     * is narrowed to a byte, so 300 is written as 44, and an item with no registry key is written
     * as "minecraft:air".
     */
    public CompoundTag save(CompoundTag compoundTag) {
        ResourceLocation resourcelocation = Registries.ITEM.getKey(this.getItem());
        compoundTag.putString("id", resourcelocation == null ? "minecraft:air" : resourcelocation.toString());
        compoundTag.putByte("Count", (byte) this.count);
        if (this.tag != null) {
            compoundTag.put("tag", this.tag.copy());
        }

        return compoundTag;
    }

    public int getDamageValue() {
        return this.tag == null ? 0 : this.tag.getInt("Damage");
    }

    @Nullable
    public Entity getHolder() {
        // Empty stacks report no holder even when one was set.
        return !this.empty ? this.holder : null;
    }

    /**
     * A stack is stackable when the item allows more than one per stack and the stack has no
     * damage; a damageable item at Damage 0 still stacks.
     */
    public boolean isStackable() {
        return this.getMaxStackSize() > 1 && (!this.isDamageableItem() || !this.isDamaged());
    }

    /**
     * An "Enchantments" list that exists but is empty counts as not enchanted.
     */
    public boolean isEnchanted() {
        if (this.tag != null && this.tag.hasTagType("Enchantments", 9)) {
            return !this.tag.getList("Enchantments", 10).isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Stacks that are the same reference pass at once, even when empty; otherwise both must be
     * non-empty and pass isMergeable.
     */
    public static boolean canMergeWith(ItemStack stack1, ItemStack stack2) {
        if (stack1 == stack2) {
            return true;
        } else {
            return !stack1.isEmpty() && !stack2.isEmpty() ? stack1.isMergeable(stack2) : false;
        }
    }

    public boolean isInTag(PickableSet tag) {
        return tag.contains(this.getItem());
    }

    /**
     * Builds hover lines in a fixed order: name, map number, the item's own text, enchantments,
     * dye, lore, attribute modifiers per slot, unbreakable, the break and place lists, then, when
     * flag.isValid() is true, durability, registry id and tag key count.
     */
    public List getTooltipLines(@Nullable Player player, Checkable flag) {
        List list = Lists.newArrayList();
        // The name is tinted with the rarity color and turned italic when it is a custom name.
        TextBuilder mutablecomponent = (new PlainTextComponent("")).append(this.getHoverName()).addModifier(this.getRarity().color);
        if (this.hasCustomHoverName()) {
            mutablecomponent.addModifier(ChatColor.ITALIC);
        }

        list.add(mutablecomponent);
        // The map number is shown only when flag.isValid() is false and the map has no custom
        // name.
        if (!flag.isValid() && !this.hasCustomHoverName() && this.isItem(ItemRegistry.FILLED_MAP)) {
            Integer integer = FilledMapItem.getMapId(this);
            if (integer != null) {
                list.add((new PlainTextComponent("#" + integer)).addModifier(ChatColor.GRAY));
            }
        }

        // The hide mask is read once, and each section below checks its own bit.
        int j = this.getHideFlags();
        if (isFlagHidden(j, HideFlag.ADDITIONAL)) {
            this.getItem().appendHoverTextLines(this, player == null ? null : player.level, list, flag);
        }

        if (this.hasTag()) {
            if (isFlagHidden(j, HideFlag.ENCHANTMENTS)) {
                addEnchantmentTooltips(list, this.getEnchantmentTags());
            }

            if (this.tag.hasTagType("display", 10)) {
                CompoundTag compoundtag = this.tag.getCompound("display");
                // When flag.isValid() is true the exact color is printed as six hex digits, so
                // 16711680 shows as "#FF0000"; otherwise a generic dyed line is shown.
                if (isFlagHidden(j, HideFlag.DYE) && compoundtag.hasTagType("color", 99)) {
                    if (flag.isValid()) {
                        list.add((new TranslatableComponent("item.color", new Object[]{String.format("#%06X", compoundtag.getInt("color"))})).addModifier(ChatColor.GRAY));
                    } else {
                        list.add((new TranslatableComponent("item.dyed", new Object[0])).addModifiers(new ChatColor[]{ChatColor.GRAY, ChatColor.ITALIC}));
                    }
                }

                // Lore must be a list. Each JSON string becomes a styled line, and a string that
                // fails to parse deletes the whole "Lore" key from the tag while the loop
                // continues over the list it already has.
                if (compoundtag.getTagType("Lore") == 9) {
                    ListTag listtag = compoundtag.getList("Lore", 8);

                    for(int i = 0; i < listtag.size(); ++i) {
                        String s = listtag.getString(i);

                        try {
                            TextBuilder component = ComponentSerializer.fromJson(s);
                            if (component != null) {
                                list.add(ComponentUtils.applyStyle(component, LORE_STYLE));
                            }
                        } catch (JsonParseException e) {
                            compoundtag.remove("Lore");
                        }
                    }
                }
            }
        }

        // Each equipment slot that has modifiers gets a blank line, a slot heading and one line
        // per modifier.
        if (isFlagHidden(j, HideFlag.MODIFIERS)) {
            EquipmentSlot[] slots = EquipmentSlot.values();
            int slotCount = slots.length;

            for(int k = 0; k < slotCount; ++k) {
                EquipmentSlot equipmentslot = slots[k];
                Multimap multimap = this.getAttributeModifiers(equipmentslot);
                if (!multimap.isEmpty()) {
                    list.add(PlainTextComponent.EMPTY);
                    list.add((new TranslatableComponent("item.modifiers." + equipmentslot.getName())).addModifier(ChatColor.GRAY));
                    Iterator iterator = multimap.entries().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry<NamedValue, AttributeModifier> entry = (Map.Entry)iterator.next();
                        AttributeModifier attributemodifier = entry.getValue();
                        double d0 = attributemodifier.getAmount();
                        boolean flag1 = false;
                        // With a known player, the two base modifier ids are shown as totals: the
                        // player's attack damage plus the damage bonus, or the player's attack
                        // speed, is added and the line uses the dark gray "equals" form. The ids
                        // are compared by reference.
                        if (player != null) {
                            if (attributemodifier.getId() == Item.PRIMARY_MODIFIER_ID) {
                                d0 += player.getAttributeValue(Mobs.ATTACK_DAMAGE);
                                d0 += (double) EnchantmentHelper.getDamageBonus(this, Category.EMPTY);
                                flag1 = true;
                            } else if (attributemodifier.getId() == Item.SECONDARY_MODIFIER_ID) {
                                d0 += player.getAttributeValue(Mobs.ATTACK_SPEED);
                                flag1 = true;
                            }
                        }

                        double d1;
                        // Multiplying operations are shown as percentages, so 0.15 displays as 15.
                        // Additive knockback is scaled by ten, so 0.5 displays as 5, and other
                        // additive amounts are shown unchanged.
                        if (attributemodifier.getOperation() != ModifierOperation.MULTIPLY_BASE && attributemodifier.getOperation() != ModifierOperation.MULTIPLY_TOTAL) {
                            if (entry.getKey().equals(Mobs.ATTACK_KNOCKBACK)) {
                                d1 = d0 * 10.0;
                            } else {
                                d1 = d0;
                            }
                        } else {
                            d1 = d0 * 100.0;
                        }

                        // Other lines show positive amounts in the blue "plus" form and negative
                        // ones, negated, in the red "take" form, so -2.0 reads as 2. An amount of
                        // exactly zero adds no line.
                        if (flag1) {
                            list.add((new PlainTextComponent(" ")).append(new TranslatableComponent("attribute.modifier.equals." + attributemodifier.getOperation().getId(), new Object[]{DECIMAL_FORMAT.format(d1), new TranslatableComponent((entry.getKey()).getName())})).addModifier(ChatColor.DARK_GRAY));
                        } else if (d0 > 0.0) {
                            list.add((new TranslatableComponent("attribute.modifier.plus." + attributemodifier.getOperation().getId(), new Object[]{DECIMAL_FORMAT.format(d1), new TranslatableComponent((entry.getKey()).getName())})).addModifier(ChatColor.BLUE));
                        } else if (d0 < 0.0) {
                            d1 *= -1.0;
                            list.add((new TranslatableComponent("attribute.modifier.take." + attributemodifier.getOperation().getId(), new Object[]{DECIMAL_FORMAT.format(d1), new TranslatableComponent((entry.getKey()).getName())})).addModifier(ChatColor.RED));
                        }
                    }
                }
            }
        }

        if (this.hasTag()) {
            // The unbreakable line and the break and place lists are added only when the stack has
            // a tag and the section's bit is clear.
            if (isFlagHidden(j, HideFlag.UNBREAKABLE) && this.tag.getBoolean("Unbreakable")) {
                list.add((new TranslatableComponent("item.unbreakable", new Object[0])).addModifier(ChatColor.BLUE));
            }

            if (isFlagHidden(j, HideFlag.CAN_DESTROY) && this.tag.hasTagType("CanDestroy", 9)) {
                ListTag listtag2 = this.tag.getList("CanDestroy", 8);
                if (!listtag2.isEmpty()) {
                    list.add(PlainTextComponent.EMPTY);
                    list.add((new TranslatableComponent("item.canBreak", new Object[0])).addModifier(ChatColor.GRAY));

                    // Each predicate string may expand to several lines, one per block in a block
                    // tag.
                    for(int l = 0; l < listtag2.size(); ++l) {
                        list.addAll(describeBlockPredicate(listtag2.getString(l)));
                    }
                }
            }

            if (isFlagHidden(j, HideFlag.CAN_PLACE) && this.tag.hasTagType("CanPlaceOn", 9)) {
                ListTag listtag3 = this.tag.getList("CanPlaceOn", 8);
                if (!listtag3.isEmpty()) {
                    list.add(PlainTextComponent.EMPTY);
                    list.add((new TranslatableComponent("item.canPlace", new Object[0])).addModifier(ChatColor.GRAY));

                    for(int i1 = 0; i1 < listtag3.size(); ++i1) {
                        list.addAll(describeBlockPredicate(listtag3.getString(i1)));
                    }
                }
            }
        }

        if (flag.isValid()) {
            if (this.isDamaged()) {
                // With max damage 250 and Damage 10, the durability line gets 240 and 250.
                list.add(new TranslatableComponent("item.durability", new Object[]{this.getMaxDamage() - this.getDamageValue(), this.getMaxDamage()}));
            }

            list.add((new PlainTextComponent(Registries.ITEM.getKey(this.getItem()).toString())).addModifier(ChatColor.DARK_GRAY));
            if (this.hasTag()) {
                list.add((new TranslatableComponent("item.nbt_tags", new Object[]{this.tag.getAllKeys().size()})).addModifier(ChatColor.DARK_GRAY));
            }
        }

        return list;
    }

    public int getUseDuration() {
        return this.getItem().getUseDuration(this);
    }

    /**
     * A key holding a value that is not a compound is replaced by a new empty compound, which is
     * stored through putTagElement; that call also creates the tag if needed.
     */
    public CompoundTag getOrCreateTagElement(String key) {
        if (this.tag != null && this.tag.hasTagType(key, 10)) {
            return this.tag.getCompound(key);
        } else {
            CompoundTag compoundtag = new CompoundTag();
            this.putTagElement(key, compoundtag);
            return compoundtag;
        }
    }

    public Optional getTooltipImage() {
        return this.getItem().getTooltipImage(this);
    }

    /**
     * Wraps the name in square brackets; non-empty stacks also get the rarity color and a hover
     * event that shows this item.
     */
    public TextNode getFormattedHoverName() {
        TextBuilder mutablecomponent = (new PlainTextComponent("")).append(this.getHoverName());
        if (this.hasCustomHoverName()) {
            mutablecomponent.addModifier(ChatColor.ITALIC);
        }

        TextBuilder mutablecomponent1 = ComponentUtils.wrapSquareBrackets(mutablecomponent);
        if (!this.empty) {
            mutablecomponent1.addModifier(this.getRarity().color).transform((UnaryOperator<Style>) (style) -> {
                return style.withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_ITEM, new SerializableItemStack(this)));
            });
        }

        return mutablecomponent1;
    }

    public boolean overrideStackedOnMe(Slot slot, Hand2 hand, Player player) {
        return this.getItem().canUseOnEntity(this, slot, hand, player);
    }

    /**
     * Requires equal raw counts, the same item and equal tags, with a null tag matching only
     * another null tag.
     */
    private boolean isSameStackData(ItemStack stack) {
        if (this.count != stack.count) {
            return false;
        } else if (!this.isItem(stack.getItem())) {
            return false;
        } else if (this.tag == null && stack.tag != null) {
            return false;
        } else {
            return this.tag == null || this.tag.equals(stack.tag);
        }
    }

    /**
     * Sets the flag's bit on top of the existing ones, so hiding ENCHANTMENTS after MODIFIERS
     * keeps both hidden; repeating a flag changes nothing.
     */
    public void hideTooltipPart(HideFlag flag) {
        CompoundTag compoundtag = this.getOrCreateTag();
        compoundtag.putInt("HideFlags", compoundtag.getInt("HideFlags") | flag.getMask());
    }

    public void releaseUsing(Level level, LivingEntity entity, int slot) {
        this.getItem().releaseUsing(this, level, entity, slot);
    }

    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    @Nullable
    public ItemFrame getItemFrame() {
        return this.holder instanceof ItemFrame ? (ItemFrame) this.getHolder() : null;
    }

    public boolean isUsable() {
        return this.getItem().isDamaged(this);
    }

    /**
     * Applies damage only on the server side, for holders that are not players with instabuild,
     * and only to damageable stacks. When hurt reports that the damage reached the maximum, the
     * callback runs, one item is removed and the damage resets to 0, so any remaining items start
     * undamaged.
     */
    @SuppressWarnings("unchecked")
    public <T extends LivingEntity> void hurtAndBreak(int amount, LivingEntity entity, Consumer<T> onBroken) {
        if (!entity.level.isClientSide && (!(entity instanceof Player) || !((Player)entity).getAbilities().instabuild) && this.isDamageableItem() && this.hurt(amount, entity.getRandom(), entity instanceof ServerSidePlayer ? (ServerSidePlayer) entity : null)) {
            // The callback is typed for the holder the caller knows it passed in.
            onBroken.accept((T) entity);
            // The item is captured before shrinking, because a stack that shrinks to zero returns
            // air from getItem and the broken statistic would then record air.
            Item item = this.getItem();
            this.shrink(1);
            if (entity instanceof Player) {
                ((Player)entity).addStat(Stat.ITEM_BROKEN.get(item));
            }

            this.setDamageValue(0);
        }

    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return this.getItem().isValidRepairItem(state);
    }

    /**
     * Records the use statistic with the given amount, then calls the item's onCraftedBy hook with
     * this stack.
     */
    public void finishUsing(Level level, Player entity, int damageAmount) {
        entity.addStatWithAmount(Stat.USED_AMOUNT.get(this.getItem()), damageAmount);
        this.getItem().onCraftedBy(this, level, entity);
    }

    public void putTagElement(String key, Tag value) {
        this.getOrCreateTag().put(key, value);
    }

    public boolean isSameItem(ItemStack other) {
        if (!other.isEmpty() && this.isItem(other.getItem())) {
            return true;
        }
        return false;
    }

    /**
     * Every empty stack copies to the shared EMPTY; otherwise count, pop time and a copy of the
     * tag carry over. The tag is assigned directly, replacing any Damage-only tag the constructor
     * made and skipping setTag's hooks.
     */
    public ItemStack copy() {
        if (this.isEmpty()) {
            return EMPTY;
        } else {
            ItemStack itemstack = new ItemStack(this.getItem(), this.count);
            itemstack.setPopTime(this.getPopTime());
            if (this.tag != null) {
                itemstack.tag = this.tag.copy();
            }

            return itemstack;
        }
    }

    /**
     * Returns a fresh empty list when there is no tag, so callers can iterate without a null
     * check.
     */
    public ListTag getEnchantmentTags() {
        return this.tag != null ? this.tag.getList("Enchantments", 10) : new ListTag();
    }

    /**
     * Same caching and parsing as canBreakBlock, but over "CanPlaceOn" and with its own cache
     * fields.
     */
    public boolean canPlaceOn(TagContainer lookup, CachedLookup block) {
        if (isSameBlockAndTag(block, this.lastPlaceOnBlock)) {
            return this.canPlaceOnResult;
        } else {
            this.lastPlaceOnBlock = block;
            if (this.hasTag() && this.tag.hasTagType("CanPlaceOn", 9)) {
                ListTag listtag = this.tag.getList("CanPlaceOn", 8);

                for(int i = 0; i < listtag.size(); ++i) {
                    String s = listtag.getString(i);

                    try {
                        Predicate predicate = BlockPredicateArgument.blockPredicate().parse(new StringReader(s)).create(lookup);
                        if (predicate.test(block)) {
                            this.canPlaceOnResult = true;
                            return true;
                        }
                    } catch (CommandSyntaxException e) {
                    }
                }
            }

            this.canPlaceOnResult = false;
            return false;
        }
    }

    /**
     * Removing the last key sets the tag to null, so save writes no "tag" key afterwards.
     */
    public void removeTagKey(String key) {
        if (this.tag != null && this.tag.contains(key)) {
            this.tag.remove(key);
            if (this.tag.isEmpty()) {
                this.tag = null;
            }
        }

    }

    public boolean isDamaged() {
        return this.isDamageableItem() && this.getDamageValue() > 0;
    }

    /**
     * Reads the item from the "id" registry key and the count from a byte. The tag is passed to
     * onRegisterClient before the damage is rewritten, and then the empty flag is computed.
     * fromTag catches any runtime exception thrown here.
     */
    private ItemStack(CompoundTag tag) {
        this.item = (Item) Registries.ITEM.get(new ResourceLocation(tag.getString("id")));
        this.count = tag.getByte("Count");
        if (tag.hasTagType("tag", 10)) {
            this.tag = tag.getCompound("tag");
            this.getItem().onRegisterClient(this.tag);
        }

        if (this.getItem().hasMaxDamage()) {
            this.setDamageValue(this.getDamageValue());
        }

        this.updateEmpty();
    }

    public int getMaxDamage() {
        return this.getItem().getMaxDamage();
    }

    public StepResult use(Level level, Player entity, HandSlot hand) {
        return this.getItem().onItemUse(level, entity, hand);
    }

    /**
     * Any RuntimeException while reading gives EMPTY and a debug log entry instead of propagating.
     */
    public static ItemStack fromTag(CompoundTag compoundTag) {
        try {
            return new ItemStack(compoundTag);
        } catch (RuntimeException e) {
            LOGGER.debug("Tried to load invalid item: {}", compoundTag, e);
            return EMPTY;
        }
    }

    /**
     * Adds damage and returns true once the total reaches the maximum; a stack that is not
     * damageable takes no damage and returns false.
     */
    public boolean hurt(int amount, Random random, @Nullable ServerSidePlayer entity) {
        if (!this.isDamageableItem()) {
            return false;
        } else {
            // With a durability enchantment level above zero, each point of positive damage may be
            // ignored. With amount 3 and two points ignored, only 1 is applied; when all points
            // are ignored nothing changes and false is returned. Negative amounts skip this step.
            if (amount > 0) {
                int i = EnchantmentHelper.getLevelOf(EnchantmentType.DURABILITY, this);
                int j = 0;

                for(int k = 0; i > 0 && k < amount; ++k) {
                    if (DurabilityEnchantment.shouldIgnoreDamage(this, i, random)) {
                        ++j;
                    }
                }

                amount -= j;
                if (amount <= 0) {
                    return false;
                }
            }

            // The trigger receives the damage value the stack will have after this hit.
            if (entity != null && amount != 0) {
                CriteriaTriggers.itemDurabilityChanged.trigger(entity, this, this.getDamageValue() + amount);
            }

            // setDamageValue clamps at 0, so a negative amount repairs but never goes below zero.
            // With max damage 250, Damage 249 plus 1 gives 250 and returns true.
            int l = this.getDamageValue() + amount;
            this.setDamageValue(l);
            return l >= this.getMaxDamage();
        }
    }

    public int getPopTime() {
        return this.popTime;
    }

    public boolean isRepairable() {
        return this.getItem().isFoil(this);
    }

    /**
     * The flag is cleared first because isEmpty goes through getItem, which returns air while the
     * flag is set; without this, a stack that was once empty would stay empty after its count
     * rises.
     */
    private void updateEmpty() {
        this.empty = false;
        this.empty = this.isEmpty();
    }

    /**
     * True only when the item reports isNotStackable for this stack and the stack has no
     * enchantments.
     */
    public boolean isUnenchantedNonStackable() {
        if (!this.getItem().isNotStackable(this)) {
            return false;
        } else {
            return !this.isEnchanted();
        }
    }

    /**
     * A new tag goes through setTag, so damageable items get Damage written into it at once.
     */
    public CompoundTag getOrCreateTag() {
        if (this.tag == null) {
            this.setTag(new CompoundTag());
        }

        return this.tag;
    }

    /**
     * Stores the name as JSON under display/"Name", creating both compounds if needed. Null
     * removes only the name and leaves the "display" compound in place, even if it is now empty.
     * Returns this for chaining.
     */
    public ItemStack setHoverName(@Nullable TextNode name) {
        CompoundTag compoundtag = this.getOrCreateTagElement("display");
        if (name != null) {
            compoundtag.putString("Name", ComponentSerializer.toJson(name));
        } else {
            compoundtag.remove("Name");
        }

        return this;
    }

    public void setHolder(@Nullable Entity holder) {
        this.holder = holder;
    }

    /**
     * Two empty stacks match; otherwise both must be non-empty, and a null tag matches only
     * another null tag.
     */
    public static boolean hasSameTags(ItemStack stack1, ItemStack stack2) {
        if (stack1.isEmpty() && stack2.isEmpty()) {
            return true;
        } else if (!stack1.isEmpty() && !stack2.isEmpty()) {
            if (stack1.tag == null && stack2.tag != null) {
                return false;
            } else {
                return stack1.tag == null || stack1.tag.equals(stack2.tag);
            }
        } else {
            return false;
        }
    }

    /**
     * A stack is empty when it is the EMPTY instance, has a null or air item, or has a count of
     * zero or less.
     */
    public boolean isEmpty() {
        if (this == EMPTY) {
            return true;
        } else if (this.getItem() != null && !this.isItem(ItemRegistry.AIR)) {
            return this.count <= 0;
        } else {
            return true;
        }
    }

    public boolean isEmpty6() {
        return this.isEmpty();
    }

    /**
     * Every count change goes through here, so the cached empty flag stays in step with the count.
     */
    public void setCount(int count) {
        this.count = count;
        this.updateEmpty();
    }

    /**
     * Negative damage is stored as 0, so -5 becomes 0; the tag is created if absent.
     */
    public void setDamageValue(int damage) {
        this.getOrCreateTag().putInt("Damage", Math.max(0, damage));
    }

    @Override
    public String toString() {
        return this.count + " " + this.getItem();
    }

    public ItemRarity getRarity() {
        return this.getItem().getRarity(this);
    }

    public ChatColor getRarityColor() {
        return this.getRarity().color;
    }

    /**
     * Counts popTime down by one per tick until it reaches zero, then forwards the tick to the
     * item.
     */
    public void inventoryTick(Level level, Entity entity, int stack, boolean slot) {
        if (this.popTime > 0) {
            this.popTime = this.popTime - 1;
        }

        if (this.getItem() != null) {
            this.getItem().inventoryTick(this, level, entity, stack, slot);
        }

    }

    public void onUseStopped(Level level, LivingEntity entity, int timeLeft) {
        this.getItem().onStoppedUsing(level, entity, this, timeLeft);
    }
}
