/*
 * Reads, writes and adds up enchantment data kept in item stacks as a list of compound tags, each
 * holding an id and a level, and rolls random enchantments for items. Every read goes through
 * readEnchantId and readLevel, so levels come back clamped to 0..255, and ids the registry does
 * not resolve are skipped. Queries against a mob look at the enchantment's slot items and keep the
 * highest level. Aggregate bonuses visit each resolved entry through forEachStack and
 * forEachEnchantment. enchantItem calls rollEnchants, which draws candidates from
 * getAvailableEnchantments and then thins them with removeConflicting between draws.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.commons.lang3.mutable.MutableFloat;
import org.apache.commons.lang3.mutable.MutableInt;

public final class EnchantmentHelper {
    
    /**
     * Tag key for the enchantment id inside each compound; createTag writes it and readEnchantId
     * reads it back.
     */
    private static final String ID_KEY = "id";
    /**
     * Tag key for the level; it is written as a short and read back as an int clamped to 0..255.
     */
    private static final String LEVEL_KEY = "lvl";
    
    /**
     * Visits every stack in turn, so each resolved enchantment on each stack reaches the visitor
     * once.
     */
    private static void forEachStack(EnchantmentConsumer visitor, Iterable<ItemStack> stacks) {
        for (ItemStack stack : stacks) forEachEnchantment(visitor, stack);
    }
    
    /**
     * Empty stacks are skipped whole. Within a stack, entries are visited in tag order and the
     * visitor receives the clamped level.
     */
    private static void forEachEnchantment(EnchantmentConsumer visitor, ItemStack stack) {
        if (!stack.isEmpty()) {
            ListTag    items    = stack.getEnchantmentTags();
            
            for (int index = 0; index < items.size(); ++index) {
                var         stackData  = items.getCompound(index);
                Optional<Enchantment> enchantment = Registries.ENCHANTMENTS.getOptional(readEnchantId(stackData));
                enchantment.ifPresent((ench) -> visitor.accept(ench, readLevel(stackData)));
            }
        }
    }
    
    @Nullable public static ResourceLocation readEnchantId(CompoundTag tag) { return ResourceLocation.tryParse(tag.getString(ID_KEY)); }
    @Nullable public static ResourceLocation getEnchantId(Enchantment ench) { return Registries.ENCHANTMENTS.getKey(ench); }
    
    public static int readLevel(CompoundTag tag) { return MathUtils.clampInt(tag.getInt(LEVEL_KEY), 0, 255); }
    /**
     * The level is cast to short, so a value outside the short range wraps before it is stored;
     * readLevel later clamps it to 0..255.
     */
    public static void writeLevel(CompoundTag tag, int level) { tag.putShort(LEVEL_KEY, (short)level); }
    /**
     * A null id is stored as the text "null" by String.valueOf, not as a missing key.
     */
    public static CompoundTag createTag(@Nullable ResourceLocation enchant, int level) {
        CompoundTag data = new CompoundTag();
        data.putString(ID_KEY, String.valueOf(enchant));
        writeLevel(data, level);
        return data;
    }
    
    /**
     * A LinkedHashMap keeps the tag order. When one id appears twice, the later entry's level
     * overwrites the earlier one, and unresolved ids are dropped.
     */
    public static Map<Enchantment, Integer> toEnchantMap(ListTag nbt) {
        Map<Enchantment, Integer> map = Maps.newLinkedHashMap();
        
        for (int i = 0; i < nbt.size(); ++i) {
            var         stackData = nbt.getCompound(i);
            Optional<Enchantment> optional = Registries.ENCHANTMENTS.getOptional(readEnchantId(stackData));
            optional.ifPresent((ench) -> map.put(ench, readLevel(stackData)));
        }
        
        return map;
    }
    
    /**
     * Enchanted books keep their enchantments in the stored list rather than in the stack's normal
     * enchantment tags, so the source list is chosen by item.
     */
    public static Map<Enchantment, Integer> getEnchantMap(ItemStack stack) {
        ListTag nbt = null;
        
        if (stack.isItem(Items.ENCHANTED_BOOK)) nbt = EnchantedBookItem.getStoredEnchantments(stack);
        else nbt = stack.getEnchantmentTags();
        
        return toEnchantMap(nbt);
    }
    
    /**
     * Builds a fresh list from the map and skips null keys. For enchanted books each entry is
     * added through EnchantedBookItem.addEnchantment, and the "Enchantments" key is never written
     * on them. An empty result removes the "Enchantments" key from any stack.
     */
    public static void applyEnchantments(Map<Enchantment, Integer> ench_map, ItemStack stack) {
        ListTag slot_ench_list = new ListTag();
        
        for (var entry : ench_map.entrySet()) {
            Enchantment enchantment = entry.getKey();

            if (enchantment != null) {
                int    level = entry.getValue();
                slot_ench_list.add(createTag(getEnchantId(enchantment), level));

                if (stack.isItem(Items.ENCHANTED_BOOK))
                    EnchantedBookItem.addEnchantment(stack, new IndexedLevelView(enchantment, level));
            }
        }
        
        if (slot_ench_list.isEmpty()) stack.removeTagKey("Enchantments");
        else if (!stack.isItem(Items.ENCHANTED_BOOK)) stack.putTagElement("Enchantments", slot_ench_list);
    }
    
    /**
     * Returns the level of the first entry whose id equals the enchantment's registry key, so
     * later duplicates are ignored. Empty stacks, and enchantments the registry has no key for,
     * give 0.
     */
    public static int getLevelOf(Enchantment ench, ItemStack stack) {
        if (stack.isEmpty()) return 0;
        else {
            ResourceLocation enchant_id = getEnchantId(ench);
            ListTag slot_ench_list = stack.getEnchantmentTags();
            
            for (int i = 0; i < slot_ench_list.size(); ++i) {
                var         slot_ench_data = slot_ench_list.getCompound(i);
                ResourceLocation stackId         = readEnchantId(slot_ench_data);
                
                if (stackId != null && stackId.equals(enchant_id)) return readLevel(slot_ench_data);
            }
            
            return 0;
        }
    }
    
    /**
     * Takes the maximum of getLevelOf over the enchantment's slot items. For example, slot levels
     * 2, 0 and 3 return 3; no items at all return 0.
     */
    public static int getLevel(Enchantment ench, LivingEntity mob) {
        var items = ench.getSlotItems(mob).values();
        
        if (items == null) return 0;
        else {
            int ench_level = 0;
            
            for (ItemStack item : (Iterable<ItemStack>) items) {
                int item_ench_level = getLevelOf(ench, item);
                if (item_ench_level > ench_level) ench_level = item_ench_level;
            }
            
            return ench_level;
        }
    }
    
    /**
     * Sums the protection of every resolved enchantment on every stack for this damage source; no
     * stacks give 0.
     */
    public static int getDamageProtection(Iterable<ItemStack> iterable, DamageSource source) {
        MutableInt mutableint = new MutableInt();
        forEachStack((ench, level) -> mutableint.add(ench.getDamageProtection(level, source)), iterable);
        return mutableint.intValue();
    }
    
    /**
     * Sums the bonus of each enchantment on this single stack against the creature category; an
     * empty stack gives 0.
     */
    public static float getDamageBonus(ItemStack stack, Category creatureAttribute) {
        MutableFloat mutablefloat = new MutableFloat();
        forEachEnchantment((ench, level) -> mutablefloat.add(ench.getDamageBonus(level, creatureAttribute)), stack);
        return mutablefloat.floatValue();
    }
    
    /**
     * With no POWER level on the mob the bonus is 0, and the fraction lookup is skipped.
     */
    public static float getPowerBonus(LivingEntity mob) {
        int ench_level = getLevel(EnchantmentType.POWER, mob);
        return ench_level > 0 ? WeaponFractionEnchantment.getFractionForLevel(ench_level) : 0;
    }

    /**
     * Removes from the list, in place, every entry whose level field is not compatible with the
     * given view's level field. rollEnchants relies on this to shrink its candidate pool between
     * draws.
     */
    public static void removeConflicting(List<IndexedLevelView> enchantments, IndexedLevelView view) {
        Iterator<IndexedLevelView> iterator = enchantments.iterator();

        while (iterator.hasNext()) if (!view.level.isCompatibleWith(iterator.next().level)) iterator.remove();
    }
    
    /**
     * An empty collection returns true; otherwise the first incompatible entry returns false.
     */
    public static boolean isCompatibleWithAll(Collection<Enchantment> enchantments, Enchantment ench) {
        for (Enchantment enchantment : enchantments) if (!enchantment.isCompatibleWith(ench)) return false;

        return true;
    }
    
    /**
     * Scans the whole registry. Curses pass only when allowTreasure is set, an enchantment must be
     * discoverable, and its category must accept the item unless the stack is a plain book, which
     * accepts every category.
     */
    public static List<IndexedLevelView> getAvailableEnchantments(int enchantability, ItemStack stack, boolean allowTreasure) {
        List<IndexedLevelView> enchantments = Lists.newArrayList();
        Item item = stack.getItem();
        boolean isBook = stack.isItem(Items.BOOK);

        for (Enchantment enchantment : (Iterable<Enchantment>) Registries.ENCHANTMENTS) {
            if ((!enchantment.isCurse() || allowTreasure) && enchantment.isDiscoverable() && 
                (enchantment.category.canEnchant(item) || isBook)) {
                // Take the first level, walking downwards, whose cost range contains the enchantability
                for (int level = enchantment.getMaxLevel(); level > enchantment.getMinLevel() - 1; --level) {
                    if (enchantability >= enchantment.getMaxCost(level) && enchantability <= enchantment.getMinCost(level)) {
                        // Levels run from getMaxLevel down to getMinLevel inclusive. The break
                        // keeps at most one entry per enchantment: the highest level that passes.
                        enchantments.add(new IndexedLevelView(enchantment, level));
                        break;
                    }
                }
            }
        }
        return enchantments;
    }
    
    /**
     * Returns an empty list when the item's enchantability is 0 or less.
     */
    public static List<IndexedLevelView> rollEnchants(Random random, ItemStack stack, int level, boolean thrift) {
        List<IndexedLevelView> enchantments = Lists.newArrayList();
        int enchantability = stack.getItem().getEnchantmentValue();
        
        if (enchantability <= 0) return enchantments;
        else {
            // Adds 1 plus two independent rolls of 0..enchantability/4. For enchantability 10 each
            // roll is 0..2, so an input level of 5 becomes 6..10.
            level += 1 + random.nextInt(enchantability / 4 + 1) + random.nextInt(enchantability / 4 + 1);
            // The sum of two floats minus 1 lies in (-1, 1), so the deviation lies in (-0.15,
            // 0.15).
            float deviation = (random.nextFloat() + random.nextFloat() - 1.0F) * 0.15F;
            // Applies the deviation, rounds, and keeps the result at 1 or more. For example, 10
            // with deviation 0.1 becomes 11.
            level = MathUtils.clampInt(Math.round((float)level + (float)level * deviation), 1, Integer.MAX_VALUE);
            List<IndexedLevelView> enchantments1 = getAvailableEnchantments(level, stack, thrift);

            if (!enchantments1.isEmpty()) {
                WeightedRandoms.getRandomItem(random, enchantments1).ifPresent(enchantments::add);

                // Each extra draw happens with chance (level+1)/50, and the level is halved after
                // every draw. For example, level 20 gives a 21/50 chance of a second enchantment,
                // then 11/50 at level 10.
                while (random.nextInt(50) <= level) {
                    // Drops candidates that conflict with a randomly chosen enchantment already
                    // picked; the loop stops once no candidates remain.
                    if (!enchantments.isEmpty()) removeConflicting(enchantments1, Util.getRandom(enchantments, random));
                    if (enchantments1.isEmpty()) break;

                    WeightedRandoms.getRandomItem(random, enchantments1).ifPresent(enchantments::add);
                    level /= 2;
                }
            }
            
            return enchantments;
        }
    }
    
    /**
     * The roll uses the original stack, so a plain book is rolled with its own enchantability. A
     * book is then swapped for a new enchanted book, so callers must use the returned stack.
     */
    public static ItemStack enchantItem(Random random, ItemStack stack, int level, boolean thrift) {
        List<IndexedLevelView> enchatments = rollEnchants(random, stack, level, thrift);
        boolean isEnchBook = stack.isItem(Items.BOOK);

        if (isEnchBook) {
            stack = new ItemStack(Items.ENCHANTED_BOOK);
        }

        for (IndexedLevelView view : enchatments) {
            if (isEnchBook)
                EnchantedBookItem.addEnchantment(stack, view);
            else
                stack.enchant(view.level, view.index);
        }

        return stack;
    }
    
    /**
     * Returns 0 for items with enchantability 0 or less. The level is capped at 15, so l ranges
     * from 8 to 30 at that cap. At that level tier 0 gives 2..10, tier 1 gives 6..21, and any
     * other tier always gives 30, because level*2 is 30.
     */
    public static int getEnchantCost(Random random, int tier, int level, ItemStack stack) {
        int k = stack.getItem().getEnchantmentValue();
        
        if (k <= 0) return 0;
        else {
            if (level > 15) level = 15;
            int l = random.nextInt(8) + 1 + (level >> 1) + random.nextInt(level + 1);
            
            switch (tier) {
                case 0: return Math.max(l / 3, 1);
                case 1: return l * 2 / 3 + 1;
                default: return Math.max(l, level * 2);
            }
        }
    }
    
    /**
     * A null entity is allowed. Players also run the stack from getMainHandItem, so that stack
     * may be visited twice.
     */
    public static void runOnPlayerHit(LivingEntity player, Entity target) {
        EnchantmentConsumer consumer = (ench, level) -> ench.onPlayerHit(player, target, level);
        
        if (player != null) forEachStack(consumer, player.getAllItems());
        if (player instanceof Player) forEachEnchantment(consumer, player.getMainHandItem());
    }
    
    /**
     * Same visiting order as runOnPlayerHit, but calls onTargetHit, so the main-hand stack can
     * again be visited twice for players.
     */
    public static void runOnTargetHit(LivingEntity player, Entity target) {
        EnchantmentConsumer consumer = (ench, level) -> ench.onTargetHit(player, target, level);
        
        if (player != null) forEachStack(consumer, player.getAllItems());
        if (player instanceof Player) forEachEnchantment(consumer, player.getMainHandItem());
    }
    
    /**
     * Each of these helpers fixes one enchantment. ItemStack overloads read a single stack through
     * getLevelOf; LivingEntity overloads take the highest level across slot items through
     * getLevel.
     */
    public static boolean hasVanishingCurse(ItemStack stack) { return getLevelOf(EnchantmentType.VANISHING_CURSE, stack) > 0; }
    public static int getKnockbackBonus(LivingEntity mob) { return getLevel(EnchantmentType.KNOCKBACK, mob); }
    public static int getFireAspect(LivingEntity mob) { return getLevel(EnchantmentType.FIRE_ASPECT, mob); }
    public static int getBlockEfficiency(LivingEntity mob) { return getLevel(EnchantmentType.EFFICIENCY, mob); }
    public static int getBreakLevel(LivingEntity mob) { return getLevel(Enchantments.BREAK, mob); }
    public static int getClassLevel(ItemStack stack) { return getLevelOf(Enchantments.CLASS, stack); }
    public static int getEnumLevel(LivingEntity stack) { return getLevel(Enchantments.ENUM, stack); }
    public static int getFinallyLevel(LivingEntity mob) { return getLevel(Enchantments.FINALLY, mob); }
    public static int getIntLevel(LivingEntity stack) { return getLevel(Enchantments.INT, stack); }
    public static int getLongLevel(ItemStack stack) { return getLevelOf(Enchantments.LONG, stack); }
    public static int getProtectedLevel(LivingEntity stack) { return getLevel(Enchantments.PROTECTED, stack); }
    public static int getThrowLevel(LivingEntity stack) { return getLevel(Enchantments.THROW, stack); }
    public static int getTrueLevel(ItemStack stack) { return getLevelOf(Enchantments.TRUE, stack); }
    public static int getVoidLevel(ItemStack stack) { return getLevelOf(Enchantments.VOID, stack); }
    
    /**
     * Each of these helpers is true only when the level found is above 0.
     */
    public static boolean hasIfEnchant(ItemStack stack) { if (getLevelOf(Enchantments.IF, stack) > 0) return true; else return false; }
    public static boolean hasInterfaceEnchant(ItemStack stack) { if (getLevelOf(Enchantments.INTERFACE, stack) > 0) return true; else return false; }
    public static boolean hasConstEnchant(ItemStack stack) { if (getLevelOf(Enchantments.CONST, stack) > 0) return true; else return false; }
    public static boolean hasNativeEnchant(LivingEntity stack) { if (getLevel(Enchantments.NATIVE, stack) > 0) return true; else return false; }
    public static boolean hasTryEnchant(LivingEntity stack) { if (getLevel(Enchantments.TRY, stack) > 0) return true; else return false; }
    public static boolean hasSuperEnchant(LivingEntity stack) { if (getLevel(Enchantments.SUPER, stack) > 0) return true; else return false; }
    
    /**
     * Collects slot entries whose stack is not empty, carries the enchantment, and passes the
     * predicate, then picks one uniformly with the mob's own random. Returns null when the mob has
     * no slot items or no entry qualifies.
     */
    @Nullable public static Map.Entry<EquipmentSlot, ItemStack> pickRandomEnchantment(Enchantment enchantment, LivingEntity mob, Predicate<ItemStack> allowed) {
        Map<EquipmentSlot, ItemStack> items = enchantment.getSlotItems(mob);
        if (items.isEmpty()) return null;
        else {
            List<Map.Entry<EquipmentSlot, ItemStack>> entries = Lists.newArrayList();
            
            for (Map.Entry<EquipmentSlot, ItemStack> entry : items.entrySet()) {
                ItemStack stack = entry.getValue();
                if (!stack.isEmpty() && getLevelOf(enchantment, stack) > 0 && allowed.test(stack)) entries.add(entry);
            }

            return entries.isEmpty() ? null : entries.get(mob.getRandom().nextInt(entries.size()));
        }
    }
    
    /**
     * Same pick with a predicate that accepts every stack.
     */
    @Nullable public static Map.Entry<EquipmentSlot, ItemStack> pickAnyEnchantment(Enchantment enchantment, LivingEntity mob) { 
        return pickRandomEnchantment(enchantment, mob, (stack) -> true);
    }
}
