/*
 * Zombie that carries villager data, trade offers, gossips and experience so it can later turn
 * into a villager. A golden apple fed while it has Weakness starts a timed conversion; aiStep
 * counts the timer down on the server, faster near iron bars or beds, and finishConversion
 * replaces the zombie with a villager that inherits these values. The converting flag and villager
 * data are synced entity data, while the other fields travel through the save and load tag
 * methods.
 */
package com.prisavo.client;

import com.mojang.serialization.Dynamic;

import java.util.UUID;

import javax.annotation.Nullable;

public final class ZombieVillager extends Zombie implements Targeted
{
	private static final EntityData DATA_CONVERTING = EntityDataManager.defineId(ZombieVillager.class, EntityDataSerializers.booleanSerializer);
	private static final EntityData DATA_VILLAGER_DATA = EntityDataManager.defineId(ZombieVillager.class, EntityDataSerializers.villagerDataSerializer);
	
	/**
	 * Null until set or loaded; setVillagerData drops it whenever the biome type changes.
	 */
	private CompoundTag offers;
	private Tag gossips;
	
	/**
	 * Ticks left to convert, meaningful only while the converting flag is set.
	 */
	private int conversionTime;
	/**
	 * Player credited when conversion ends; may be null when loaded without one.
	 */
	private UUID conversionStarter;
	
	private int experience;
	
	public ZombieVillager(EntityType type, Level level)
	{
		super(type, level);
		// Each new instance starts with a random profession from the registry.
		setVillagerData(getVillagerData().withProfession((VillagerProfession)Registries.VILLAGER_PROFESSION.getRandom(random)));
	}
	
	@Override
	public void resetMobFlags()
	{
		super.resetMobFlags();
		entityData.define(DATA_CONVERTING, false);
		entityData.define(DATA_VILLAGER_DATA, new VillagerData(BiomeVariant.PLAINS, VillagerProfession.NONE, 1));
	}
	
	@Override
	public VillagerData getVillagerData()
	{
		return (VillagerData)entityData.get(DATA_VILLAGER_DATA);
	}
	
	@Override
	public void setVillagerData(VillagerData newTarget)
	{
		// Changing the biome type discards offers, while profession or level changes keep them.
		if(getVillagerData().getType() != newTarget.getType())
			offers = null;
		entityData.set(DATA_VILLAGER_DATA, newTarget);
	}
	
	@Override
	public void addAdditionalSaveData(CompoundTag tag)
	{
		super.addAdditionalSaveData(tag);
		
		VillagerData.CODEC.encodeStart(NbtOps.INSTANCE, getVillagerData())
				.resultOrPartial(LOGGER::error)
				.ifPresent(t -> tag.put("VillagerData", t));
		
		if(offers != null)
			tag.put("Offers", offers);
		if(gossips != null)
			tag.put("Gossips", gossips);
		
		// -1 marks not converting; loading resumes conversion only for values above -1, so a saved
		// 0 finishes on the next server aiStep.
		tag.putInt("ConversionTime", isConverting() ? conversionTime : -1);
		if(conversionStarter != null)
			tag.putUUID("ConversionPlayer", conversionStarter);
		
		tag.putInt("Xp", experience);
	}
	
	@Override
	public void readAdditionalSaveData(CompoundTag tag)
	{
		super.readAdditionalSaveData(tag);
		
		// Each entry is read only if present with the expected type; otherwise the current value
		// is kept.
		if(tag.hasTagType("VillagerData", 10))
			VillagerData.CODEC.parse(new Dynamic<>(NbtOps.INSTANCE, tag.getTag("VillagerData")))
					.resultOrPartial(LOGGER::error).ifPresent(this::setVillagerData);
		
		if(tag.hasTagType("Offers", 10))
		{
			offers = tag.getCompound("Offers");
		}
		
		if(tag.hasTagType("Gossips", 9))
		{
			gossips = tag.getList("Gossips", 10);
		}
		
		if(tag.hasTagType("ConversionTime", 99) && tag.getInt("ConversionTime") > -1)
		{
			java.util.UUID parsedUuid;
			if(tag.hasUUID("ConversionPlayer"))
				parsedUuid = tag.getUUID("ConversionPlayer");
			else
				parsedUuid = null;
			startConverting(parsedUuid, tag.getInt("ConversionTime"));
		}
		
		if(tag.hasTagType("Xp", 3))
			experience = tag.getInt("Xp");
	}
	
