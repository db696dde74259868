package com.prisavo.client;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public final class DefendVillagersTargetGoal extends TargetGoal
{
	private LivingEntity target;
	private final TargetPredicate searchArea = TargetPredicate.createHostile().withMaxDistance(64.0D);
	private final PlayerCreatedGolem owner;
	
	public DefendVillagersTargetGoal(PlayerCreatedGolem golem)
	{
		super(golem, false, true);
		this.owner = golem;
		this.setFlags(EnumSet.of(GoalFlag.TARGET));
	}
	
	@Override
	public boolean canUse()
	{
		BoundingBox area = this.owner.getBoundingBox().inflate(10.0D, 8.0D, 10.0D);
		List<? extends VillagerEntity> villagers = this.owner.level.<VillagerEntity>getEntitiesOfClass(VillagerEntity.class, this.searchArea, this.owner, area);
		List<? extends Player> players = this.owner.level.getNearbyPlayers(this.searchArea, this.owner, area);
		Iterator<? extends VillagerEntity> villagerIterator = villagers.iterator();
		
		while(villagerIterator.hasNext())
		{
			VillagerEntity villager = (VillagerEntity)villagerIterator.next();
			Iterator<? extends Player> playerIterator = players.iterator();
			
			while(playerIterator.hasNext())
			{
				Player player = (Player)playerIterator.next();
				
				if(villager.getReputationOf(player) <= -100) this.target = player;
			}
		}
		
		if(this.target == null) return false;
		else if(this.target instanceof Player && (this.target.isSpectator() || ((Player)this.target).isCreative())) return false;
		else return true;
	}
	
	@Override
	public void reset()
	{
		this.owner.setAngerTargetInternal(this.target);
		super.reset();
	}
}
