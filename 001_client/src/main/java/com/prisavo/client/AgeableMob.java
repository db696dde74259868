/*
 * Tracks a mob's age as a signed tick count, where a negative value means baby, and the server
 * moves it one step toward zero on each pickUpNearbyItems call. Clients see only the sign, through
 * a synced boolean that setAge changes when the sign crosses zero; that change also calls
 * onAgeCrossed and refreshes dimensions on update. ageUp adds time capped at zero, and forced
 * gains build up in forcedAge, which becomes the new age once zero is reached. Spawn finalization
 * shares one counter across spawns so that some of them start as babies.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class AgeableMob extends RangedMob {
    private static final EntityData AGE_DATA ;
    public int age;
    public int forcedAge;
	public int inLoveTicks;
    public static final int BABY_AGE = -24000;
    private static final int IN_LOVE_DURATION = 40;

	@Override
	public void defineSynchedData() {
		super.defineSynchedData();
		entityData.define(AGE_DATA, false);
	}

    // the client only knows whether the mob is a baby, not its exact age
    public int getAge() {
        if (level.isClientSide) 
        	return (Boolean) entityData.get(AGE_DATA)?-1:1;
        return age;
    }

    public void setAge(int age) {
        int i = this.age;
        this.age = age;
        // Only a sign crossing updates the flag, e.g. -1 to 0 sets it false, while 5 to 3 changes
        // nothing.
        if (i < 0 && age >= 0 || i >= 0 && age < 0) {
            entityData.set(AGE_DATA, age < 0);
            onAgeCrossed();
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", getAge());
        tag.putInt("ForcedAge", forcedAge);
    }
    
    public void onAgeCrossed() {
    	
	}

	@Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Going through setAge keeps the synced flag and onAgeCrossed consistent with the loaded
        // value.
        setAge(tag.getInt("Age"));
        forcedAge = tag.getInt("ForcedAge");
    }
	
    @Override
    public void setBaby(boolean persistent) {
    	setAge(persistent?BABY_AGE:0);
	}
    
    @Override
    public void onSyncedDataUpdated(EntityData key) {
        if (AGE_DATA.equals(key)) 
        	refreshDimensions();
        
        super.onSyncedDataUpdated(key);
    }
	
    public boolean canBreed() {
        return false;
    }
    
    public void ageUp(int seconds, boolean forced) {
        // Example: age -100 and seconds 10 give j = 100, which is clamped to 0, so seconds becomes
        // 100, the ticks actually applied.
        int i = getAge();
        int j = i + seconds * 20;
        if (j > 0) {
            j = 0;
        }

        seconds = j - i;
        setAge(j);
        if (forced) {
            forcedAge += seconds;
            if (inLoveTicks == 0) 
            	inLoveTicks = IN_LOVE_DURATION;
        }

        if (getAge() == 0) 
        	setAge(forcedAge);
    }
    
    public void ageUpTicks(int seconds) {
        ageUp(seconds, false);
    }
    
    @Override
	public boolean isBaby() {
    	if (getAge() < 0) 
    		return true;
    	return false;
	}
    
    @Override
	public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason spawnType, @Nullable TagInterface spawnData, @Nullable CompoundTag tag) {
        if (spawnData == null)
           spawnData = new ThresholdCounter2(true);
        
        ThresholdCounter2 counter = (ThresholdCounter2) spawnData;
           // The counter must be positive and the random roll at or below the threshold for this
           // spawn to become a baby.
           if (counter.isCountable() && counter.getCounter() > 0 && random.nextFloat() <= counter.getThreshold()) 
              setAge(BABY_AGE);
        
           counter.increment();
           return super.finalizeSpawn(level, difficulty, spawnType, spawnData, tag);
    }
    
    @Override
	public void pickUpNearbyItems() {
		super.pickUpNearbyItems();
		if (level.isClientSide) {
			if (inLoveTicks > 0) {
				// Starting from 40, the values 40, 36, …, 4 each emit a heart, which is ten
				// particles.
				if (inLoveTicks % 4 == 0)
					level.addParticle(ParticleTypes.HEART, getRandomX(1.0), getRandomY()+0.5, getRandomZ(1.0), 0.0, 0.0, 0.0);
				inLoveTicks--;
			}
		}else{
			if (isAlive()) {
				int i = getAge();
                if (i < 0) {
                   ++i;
                   setAge(i);
                } else if (i > 0) {
                   --i;
                   setAge(i);
                }
			}
		}
	}
    
    @Nullable
    public abstract AgeableMob createBreedChild(ServerLevel level2, AgeableMob breedTarget);

    public AgeableMob(EntityType type, Level world) {
        super(type, world);
    }

	static {
		AGE_DATA = EntityDataManager.defineId(AgeableMob.class, EntityDataSerializers.booleanSerializer);
	}
}
