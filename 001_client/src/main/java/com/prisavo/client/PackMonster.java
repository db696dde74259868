package com.prisavo.client;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * A mob that can follow a pack leader; a leader counts the members following it
 */
public abstract class PackMonster extends AbstractPackMob {
    private PackMonster leader;
    /**
     * The count includes this mob, so 1 means no followers.
     */
    private int packSize = 1;

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
        super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        // The first mob of a spawn group creates the shared data with itself as leader. Later mobs
        // given that data follow it.
        if (pSpawnData == null) {
            pSpawnData = new ChatComponentHolder(this);
        } else {
            this.setLeader(((ChatComponentHolder)pSpawnData).leader);
        }

        return pSpawnData;
    }

    public PackMonster(EntityType pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public boolean canUseAi() {
        // Own AI runs only while no living leader is set.
        return !this.hasLeader();
    }

    public boolean hasFollowers() {
        return this.packSize > 1;
    }

    public boolean canRecruit() {
        return this.hasFollowers() && this.packSize < this.getMaxPackSize();
    }

    public int getMaxPackSize() {
        // Must not call this.getMaxSpawnClusterSize, which delegates here and would recurse.
        return super.getMaxSpawnClusterSize();
    }

    public void recruitFollowers(Stream<? extends PackMonster> pPackMembers) {
        // The limit is applied before this mob is filtered out, so if it appears in the stream,
        // one fewer member joins.
        pPackMembers.limit((long)(this.getMaxPackSize() - this.packSize)).filter((packMember) -> {
            return packMember != this;
        }).forEach((packMember) -> {
            packMember.setLeader(this);
        });
    }

    private void decrementPackSize() {
        --this.packSize;
    }

    private void incrementPackSize() {
        ++this.packSize;
    }

    public boolean hasLeader() {
        return this.leader != null && this.leader.isAlive();
    }

    /**
     * pLeader must be non-null. The leader's count grows, but a previous leader's count is not
     * reduced.
     */
    public PackMonster setLeader(PackMonster pLeader) {
        this.leader = pLeader;
        pLeader.incrementPackSize();
        return pLeader;
    }


    /**
     * Call only while a leader is set; it is dereferenced.
     */
    public void leaveLeader() {
        this.leader.decrementPackSize();
        this.leader = null;
    }

    public boolean isLeaderNearby() {
        // 121 is 11 squared, so this means within 11 blocks.
        return this.distanceToSqr(this.leader) <= 121.0D;
    }

    public void moveToLeader() {
        if (this.hasLeader()) {
            this.getRootNavigation().moveTo(this.leader, 1.0D);
        }

    }

    @Override
    public void aiStep() {
        super.aiStep();
        // About once per 200 steps a leader checks an 8-block area. If it finds only itself there,
        // its count resets to 1, while followers keep their leader reference.
        if (this.hasFollowers() && this.level.random.nextInt(200) == 1) {
            List list = this.level.getEntitiesOfClassDefault(this.getClass(), this.getBoundingBox().inflate(8.0D, 8.0D, 8.0D));
            if (list.size() <= 1) {
                this.packSize = 1;
            }
        }

    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(5, new SearchGoal(this));
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return this.getMaxPackSize();
    }
}
