package com.prisavo.client;

/**
 * A game event: something that happens in the world at a block position (a door opens, an entity
 * steps, a piston extends) that nearby listeners such as vibration sensors pick up. Events are
 * compared by identity; some callers use a second name for the same event, declared as an alias
 * at the end.
 */
public final class Hand {
    public static final Hand ACTIVATE = new Hand("activate");
    public static final Hand AIR = new Hand("air");
    public static final Hand BLOCK_ATTACH = new Hand("block_attach");
    public static final Hand BLOCK_CHANGE = new Hand("block_change");
    public static final Hand BLOCK_CLOSE = new Hand("block_close");
    public static final Hand BLOCK_DESTROY = new Hand("block_destroy");
    public static final Hand BLOCK_DETACH = new Hand("block_detach");
    public static final Hand BLOCK_OPEN = new Hand("block_open");
    public static final Hand BLOCK_PLACE = new Hand("block_place");
    public static final Hand BLOCK_PRESS = new Hand("block_press");
    public static final Hand BLOCK_SWITCH = new Hand("block_switch");
    public static final Hand BLOCK_UNPRESS = new Hand("block_unpress");
    public static final Hand BLOCK_UNSWITCH = new Hand("block_unswitch");
    public static final Hand BOOK_TAKEN = new Hand("book_taken");
    public static final Hand BREAK_EFFECT = new Hand("break_effect");
    public static final Hand CAKE_BITE = new Hand("cake_bite");
    public static final Hand CAKE_EATEN = new Hand("cake_eaten");
    public static final Hand CLICK_OFF = new Hand("click_off");
    public static final Hand CLICK_ON = new Hand("click_on");
    public static final Hand CONTAINER_CLOSE = new Hand("container_close");
    public static final Hand CONTAINER_OPEN = new Hand("container_open");
    public static final Hand DATA_POSE = new Hand("data_pose");
    public static final Hand DEACTIVATE = new Hand("deactivate");
    public static final Hand DEFAULT = new Hand("default");
    public static final Hand DISPENSE_FAIL = new Hand("dispense_fail");
    public static final Hand DRINKING_FINISH = new Hand("drinking_finish");
    public static final Hand EAT = new Hand("eat");
    public static final Hand ELYTRA_FREE_FALL = new Hand("elytra_free_fall");
    public static final Hand ENTER = new Hand("enter");
    public static final Hand ENTITY_DAMAGED = new Hand("entity_damaged");
    public static final Hand ENTITY_KILLED = new Hand("entity_killed");
    public static final Hand ENTITY_PLACE = new Hand("entity_place");
    public static final Hand EQUIP = new Hand("equip");
    public static final Hand EXIT = new Hand("exit");
    public static final Hand EXPLODE = new Hand("explode");
    public static final Hand FILL_BOTTLE = new Hand("fill_bottle");
    public static final Hand FISHING_ROD_CAST = new Hand("fishing_rod_cast");
    public static final Hand FISHING_ROD_REEL_IN = new Hand("fishing_rod_reel_in");
    public static final Hand FLAP = new Hand("flap");
    public static final Hand FLUID_PICKUP = new Hand("fluid_pickup");
    public static final Hand FLUID_PLACE = new Hand("fluid_place");
    public static final Hand GROWTH_STARTED = new Hand("growth_started");
    public static final Hand GROWTH_STOPPED = new Hand("growth_stopped");
    public static final Hand HIT_GROUND = new Hand("hit_ground");
    public static final Hand INTERACT = new Hand("interact");
    public static final Hand LIGHTNING_STRIKE = new Hand("lightning_strike");
    public static final Hand MAIN = new Hand("main");
    public static final Hand MAIN_HAND = new Hand("main_hand");
    public static final Hand MINECART_MOVING = new Hand("minecart_moving");
    public static final Hand MOB_INTERACT = new Hand("mob_interact");
    public static final Hand OFF_HAND = new Hand("off_hand");
    public static final Hand PISTON_CONTRACT = new Hand("piston_contract");
    public static final Hand PISTON_EXTEND = new Hand("piston_extend");
    public static final Hand PLACE = new Hand("place");
    public static final Hand PLACE_SOUND = new Hand("place_sound");
    public static final Hand PLANT_CROP = new Hand("plant_crop");
    public static final Hand POWER_OFF = new Hand("power_off");
    public static final Hand POWER_ON = new Hand("power_on");
    public static final Hand PRIME_FUSE = new Hand("prime_fuse");
    public static final Hand PROJECTILE_LAND = new Hand("projectile_land");
    public static final Hand PROJECTILE_SHOOT = new Hand("projectile_shoot");
    public static final Hand RAVAGER_ROAR = new Hand("ravager_roar");
    public static final Hand RING_BELL = new Hand("ring_bell");
    public static final Hand ROAR_BLOCK = new Hand("roar_block");
    public static final Hand SHEAR = new Hand("shear");
    public static final Hand SHULKER_CLOSE = new Hand("shulker_close");
    public static final Hand SHULKER_OPEN = new Hand("shulker_open");
    public static final Hand SPLASH = new Hand("splash");
    public static final Hand STEP = new Hand("step");
    public static final Hand SWIM = new Hand("swim");
    public static final Hand TNT = new Hand("tnt");
    public static final Hand UPDATE_EVENT = new Hand("update_event");
    public static final Hand WOLF_SHAKING = new Hand("wolf_shaking");
    public static final Hand stuckSpeed = new Hand("stuck_speed");
    public static final Hand updateBlock = new Hand("update_block");

    public static final Hand ATTACH = BLOCK_ATTACH;
    public static final Hand CLOSE = BLOCK_CLOSE;
    public static final Hand DETACH = BLOCK_DETACH;
    public static final Hand EXTEND_GAME_EVENT = PISTON_EXTEND;
    public static final Hand FUSE = PRIME_FUSE;
    public static final Hand HURT_EVENT = ENTITY_DAMAGED;
    public static final Hand OPEN = BLOCK_OPEN;
    public static final Hand RETRACT_GAME_EVENT = PISTON_CONTRACT;
    public static final Hand SHAKE = WOLF_SHAKING;
    public static final Hand SHOOT = PROJECTILE_SHOOT;
    public static final Hand SPLASH_EVENT = SPLASH;

    private final String name;

    private Hand(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
