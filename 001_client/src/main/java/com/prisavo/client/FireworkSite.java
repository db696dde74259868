package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * A raid on a village: raiders join it in numbered waves, one of them leading each wave, while the
 * players who start or fight it are remembered as heroes. The raid is won once its last wave is
 * beaten and lost when its centre is no longer a village. The code names no raider kinds or group
 * sizes, so a wave is made of the raiders that join it.
 */
public final class FireworkSite {
    // Ticks between the raid being triggered and its first wave.
    private static final int PRE_RAID_TICKS = 300;
    private final int id;
    private final ServerLevel level;
    private BlockPos center;
    private boolean active;
    private boolean started;
    private long ticksActive;
    private int raidOmenLevel;
    private int groupsSpawned;
    private final int numGroups;
    private int raidCooldownTicks;
    private Status status;
    private final Set heroesOfTheVillage = Sets.newHashSet();
    private final Map groupToLeaderMap = Maps.newHashMap();
    private final Map groupRaiderMap = Maps.newHashMap();

    public FireworkSite(int id, ServerLevel level, BlockPos center) {
        this.id = id;
        this.level = level;
        this.center = center;
        this.active = true;
        this.raidCooldownTicks = PRE_RAID_TICKS;
        this.numGroups = getNumGroups(level.getDifficulty());
        this.status = Status.ONGOING;
    }

    public FireworkSite(ServerLevel level, CompoundTag tag) {
        this.level = level;
        this.id = tag.getInt("Id");
        this.started = tag.getBoolean("Started");
        this.active = tag.getBoolean("Active");
        this.ticksActive = tag.getLong("TicksActive");
        this.raidOmenLevel = tag.getInt("BadOmenLevel");
        this.groupsSpawned = tag.getInt("GroupsSpawned");
        this.raidCooldownTicks = tag.getInt("PreRaidTicks");
        this.numGroups = tag.getInt("NumGroups");
        this.status = Status.getByName(tag.getString("Status"));
        this.center = new BlockPos(tag.getInt("CX"), tag.getInt("CY"), tag.getInt("CZ"));
        if (tag.hasTagType("HeroesOfTheVillage", 9)) {
            ListTag heroes = tag.getList("HeroesOfTheVillage", 11);

            for (int i = 0; i < heroes.size(); ++i) {
                this.heroesOfTheVillage.add(NbtUtils.loadUUID(heroes.get(i)));
            }
        }
    }

    /**
     * One more wave for each step of difficulty above peaceful, two waves a step.
     */
    private static int getNumGroups(Difficulty difficulty) {
        return difficulty == Difficulty.PEACEFUL ? 0 : difficulty.getId() * 2 + 1;
    }

    public CompoundTag writeExtra(CompoundTag tag) {
        tag.putInt("Id", this.id);
        tag.putBoolean("Started", this.started);
        tag.putBoolean("Active", this.active);
        tag.putLong("TicksActive", this.ticksActive);
        tag.putInt("BadOmenLevel", this.raidOmenLevel);
        tag.putInt("GroupsSpawned", this.groupsSpawned);
        tag.putInt("PreRaidTicks", this.raidCooldownTicks);
        tag.putInt("NumGroups", this.numGroups);
        tag.putString("Status", this.status.getName());
        tag.putInt("CX", this.center.getX());
        tag.putInt("CY", this.center.getY());
        tag.putInt("CZ", this.center.getZ());
        ListTag heroes = new ListTag();

        for (Object uuid : this.heroesOfTheVillage) {
            heroes.add(NbtUtils.createUUID((UUID) uuid));
        }

        tag.put("HeroesOfTheVillage", heroes);
        return tag;
    }

