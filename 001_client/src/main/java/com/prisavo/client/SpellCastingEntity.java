package com.prisavo.client;

public abstract class SpellCastingEntity extends AbstractIllager {

	private static final EntityData SPELL_SCHOOL_KEY = EntityDataManager.defineId(SpellCastingEntity.class, EntityDataSerializers.byteSerializer);
	private Action property = Action.NONE;
	public int spellTicks;
	
	public Action getSpellSchool() {
		// The server answers from its own field. The client only has the byte synced through
		// entity data.
		if(!this.level.isClientSide) {
			return this.property;
		}
		return Action.fromId(((Byte) this.entityData.get(SPELL_SCHOOL_KEY)).byteValue());
	}
	
	@Override
	public void resetMobFlags() {
		super.resetMobFlags();
		// Registers the tracked byte with default 0. On the client, isSpellcasting reads 0 as not
		// casting.
		this.entityData.define(SPELL_SCHOOL_KEY, (byte)0);
	}
	
	@Override
	public void readAdditionalSaveData(CompoundTag tracker) {
		super.readAdditionalSaveData(tracker);
		// Only SpellTicks is read and written here. The spell school is not stored in the tag.
		this.spellTicks = tracker.getInt("SpellTicks");
	}
	
	@Override
	public void addAdditionalSaveData(CompoundTag tracker) {
		super.addAdditionalSaveData(tracker);
		tracker.putInt("SpellTicks", this.spellTicks);
	}
	
	public abstract ConfigHolder createSpell();
	
	public SpellCastingEntity(EntityType type, Level world) {
		super(type, world);
	}
	
	@Override
	public IllagerArmPose getArmPose() {
		if (this.isSpellcasting()) {
			return IllagerArmPose.SPELLCASTING;
		} else {
			return this.isCelebrating() ? IllagerArmPose.CELEBRATING : IllagerArmPose.CROSSED;
		}
	}
	
	/*
	 * Store the spell locally and in the tracked entity data.
	 */
	public void setSpellSchool(Action action) {
		this.property = action;
		// Both copies are written together so server and client agree. The id is cast to byte.
		this.entityData.set(SPELL_SCHOOL_KEY, (byte) action.id);
	}
	
	public int getSpellTicks() {
		return this.spellTicks;
	}
	
	/*
	 * How near (in blocks, the path's accuracy) the caster walks to its target while a spell lasts
	 * (FishingHookGoal). The code gives no figure: 2 is a plain value.
	 */
	public int getStopDistance() {
		return 2;
	}
	
	@Override
	public void updateFollowers() {
		super.updateFollowers();
		// Counts down to 0 and stops there. On the server, casting lasts while this stays
		// positive.
		if (this.spellTicks > 0) {
			--this.spellTicks;
		}
	}
	
	/*
	 * Spawn particles for the selected spell ID
	 */
	@Override
	public void tick() {
		super.tick();
		if(this.level.isClientSide && this.isSpellcasting()) {
			Action action = this.getSpellSchool();
			double d0 = action.color[0];
			double d1 = action.color[1];
			double d2 = action.color[2];
			// 0.017453292 turns head yaw in degrees into radians. A sine of tickCount adds up to
			// ±0.25 rad of sway. Two particles mirror each other 0.6 blocks out, at 1.8 blocks
			// height.
			float MIP = this.yHeadRot * MathUtils.DEG_TO_RAD_F + MathUtils.fastCos(this.tickCount * 0.6662F) * 0.25F;
			float Aa = MathUtils.fastCos(MIP);
			float Ab = MathUtils.fastSinUnwrapped(MIP);
			this.level.addParticle(ParticleTypes.SPELL, this.getX() + (double)Aa * 0.6D, this.getY() + 1.8D, this.getZ() + (double)Ab * 0.6D, d0, d1, d2);
			this.level.addParticle(ParticleTypes.SPELL, this.getX() - (double)Aa * 0.6D, this.getY() + 1.8D, this.getZ() - (double)Ab * 0.6D, d0, d1, d2);
		}
	}
	
	public static PathNavigator getSpellOwner(SpellCastingEntity object) {
		return object.navigation;
	}
	
	/*
	 * On the client this reads the tracked spell byte, on the server the remaining spell ticks.
	 */
	public boolean isSpellcasting() {
		if(this.level.isClientSide) {
			return ((Byte) this.entityData.get(SPELL_SCHOOL_KEY)).byteValue() > 0;
		} else {
			return this.spellTicks > 0;
		}
	}

}
