/*
 * Handles a player's interact and attack actions against one target entity on a connection. Both
 * interact paths copy the held item, run the action, and on an accepted result fire the
 * interaction trigger; on a success they also swing the hand. An attack on an item, an experience
 * orb, an arrow or the player itself disconnects the player and logs a warning instead.
 */
package com.prisavo.client;

public final class EntityAttackHandler implements StateListener2
{
	public final PlayerConnection connection;
	public final Entity targetEntity;
	
	public EntityAttackHandler(PlayerConnection connection, Entity targetEntity)
	{
		this.connection = connection;
		this.targetEntity = targetEntity;
	}
	
	@Override
	public void remove(HandSlot hand)
	{
		this.performAttack(hand, Player::interactOn);
	}
	
	@Override
	public void update(HandSlot hand, Vector3 location)
	{
		this.performAttack(hand, (player, entity, usedHand) -> 
		{
			return entity.interactAt(player, location, usedHand);
		});
	}
	
	private void performAttack(HandSlot hand, FeatureGenerator action)
	{
		// The copy is taken before the action runs, so the trigger sees the stack as it was before
		// the interaction could change it.
		ItemStack itemstack = this.connection.player.getItemInHand(hand).copy();
		ActionResult actionresult = action.generate(this.connection.player, this.targetEntity, hand);

		if (actionresult.isAccepted()) 
		{
			CriteriaTriggers.playerInteractedWithEntity.trigger(this.connection.player, itemstack, this.targetEntity);

			if (actionresult.isSuccess()) 
			{
				this.connection.player.swingHand(hand, true);
			}
		}
	}
	
	@Override
	public void clear()
	{
		// Any other entity is attacked normally.
		if (!(this.targetEntity instanceof ItemEntity) && !(this.targetEntity instanceof ExperienceOrb) && !(this.targetEntity instanceof AbstractArrow) && this.targetEntity != this.connection.player) 
		{
			this.connection.player.attackTargetEntity(this.targetEntity);
		} 
		else 
		{
			this.connection.disconnect(new TranslatableComponent("multiplayer.disconnect.invalid_entity_attacked"));
			PlayerConnection.LOGGER.warn("Player {} tried to attack an invalid entity", this.connection.player.getDisplayName().getString());
		}
	}
}
