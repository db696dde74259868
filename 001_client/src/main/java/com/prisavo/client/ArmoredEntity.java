package com.prisavo.client;

/**
 * The horse (EntityType.HORSE): a mount that can wear armour (ArmorLayerRenderer draws it). The
 * armour is the item in the chest equipment slot, the one hasChest reads.
 */
public class ArmoredEntity extends AbstractHorse {
    public ArmoredEntity(final EntityType type, final Level level) {
        super(type, level);
    }

    /**
     * An adult horse nobody rides is got on by a player with an empty hand (an untamed one is tamed
     * by riding, TameByRidingGoal); a crouching player opens a tamed one's inventory instead. A held
     * item goes the way of the other animals (breeding, or the item used on the horse: a saddle).
     */
    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        if (this.isBaby() || this.isVehicle() || !player.getItemInHand(hand).isEmpty()) {
            return super.interactWithPlayer(player, hand);
        }
        if (this.isTame() && player.isCrouching()) {
            this.openInventory(player);
        } else {
            this.dropChestContents(player);
        }
        return ActionResult.fromBoolean(this.level.isClientSide);
    }

    /** The worn armour item (empty when none is worn). */
    public ItemStack getArmorItem() {
        return this.getItemBySlot(EquipmentSlot.CHEST);
    }
}