	@Override
	public ConfigHolder getDefaultDeathSound()
	{
		return SoundEventKeys.ENTITY_ZOMBIE_VILLAGER_DEATH;
	}
	
	@Override
	public boolean shouldBurnInDaylight()
	{
		return false;
	}
	
	@Override
	public boolean canLeaveRange(double r)
	{
		// Stays in range while converting or while holding any nonzero experience.
		return !isConverting() && experience == 0;
	}
	
	@Override
	public void handleEntityEvent(byte b)
	{
		// Event 16 comes from startConverting; clients play the cure sound with volume 1 to 2 and
		// pitch 0.3 to 1.0.
		if(b == 16)
		{
			if(!isSilent())
				level.playLocalSound(getX(), getEyeY(), getZ(), SoundEventKeys.ENTITY_ZOMBIE_VILLAGER_CURE, getSoundSource(), 1.0F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
		}else super.handleEntityEvent(b);
	}
	
	public void setGossips(Tag tag)
	{
		this.gossips = tag;
	}
	
	public void setOffersTag(CompoundTag tag)
	{
		this.offers = tag;
	}
	
	public void setExperience(int xp)
	{
		this.experience = xp;
	}
	
	public int getExperience()
	{
		return experience;
	}
	
	public boolean isConverting()
	{
		return (Boolean)getEntityData().get(DATA_CONVERTING);
	}
	
	@Override
	public ActionResult interactWithPlayer(Player player, HandSlot hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		if(stack.isItem(Items.GOLDEN_APPLE))
		{
			// Without Weakness the apple is kept and CONSUME is returned.
			if(hasEffect(Effects.WEAKNESS))
			{
				if(!player.getAbilities().instabuild)
					stack.shrink(1);
				
				// Only the server starts conversion, taking 3600 to 6000 ticks since nextInt(2401)
				// yields 0 to 2400; the client still plays the sound and returns SUCCESS.
				if(!level.isClientSide)
					startConverting(player.getOwnerUuid(), random.nextInt(2401) + 3600);
				level.playPickup(Hand.INTERACT, blockPosition());
				return ActionResult.SUCCESS;
			}
			return ActionResult.CONSUME;
		}
		
		return super.interactWithPlayer(player, hand);
	}
	
	private void startConverting(@Nullable UUID convertingPlayer, int time)
	{
		this.conversionStarter = convertingPlayer;
		this.conversionTime = time;
		getEntityData().set(DATA_CONVERTING, true);
		removeEffect(Effects.WEAKNESS);
		// Strength lasts the whole conversion time, and Math.min keeps its amplifier at 0 or
		// below.
		addEffect(new MobEffectInstance(Effects.STRENGTH, time, Math.min(level.getDifficulty().getId() - 1, 0)));
		level.onEntityEvent(this, (byte)16);
	}
	
	@Override
	public void aiStep()
	{
		if(!level.isClientSide && isAlive() && isConverting())
		{
			// Usually 1, so the timer drops one per tick; a scan can remove more.
			int k = calculateConversionBoost();
			conversionTime -= k;
			if(conversionTime <= 0)
				finishConversion((ServerLevel)level);
		}
		super.aiStep();
	}
	
	private static final int MIN_CONVERSION_TIME = 20 * (60 * 3);
	private static final int CONVERSION_DELAY = 20 * 5 * 60;
	
	// Occasionally scans nearby blocks; iron bars and beds speed up the conversion.
	private int calculateConversionBoost()
	{
		// With 1% chance per tick, scans from 4 below to 3 above the truncated position on each
		// axis, stopping after 14 matches; each match adds 1 with 30% chance, so a tick removes at
		// most 15.
		int k = 1;
		if(random.nextFloat() < 0.01F)
		{
			int l = 0;
			BlockState state;
			MutableVec3 b = new MutableVec3();
			for(int i = (int)getX() - 4; i < (int)getX() + 4 && l < 14; ++i)
			{
				for(int j = (int)getY() - 4; j < (int)getY() + 4 && l < 14; ++j)
				{
					for(int o = (int)getZ() - 4; o < (int)getZ() + 4 && l < 14; ++o)
					{
						state = level.getState(b.setComponents(i, j, o));
						if(state.isBehaviour(Blocks.IRON_BARS) || state.getBehaviour() instanceof BedBlock)
						{
							if(random.nextFloat() < 0.3F)
								++k;
							l++;
						}
					}
				}
			}
		}
		return k;
	}

	private void finishConversion(ServerLevel level)
	{
		final VillagerEntity villager = (VillagerEntity)convertTo(EntityType.VILLAGER, false);
		ItemStack stack;
		for(EquipmentSlot slot : EquipmentSlot.values())
		{
			if(!(stack = getItemBySlot(slot)).isEmpty())
			{
				// Gear passing this enchantment check moves to the villager's slot at index plus
				// 300; other gear is dropped only when its drop chance exceeds 1.0.
				if(EnchantmentHelper.hasInterfaceEnchant(stack))
					villager.getSlot(slot.getIndex() + 300).set(stack);
				else if(getDropChance(slot) > 1.0)
					spawnAtLocation(stack);
			}
		}
		villager.setVillagerData(getVillagerData());
		if(gossips != null)
			villager.setGossips(gossips);
		if(offers != null)
			villager.setOffers(new RecipeList(offers));
		villager.setExperience(experience);
		villager.finalizeSpawn(level, level.getChunkFor(villager.getBlockPos()), MobSpawnReason.CONVERSION, null, null);
		Player player;
		// Criterion and reputation fire only if the starting player is set and found as a server
		// player.
		if(conversionStarter != null && (player = level.getPlayerById(conversionStarter)) instanceof ServerSidePlayer)
		{
			CriteriaTriggers.curedZombieVillager.trigger((ServerSidePlayer)player, this, villager);
			level.broadcast(ReputationEventType.ZOMBIE_VILLAGER_CURED, player, villager);
		}
		
		// The new villager gets Nausea for 200 ticks.
		villager.addEffect(new MobEffectInstance(Effects.NAUSEA, 200, 0));
		if(!isSilent())
			level.levelEvent(null, 1027, getBlockPos(), 0);
	}
	
	private static final int SEARCH_RADIUS = 4;
	private static final int MAX_BLOCKS = 14;

	@Override
	public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason spawnType, @Nullable TagInterface data, @Nullable CompoundTag tag)
	{
		// The biome type is set before super runs. Because setVillagerData clears offers on a type
		// change, this also discards any offers.
		setVillagerData(getVillagerData().withType(BiomeVariant.fromOptional(level.getBiome(getBlockPos()))));
		return super.finalizeSpawn(level, difficulty, spawnType, data, tag);
	}
	
	@Override
	public float getVoicePitch()
	{
		// Pitch centres on 2.0 for babies and 1.0 for adults, varied by under 0.2 either way.
		return isBaby() ? (random.nextFloat() - random.nextFloat()) * 0.2F + 2.0F : (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F;
	}
	
	@Override
	public ConfigHolder getAmbientSound()
	{
		return SoundEventKeys.ENTITY_ZOMBIE_VILLAGER_AMBIENT;
	}

	@Override
	public ConfigHolder getHurtSound(DamageSource source)
	{
		return SoundEventKeys.ENTITY_ZOMBIE_VILLAGER_HURT;
	}

	@Override
	public ConfigHolder getStepSound2()
	{
		return SoundEventKeys.ENTITY_ZOMBIE_VILLAGER_STEP;
	}

	@Override
	public ItemStack createDefaultHeadItem()
	{
		// No default head item is given.
		return ItemStack.EMPTY;
	}
}
