/*
 * Holds the server's named game rules. A static registry, filled once in the static block and
 * sorted by rule name, maps each GameRule key to a CommandArgumentFactory, and each GameRules
 * instance builds its own map of values by calling createNode on every factory. Values are read
 * through typed getters that cast the stored value, saved as strings keyed by rule name in write
 * and loaded back by readFrom, and carried between instances through getRoot in copy or attachTo
 * in copyFrom. applyAll walks the registry in name order, handing each rule to a
 * LifecycleListener.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.serialization.DynamicLike;

import java.util.Comparator;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class GameRules
{
	public static final Logger LOGGER = LogManager.getLogger();
	
    /**
     * Every key here is assigned by register in the static block; declaration order has no effect,
     * since registry orders rules by name.
     */
    public static final GameRule fallDamage;
    public static final GameRule doWeatherCycle;
    public static final GameRule doLimitedCrafting;
    public static final GameRule mobGriefing;
    public static final GameRule sendCommandFeedback;
    public static final GameRule keepInventory;
    public static final GameRule doMobSpawning;
    public static final GameRule doMobLoot;
    public static final GameRule doTileDrops;
    public static final GameRule doEntityDrops;
    public static final GameRule commandBlockOutput;
    public static final GameRule naturalRegeneration;
    public static final GameRule doDaylightCycle;
    public static final GameRule logAdminCommands;
    public static final GameRule showDeathMessages;
    public static final GameRule randomTickSpeed;
    public static final GameRule doFireTick;
    public static final GameRule maxCommandChainLength;
    public static final GameRule maxEntityCramming;
    public static final GameRule doImmediateRespawn;
    public static final GameRule announceAdvancements;
    public static final GameRule disableRaids;
    public static final GameRule doInsomnia;
    public static final GameRule freezeDamage;
    public static final GameRule doPatrolSpawning;
    public static final GameRule doTraderSpawning;
    public static final GameRule forgiveDeadPlayers;
    public static final GameRule universalAnger;
    public static final GameRule playersSleepingPercentage;
    public static final GameRule fireDamage;
    public static final GameRule spectatorsGenerateChunks;
    public static final GameRule spawnRadius;
    public static final GameRule disableElytraMovementCheck;
    public static final GameRule reducedDebugInfo;
    public static final GameRule drowningDamage;
    public static final int defaultLimit = 3;
    /**
     * One value per registered rule; the public constructors and copy fill it with an
     * ImmutableMap, so its keys are fixed and only the values' own state can change.
     */
    private final Map<GameRule, GameRuleValue> rules;
    /**
     * Ordered by rule name, so applyAll, each instance's rules map and write all run in
     * alphabetical name order, and names alone decide key identity.
     */
    private static final Map<GameRule, CommandArgumentFactory> registry;

    public GameRules(final DynamicLike<?> dynamic) {
        // Starts from defaults, so any rule absent from dynamic or not readable as a string keeps
        // its default value.
        this();
        readFrom(dynamic);
    }
    
    public GameRules() {
        // Snapshots the registry at construction, creating each rule's value with its factory's
        // createNode, in registry order.
        rules = registry.entrySet().stream().collect(ImmutableMap.<Map.Entry<GameRule, CommandArgumentFactory>, GameRule, GameRuleValue>toImmutableMap(Map.Entry::getKey, entry -> entry.getValue().createNode()));
    }
    
    private GameRules(final Map<GameRule, GameRuleValue> ruleMap) {
        rules = ruleMap;
    }
    
    public GameRules copy() {
        // The copy has the same keys, each mapped to getRoot of this instance's value, and goes
        // through the private constructor without another registry lookup.
        return new GameRules(rules.entrySet().stream().collect(ImmutableMap.<Map.Entry<GameRule, GameRuleValue>, GameRule, GameRuleValue>toImmutableMap(Map.Entry::getKey, entry -> entry.getValue().getRoot())));
    }
    
    public static void applyAll(final LifecycleListener server) {
        // Runs applyRule for every registered rule in name order.
        registry.forEach((rule, type) -> applyRule(server, rule, type));
    }
    
    private static void applyRule(final LifecycleListener server, final GameRule rule, final CommandArgumentFactory type) {
        // For each rule, the listener's onTick sees the rule before the factory's applyTo runs.
        server.onTick(rule, type);
        type.applyTo(server, rule);
    }
    
    public GameRuleValue getRule(final GameRule key) {
        return rules.get(key);
    }
    
    public boolean getBoolean(final GameRule key) {
        // Casts the stored value to BooleanOption, so a value of another class fails with
        // ClassCastException, and a key not in the map fails with NullPointerException.
        return ((BooleanOption) getRule(key)).getValue();
    }
    
    public int getInt(final GameRule key) {
        // Same contract as getBoolean, but the value must be an IntegerValue.
        return ((IntegerValue) getRule(key)).getIntValue();
    }
    
    public CompoundTag write() {
        final CompoundTag compoundnbt = new CompoundTag();
        // Stores each rule's describe string under its name; readFrom feeds these strings back
        // through setName.
        rules.forEach((rule, node) -> compoundnbt.putString(rule.name, node.describe()));
        return compoundnbt;
    }
    
    private void readFrom(final DynamicLike<?> dynamic) {
        // Iterates this instance's rules, so names in dynamic that match no rule are ignored.
        rules.forEach((rule, node) -> dynamic.get(rule.name).asString().result().ifPresent(node::setName));
    }
    
    public void copyFrom(final GameRules other, @Nullable final ListenerHub hub) {
        // For instances built from the same registry the key sets match; each key's value here is
        // attached to the other's value via attachTo, with hub possibly null.
        other.rules.keySet().forEach(key -> copyRule(key, other, hub));
    }
    
    private void copyRule(final GameRule pKey, final GameRules pRules, @Nullable final ListenerHub hub) {
        final GameRuleValue commandnode = pRules.getRule(pKey);
        getRule(pKey).attachTo(commandnode, hub);
    }
    
    private static GameRule register(final String name, final RuleCategory category, final CommandArgumentFactory type)
    {
        // Runs only from the static initializer, so every rule exists before any constructor
        // snapshots the registry.
        final GameRule gamerules = new GameRule(name, category);
        final CommandArgumentFactory previousType = GameRules.registry.put(gamerules, type);
        // Since the map compares by name, reusing a name returns the earlier factory; the throw
        // comes after put has replaced it, and escaping a static initializer fails class
        // initialization with ExceptionInInitializerError.
        if (previousType != null) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        return gamerules;
    }
    
    static {
        // Must be created first, because each following register call puts into it.
        registry = Maps.newTreeMap(Comparator.comparing((GameRule rule) -> rule.name));
        doFireTick = register("doFireTick", RuleCategory.UPDATES, BooleanOption.create(true));
        mobGriefing = register("mobGriefing", RuleCategory.MOBS, BooleanOption.create(true));
        keepInventory = register("keepInventory", RuleCategory.PLAYER, BooleanOption.create(false));
        doMobSpawning = register("doMobSpawning", RuleCategory.SPAWNING, BooleanOption.create(true));
        doMobLoot = register("doMobLoot", RuleCategory.DROPS, BooleanOption.create(true));
        doTileDrops = register("doTileDrops", RuleCategory.DROPS, BooleanOption.create(true));
        doEntityDrops = register("doEntityDrops", RuleCategory.DROPS, BooleanOption.create(true));
        commandBlockOutput = register("commandBlockOutput", RuleCategory.CHAT, BooleanOption.create(true));
        naturalRegeneration = register("naturalRegeneration", RuleCategory.PLAYER, BooleanOption.create(true));
        doDaylightCycle = register("doDaylightCycle", RuleCategory.UPDATES, BooleanOption.create(true));
        logAdminCommands = register("logAdminCommands", RuleCategory.CHAT, BooleanOption.create(true));
        showDeathMessages = register("showDeathMessages", RuleCategory.CHAT, BooleanOption.create(true));
        randomTickSpeed = register("randomTickSpeed", RuleCategory.UPDATES, IntegerValue.of(3));
        sendCommandFeedback = register("sendCommandFeedback", RuleCategory.CHAT, BooleanOption.create(true));
        reducedDebugInfo = register("reducedDebugInfo", RuleCategory.MISC, BooleanOption.withCallback(false, (server, rule) -> {
            // tell every player about the new value through an entity event
            final byte b0 = (byte)(rule.getValue() ? 22 : 23);
            for (final ServerSidePlayer serverplayerentity : server.getPlayerList().getPlayers()) {
                serverplayerentity.connection.send(new SlotRef(serverplayerentity, b0));
            }
        }));
        spectatorsGenerateChunks = register("spectatorsGenerateChunks", RuleCategory.PLAYER, BooleanOption.create(true));
        spawnRadius = register("spawnRadius", RuleCategory.PLAYER, IntegerValue.of(10));
        disableElytraMovementCheck = register("disableElytraMovementCheck", RuleCategory.PLAYER, BooleanOption.create(false));
        maxEntityCramming = register("maxEntityCramming", RuleCategory.MOBS, IntegerValue.of(24));
        doWeatherCycle = register("doWeatherCycle", RuleCategory.UPDATES, BooleanOption.create(true));
        doLimitedCrafting = register("doLimitedCrafting", RuleCategory.PLAYER, BooleanOption.create(false));
        maxCommandChainLength = register("maxCommandChainLength", RuleCategory.MISC, IntegerValue.of(65536));
        announceAdvancements = register("announceAdvancements", RuleCategory.CHAT, BooleanOption.create(true));
        disableRaids = register("disableRaids", RuleCategory.MOBS, BooleanOption.create(false));
        doInsomnia = register("doInsomnia", RuleCategory.SPAWNING, BooleanOption.create(true));
        doImmediateRespawn = register("doImmediateRespawn", RuleCategory.PLAYER, BooleanOption.withCallback(false, (server, rule) -> {
            for (final ServerSidePlayer serverplayerentity : server.getPlayerList().getPlayers()) {
                // Each player in the list gets a StatusEffectInstance tagged IMMEDIATE_RESPAWN
                // carrying 1.0 for true and 0.0 for false.
                serverplayerentity.connection.send(new StatusEffectInstance(StatusEffectInstance.IMMEDIATE_RESPAWN, rule.getValue() ? 1.0f : 0.0f));
            }
        }));
        drowningDamage = register("drowningDamage", RuleCategory.PLAYER, BooleanOption.create(true));
        fallDamage = register("fallDamage", RuleCategory.PLAYER, BooleanOption.create(true));
        fireDamage = register("fireDamage", RuleCategory.PLAYER, BooleanOption.create(true));
        freezeDamage = register("freezeDamage", RuleCategory.PLAYER, BooleanOption.create(true));
        doPatrolSpawning = register("doPatrolSpawning", RuleCategory.SPAWNING, BooleanOption.create(true));
        doTraderSpawning = register("doTraderSpawning", RuleCategory.SPAWNING, BooleanOption.create(true));
        forgiveDeadPlayers = register("forgiveDeadPlayers", RuleCategory.MOBS, BooleanOption.create(true));
        universalAnger = register("universalAnger", RuleCategory.MOBS, BooleanOption.create(false));
        playersSleepingPercentage = register("playersSleepingPercentage", RuleCategory.PLAYER, IntegerValue.of(100));
    }
}
