package com.prisavo.client;

/**
 * The plain minecart: it carries no block, and a player who uses it, without sneaking, gets in when
 * nobody rides it yet.
 */
public final class RideableMinecart extends AbstractMinecart {

    public RideableMinecart(EntityType type, Level level) {
        super(type, level);
    }

    public RideableMinecart(Level level, double x, double y, double z) {
        super(EntityType.MINECART, level, x, y, z);
    }

    /**
     * Boarding happens on the server; the client only reports the use as handled.
     */
    @Override
    public ActionResult interact(Player player, HandSlot hand) {
        if (player.isShiftKeyDown() || this.isVehicle()) {
            return ActionResult.PASS;
        }
        if (this.level.isClientSide) {
            return ActionResult.SUCCESS;
        }
        return player.startRiding(this) ? ActionResult.CONSUME : ActionResult.PASS;
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.RIDEABLE;
    }
}