    public int getId() {
        return this.id;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public BlockPos getCenter() {
        return this.center;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isValid() {
        return this.isActive();
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isStopped() {
        return this.status == Status.STOPPED;
    }

    public boolean isExpired() {
        return this.isStopped();
    }

    public boolean isVictory() {
        return this.status == Status.VICTORY;
    }

    public boolean isReady() {
        return this.isVictory();
    }

    public boolean isLoss() {
        return this.status == Status.LOSS;
    }

    public boolean isFinished() {
        return this.isVictory() || this.isLoss();
    }

    public boolean isOver() {
        return this.isFinished() || this.isStopped();
    }

    /**
     * Started, with no raider left and the next wave still counting down.
     */
    public boolean isBetweenWaves() {
        return this.started && this.getTotalRaidersAlive() == 0 && this.raidCooldownTicks > 0;
    }

    public boolean isFull() {
        return this.isBetweenWaves();
    }

    public int getGroupsSpawned() {
        return this.groupsSpawned;
    }

    public int getNumGroups() {
        return this.numGroups;
    }

    /**
     * The wave a raider joining now goes into.
     */
    public int getNextWave() {
        return this.groupsSpawned + 1;
    }

    public int getTotalRaidersAlive() {
        int count = 0;

        for (Object raiders : this.groupRaiderMap.values()) {
            count += ((Set) raiders).size();
        }

        return count;
    }

    public void stop() {
        this.active = false;
        this.status = Status.STOPPED;
    }

    /**
     * A player who triggers the raid takes part in it and is remembered as a hero; each trigger
     * deepens the raid's omen.
     */
    public void addPlayer(ServerSidePlayer player) {
        this.heroesOfTheVillage.add(player.getUUID());
        ++this.raidOmenLevel;
    }

    public void rememberPlayer(Entity entity) {
        this.heroesOfTheVillage.add(entity.getUUID());
    }

    public void tick() {
        if (this.isStopped()) {
            return;
        }

        if (this.status == Status.ONGOING) {
            boolean wasActive = this.active;
            this.active = this.level.isPosLoaded(this.center);
            if (this.level.getDifficulty() == Difficulty.PEACEFUL) {
                this.stop();
                return;
            }

            if (wasActive != this.active) {
                return;
            }

            if (!this.active) {
                return;
            }

            if (!this.level.isVillage(this.center)) {
                // The raid follows the village; with no village left the raid is lost.
                this.status = Status.LOSS;
                return;
            }

            ++this.ticksActive;
            int alive = this.getTotalRaidersAlive();
            if (alive == 0 && this.groupsSpawned < this.numGroups) {
                if (this.raidCooldownTicks > 0) {
                    --this.raidCooldownTicks;
                } else {
                    // The countdown is over: the next wave is open for raiders to join.
                    this.started = true;
                    ++this.groupsSpawned;
                    this.raidCooldownTicks = PRE_RAID_TICKS;
                }
            } else if (alive == 0 && this.started && this.groupsSpawned >= this.numGroups) {
                this.status = Status.VICTORY;
                this.rewardHeroes();
            }
        }
    }

    private void rewardHeroes() {
        for (Object uuid : this.heroesOfTheVillage) {
            Entity entity = this.level.getEntityByUuid((UUID) uuid);
            if (entity instanceof LivingEntity && !entity.isSpectator()) {
                ((LivingEntity) entity).addEffect(new MobEffectInstance(Effects.HERO_OF_THE_VILLAGE, 48000, Math.max(this.raidOmenLevel - 1, 0), false, false, true, (MobEffectInstance) null));
            }
        }
    }

    /**
     * Puts the raider into the wave; it is placed at the given position when one is given.
     */
    public void joinRaid(int wave, AbstractRaider raider, @Nullable BlockPos pos, boolean isRecruited) {
        if (this.joinWave(wave, raider, true)) {
            raider.setRaid(this);
            raider.setWave(wave);
            raider.setCanJoinRaid(true);
            if (pos != null) {
                raider.setPos((double) pos.getX() + 0.5D, (double) pos.getY() + 1.0D, (double) pos.getZ() + 0.5D);
                this.level.addFreshEntity(raider);
            }
        }
    }

    /**
     * Adds the raider to the wave's members; false when it already was one.
     */
    public boolean joinWave(int wave, AbstractRaider raider, boolean updateRaid) {
        Set raiders = (Set) this.groupRaiderMap.computeIfAbsent(wave, key -> Sets.newHashSet());
        if (raiders.contains(raider)) {
            return false;
        } else {
            raiders.add(raider);
            if (updateRaid && raider.getRaid() == null) {
                raider.setRaid(this);
            }

            return true;
        }
    }

    public void removeFromRaid(AbstractRaider raider, boolean wanderedOff) {
        Set raiders = (Set) this.groupRaiderMap.get(raider.getWave());
        if (raiders != null && raiders.remove(raider)) {
            if (wanderedOff) {
                raider.setRaid((FireworkSite) null);
            }
        }
    }

    /**
     * The raider carrying the wave's banner; null when the wave has none.
     */
    @Nullable
    public AbstractRaider getWaveMember(int wave) {
        return (AbstractRaider) this.groupToLeaderMap.get(wave);
    }

    /**
     * Makes the raider the leader of the wave, carrying the raid banner.
     */
    public void addRaider(int wave, AbstractRaider raider) {
        this.groupToLeaderMap.put(wave, raider);
        raider.setItemSlot(EquipmentSlot.HEAD, getLeaderBanner());
        raider.setDropChance(EquipmentSlot.HEAD, 2.0F);
    }

    public void removeLeader(int wave) {
        this.groupToLeaderMap.remove(wave);
    }

    /**
     * A raider was hurt: raiders that died since are dropped from their waves.
     */
    public void notifyHurt() {
        Iterator waves = this.groupRaiderMap.values().iterator();

        while (waves.hasNext()) {
            ((Set) waves.next()).removeIf(raider -> !((AbstractRaider) raider).isAlive());
        }
    }

    /**
     * The banner that marks raid leaders: a white banner with its item tooltip details hidden. The
     * code gives it no name of its own.
     */
    public static ItemStack getLeaderBanner() {
        ItemStack banner = new ItemStack(Items.WHITE_BANNER);
        banner.getOrCreateTag().putInt("HideFlags", 32);
        return banner;
    }

    public static ItemStack getRaidBanner() {
        return getLeaderBanner();
    }

    /**
     * Where a raid stands, saved by name.
     */
    public enum Status {
        ONGOING,
        VICTORY,
        LOSS,
        STOPPED;

        public static Status getByName(String name) {
            for (Status status : values()) {
                if (name.equalsIgnoreCase(status.name())) {
                    return status;
                }
            }

            return ONGOING;
        }

        public String getName() {
            return this.name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
