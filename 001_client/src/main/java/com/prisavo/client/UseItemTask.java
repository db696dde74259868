/*
 * Drives a villager whose NEAREST_WANTED_ITEM memory holds a player with the Hero of the Village
 * effect. The villager targets that player and, once within 5 blocks, launches items from a gift
 * loot table toward the player's position. After a run it clears the player, look and walk
 * memories and waits a random 600 to 6600 ticks, counted down by canContinue. begin must run
 * before tryUseItem, because it resets the triggered flag and records the time that paces the
 * launch.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

public final class UseItemTask extends CooldownGoal
{
    /**
     * Set once items have been launched; while it is set canStart refuses, and only begin clears
     * it.
     */
    private boolean triggered;
    private static final int MIN_DELAY = 600;
    private static final int COOLDOWN_TICKS = 20;
    private static final int MAX_DELAY = 6600;
    private static final int SEARCH_RADIUS = 5;
    /**
     * The time begin ran; tryUseItem launches items only once more than 20 ticks have passed since
     * then.
     */
    private long lastUseTime;
    /**
     * Maps thirteen professions to loot table ids; a profession missing here gets the single
     * fallback item instead.
     */
    private static final Map ITEM_BY_KEY = (Map) Util.make(Maps.newHashMap(), (Consumer<HashMap>) map ->
    {
        map.put(VillagerProfession.ARMORER, LootTableIds.ARMORER_KEYWORDS);
        map.put(VillagerProfession.BUTCHER, LootTableIds.BUTCHER_KEYWORDS);
        map.put(VillagerProfession.CARTOGRAPHER, LootTableIds.CARTOGRAPHER_KEYWORDS);
        map.put(VillagerProfession.CLERIC, LootTableIds.CLERIC_KEYWORDS);
        map.put(VillagerProfession.FARMER, LootTableIds.FARMER_KEYWORDS);
        map.put(VillagerProfession.FISHERMAN, LootTableIds.FISHERMAN_KEYWORDS);
        map.put(VillagerProfession.FLETCHER, LootTableIds.FLETCHER_KEYWORDS);
        map.put(VillagerProfession.LEATHERWORKER, LootTableIds.LEATHERWORKER_KEYWORDS);
        map.put(VillagerProfession.LIBRARIAN, LootTableIds.LIBRARIAN_KEYWORDS);
        map.put(VillagerProfession.MASON, LootTableIds.MASON_KEYWORDS);
        map.put(VillagerProfession.SHEPHERD, LootTableIds.SHEPHERD_KEYWORDS);
        map.put(VillagerProfession.TOOLSMITH, LootTableIds.TOOLSMITH_KEYWORDS);
        map.put(VillagerProfession.WEAPONSMITH, LootTableIds.WEAPONSMITH_KEYWORDS);
    });
    /**
     * Starts at 600, so a fresh task first needs 600 canContinue calls with a candidate present,
     * each of which returns false.
     */
    private int delayTicks = 600;
    private static final float SPEED = 0.5F;

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time)
    {
        this.start(level, (VillagerEntity) entity, time);
    }

    private boolean hasUsableItem(VillagerEntity villagerEntity)
    {
        return this.findCandidate(villagerEntity).isPresent();
    }

    public void start(ServerLevel world, VillagerEntity entity, long time)
    {
        // Resetting the delay here means the next run waits another 600 to 6600 ticks; clearing
        // the memories stops the villager facing and walking toward the player.
        this.delayTicks = randomDelay(world);
        entity.getBrain().eraseMemory(MemoryKey.TARGET_PLAYER);
        entity.getBrain().eraseMemory(MemoryKey.LOOK_TARGET);
        entity.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
    }

    public void tryUseItem(ServerLevel world, VillagerEntity villagerEntity, long time)
    {
        // Precondition: a candidate player must still be present, because get() throws
        // NoSuchElementException otherwise.
        Player player = (Player) this.findCandidate(villagerEntity).get();
        CombatHelper.setAttackTarget(villagerEntity, player);
        if (this.isNearby(villagerEntity, player))
        {
            // With lastUseTime 100, items are launched at tick 121 or later, and only while within
            // 5 blocks; farther away, setTimedTarget is called with 0.5 and 5.
            if (time - this.lastUseTime > 20L)
            {
                this.dropItems(villagerEntity, player);
                this.triggered = true;
            }
        }
        else
        {
            CombatHelper.setTimedTarget(villagerEntity, player, 0.5F, 5);
        }
    }

    @Override
    public boolean shouldTick(ServerLevel level1, LivingEntity entity, long time)
    {
        return this.canStart(level1, (VillagerEntity) entity, time);
    }

    public UseItemTask(int lastUseTime)
    {
        super(ImmutableMap.of(MemoryKey.LOOK_TARGET, PresenceState.REGISTERED, MemoryKey.WALK_TARGET, PresenceState.REGISTERED, MemoryKey.TARGET_PLAYER, PresenceState.REGISTERED, MemoryKey.NEAREST_WANTED_ITEM, PresenceState.VALUE_PRESENT), lastUseTime);
    }

    private boolean matchesNewItem(Player playerEntity)
    {
        return playerEntity.hasEffect(Effects.HERO_OF_THE_VILLAGE);
    }

    @Override
    public boolean canContinue(ServerLevel level1, LivingEntity entity)
    {
        return this.canContinue(level1, (VillagerEntity) entity);
    }

    private Optional findCandidate(VillagerEntity villagerEntity)
    {
        // Keeps the remembered value only if it is a player with the Hero of the Village effect;
        // the cast assumes the memory holds a Player.
        return villagerEntity.getBrain().getMemoryInternal(MemoryKey.NEAREST_WANTED_ITEM).filter(candidate -> this.matchesNewItem((Player) candidate));
    }

    public void begin(ServerLevel world, VillagerEntity villager, long time)
    {
        this.triggered = false;
        this.lastUseTime = time;
        Player player = (Player) this.findCandidate(villager).get();
        villager.getBrain().setMemory(MemoryKey.TARGET_PLAYER, player);
        CombatHelper.setAttackTarget(villager, player);
    }

    @Override
    public void tickRunning(ServerLevel level1, LivingEntity entity, long time)
    {
        this.tryUseItem(level1, (VillagerEntity) entity, time);
    }

    @Override
    public void onStart(ServerLevel level1, LivingEntity entity, long time)
    {
        this.begin(level1, (VillagerEntity) entity, time);
    }

    public boolean canStart(ServerLevel world, VillagerEntity villager, long time)
    {
        // Ready only while a candidate player exists and no items have been launched since the
        // last begin.
        return this.hasUsableItem(villager) && !this.triggered;
    }

    private void dropItems(VillagerEntity villagerEntity, LivingEntity livingEntity)
    {
        for (ItemStack itemstack : (Iterable<ItemStack>) this.findLoot(villagerEntity))
        {
            CombatHelper.launchProjectile(villagerEntity, itemstack, livingEntity.position());
        }
    }

    private boolean isNearby(VillagerEntity villager, Player player)
    {
        BlockPos blockpos = player.getBlockPos();
        return villager.getBlockPos().closerThan(blockpos, 5.0);
    }

    private static int randomDelay(ServerLevel world)
    {
        // nextInt(6001) gives 0 to 6000, so the delay is 600 to 6600 inclusive.
        return 600 + world.random.nextInt(6001);
    }

    private List findLoot(VillagerEntity villagerEntity)
    {
        // A villager with a trading player gives SPECIAL_ITEM instead of loot.
        if (villagerEntity.hasTradingPlayer())
        {
            return ImmutableList.of(new ItemStack(ItemRegistry.SPECIAL_ITEM));
        }
        else
        {
            VillagerProfession villagerprofession = villagerEntity.getVillagerData().getProfession();
            if (ITEM_BY_KEY.containsKey(villagerprofession))
            {
                LootTable loottable = villagerEntity.level.getMapData().getLootTables().get((ResourceLocation) ITEM_BY_KEY.get(villagerprofession));
                // The gift context carries the villager's position, the villager itself and its
                // random source, so loot rolls follow the villager's randomness.
                var lootcontext2 = new LootContextBuilder((ServerLevel) villagerEntity.level).withParameter(ComponentKeys.ORIGIN, villagerEntity.position()).withParameter(ComponentKeys.THIS_ENTITY, villagerEntity).withRandom(villagerEntity.getRandom()).create(LootContextParamSets.GIFT);
                return loottable.generateStacks(lootcontext2);
            }
            else
            {
                return ImmutableList.of(new ItemStack(ItemRegistry.FALLBACK_ITEM));
            }
        }
    }

    public boolean canContinue(ServerLevel world, VillagerEntity villager)
    {
        // Without a candidate this returns false and leaves the delay unchanged. Otherwise each
        // call lowers the delay by one: starting from 600, calls one to 600 return false and the
        // 601st returns true.
        if (!this.hasUsableItem(villager))
        {
            return false;
        }
        else if (this.delayTicks > 0)
        {
            --this.delayTicks;
            return false;
        }
        else
        {
            return true;
        }
    }
}
