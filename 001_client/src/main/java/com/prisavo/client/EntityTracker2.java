/*
 * Keeps one entity's watchers in sync by comparing its live state with the last values sent and
 * emitting only what changed. sendPairingPackets gives a newly tracking player the full state and
 * resets the head-yaw and motion baselines. tick() is then called once per game tick. Every
 * updateInterval ticks, or when the entity is hurt-marked or has dirty data, it picks between a
 * full position packet, a relative move, a rotation, or a combined packet. Positions are kept as
 * fixed-point longs from PositionCodec and angles as 256-step values, and the baselines move only
 * when something is sent, so small changes add up until they cross a threshold.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Tracks entity states.
public final class EntityTracker2 {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Compared by equals each tick; a different passenger list triggers a new passengers packet.
     */
    private List lastPassengers;
    /**
     * Last motion vector sent to watchers, used as the baseline for velocity updates.
     */
    private Vector3 lastRotation;
    private final Consumer sender;

    /**
     * Fixed-point position from the last snapshot; relative moves are measured against it, not
     * against the previous tick.
     */
    private long lastX;
    private long lastY;
    private long lastZ;
    private final ServerLevel level;
    /**
     * Holds the on-ground flag as of the last full position packet; a change forces another full
     * packet.
     */
    private boolean velocityDirty;

    /**
     * Counts non-passenger updates since the last full position packet; above 400 a full packet is
     * forced.
     */
    private int unchangedTicks;
    private int lastHeadYaw;

    private int ticks;

    private int lastPitchByte;
    private final Entity entity;
    private int lastYawByte;

    private final int updateInterval;
    /**
     * Set while the entity rides something, so the first update after dismounting sends a full
     * position packet.
     */
    private boolean needsTeleport;
    private final boolean sendVelocity;
    private static final int TICK_STEP = 1;

    /**
     * Broadcasts dirty entity data and, for living entities, their dirty attributes; the taken
     * attribute set is cleared after the broadcast.
     */
    private void sendEquipmentAndEffects() {
        EntityDataManager data = entity.getEntityData();
        if(data.isDirty()) {
            broadcast(new EntityDataPacket(entity.getEntityId(), data, false));
        }

        if(entity instanceof LivingEntity) {
            Set<AttributeInstance> dirtyAttributes = ((LivingEntity)entity).getAttributes().takeDirtyAttributes();
            if(!dirtyAttributes.isEmpty()) {
                broadcast(new AttributeSyncPayload(entity.getEntityId(), dirtyAttributes));
            }

            dirtyAttributes.clear();
        }
    }

    /**
     * Rounds the current coordinates into fixed point; only called when a position is sent, so
     * unsent motion keeps adding up.
     */
    private void snapshotPosition() {
        lastX = PositionCodec.toFixedPoint(entity.getX());
        lastY = PositionCodec.toFixedPoint(entity.getY());
        lastZ = PositionCodec.toFixedPoint(entity.getZ());
    }


    public EntityTracker2(ServerLevel level, Entity entity, int updateInterval, boolean sendVelocity, Consumer sender) {
        lastPassengers = Collections.emptyList();
        lastRotation = Vector3.ZERO;
        this.level = level;
        this.sender = sender;
        this.entity = entity;
        this.updateInterval = updateInterval;
        this.sendVelocity = sendVelocity;
        snapshotPosition();
        // Angles become 256 steps per turn, floored: a yaw of 90 gives 64, a yaw of 359 gives 255,
        // which is -1 once cast to a byte.
        lastYawByte = MathUtils.floorFloatToInt(entity.getYaw() * 256.0F / 360.0F);
        lastPitchByte = MathUtils.floorFloatToInt(entity.getPitch() * 256.0F / 360.0F);
        lastHeadYaw = MathUtils.floorFloatToInt(entity.getHeadYaw() * 256.0F / 360.0F);
        // Starts the ground baseline at the current state so the first update does not force a
        // full packet.
        velocityDirty = entity.isOnGround();
    }

    /**
     * Sends to the sender consumer and, when the entity is a player, to that player's own
     * connection as well.
     */
    private void broadcast(Listenable packet) {
        sender.accept(packet);
        if(entity instanceof ServerSidePlayer) {
            ((ServerSidePlayer)entity).connection.send(packet);
        }

    }

    /**
     * Decodes the last snapshot, so it can lag the entity's live position by the movement not yet
     * sent.
     */
    public Vector3 getPosition() {
        return PositionCodec.fromFixedPoint(lastX, lastY, lastZ);
    }

    /**
     * Sends, in order, the spawn packet, the full entity data, attributes, motion, equipment,
     * effects, passenger and vehicle links, and the leash.
     */
    public void sendPairingPackets(Consumer consumer) {
        if(entity.isRemoved()) {
            LOGGER.warn("Fetching packet for removed entity {}", entity);
        }

        Listenable spawnPacket = entity.createSpawnPacket();
        // Resetting the head-yaw baseline here means tick() only sends head turns made after this
        // spawn.
        lastHeadYaw = MathUtils.floorFloatToInt(entity.getHeadYaw() * 256.0F / 360.0F);
        consumer.accept(spawnPacket);
        if(!entity.getEntityData().isEmpty()) {
            consumer.accept(new EntityDataPacket(entity.getEntityId(), entity.getEntityData(), true));
        }

        boolean sendMotion = sendVelocity;
        if(entity instanceof LivingEntity) {
            Collection attributes = ((LivingEntity)entity).getAttributes().getDirtyAttributes();
            if(!attributes.isEmpty()) {
                consumer.accept(new AttributeSyncPayload(entity.getEntityId(), attributes));
            }

            if(((LivingEntity)entity).isFallFlying()) {
                sendMotion = true;
            }
        }

        // The motion baseline becomes the motion sent now, whether or not a motion packet goes
        // out.
        lastRotation = entity.getDeltaMovement();
        // Motion goes out as a separate packet only when the spawn packet is not the generic
        // EntitySpawnData, which carries the velocity itself.
        if(sendMotion && !(spawnPacket instanceof EntitySpawnData)) {
            consumer.accept(new PackedVector(entity.getEntityId(), lastRotation));
        }

        if(entity instanceof LivingEntity) {
            List<Pair<EquipmentSlot, ItemStack>> equipment = Lists.newArrayList();
            EquipmentSlot[] slots = EquipmentSlot.values();

            // Only non-empty slots are listed, each as a copy of the stack.
            for(int i = 0; i < slots.length; ++i) {
                EquipmentSlot slot = slots[i];
                ItemStack stack = ((LivingEntity)entity).getItemBySlot(slot);
                if(!stack.isEmpty()) {
                    equipment.add(Pair.of(slot, stack.copy()));
                }
            }

            if(!equipment.isEmpty()) {
                consumer.accept(new PairListPacket(entity.getEntityId(), equipment));
            }
        }

        if(entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity)entity;
            Iterator effects = living.getActiveEffects().iterator();

            while(effects.hasNext()) {
                MobEffectInstance effect = (MobEffectInstance)effects.next();
                consumer.accept(new CompactEntityEffectPacket(entity.getEntityId(), effect));
            }
        }

        if(!entity.getPassengers().isEmpty()) {
            consumer.accept(new RarityConfig(entity));
        }

        if(entity.isPassenger()) {
            consumer.accept(new RarityConfig(entity.getVehicle()));
        }

        if(entity instanceof EquippedMob) {
            EquippedMob mob = (EquippedMob)entity;
            if(mob.hasLeashHolder()) {
                consumer.accept(new IntPairPacket(mob, mob.getLeashHolder()));
            }
        }

    }

    /**
     * Packets go out through the player's connection before the entity is marked as seen by that
     * player.
     */
    public void startTracking(ServerSidePlayer player) {
        sendPairingPackets((Consumer<Listenable>) player.connection::send);
        entity.startSeenByPlayer(player);
    }

    /**
     * The player receives a packet carrying only this entity's id.
     */
    public void stopTracking(ServerSidePlayer player) {
        entity.stopSeenByPlayer(player);
        player.connection.send(new IntListHolder(new int[]{entity.getEntityId()}));
    }

    public void tick() {
        List<Entity> passengers = entity.getPassengers();
        if(!passengers.equals(lastPassengers)) {
            lastPassengers = passengers;
            sender.accept(new RarityConfig(entity));
        }

        // Item frames refresh map data every 10 ticks for every player in the level; ticks is read
        // before this tick's increment.
        if(entity instanceof ItemFrame && ticks % 10 == 0) {
            ItemFrame frame = (ItemFrame) entity;
            ItemStack stack = frame.getItem();
            if(stack.getItem() instanceof FilledMapItem) {
                Integer mapId = FilledMapItem.getMapId(stack);
                MapItemSavedData mapData = FilledMapItem.findMapState(mapId, level);
                if(mapData != null) {
                    Iterator players = level.getPlayers().iterator();

                    while(players.hasNext()) {
                        ServerSidePlayer player = (ServerSidePlayer)players.next();
                        mapData.updatePlayer(player, stack);
                        Listenable updatePacket = mapData.getUpdatePacket(mapId, player);
                        if(updatePacket != null) {
                            player.connection.send(updatePacket);
                        }
                    }
                }
            }

            sendEquipmentAndEffects();
        }

        // The modulo needs a non-zero updateInterval. Hurt marks and dirty data force an update
        // between intervals.
        if(ticks % updateInterval == 0 || entity.hurtMarked || entity.getEntityData().isDirty()) {
            int yawByte;
            int pitchByte;
            // A passenger's position follows its vehicle, so only rotation is sent; the snapshot
            // still moves and a teleport is requested for later.
            if(entity.isPassenger()) {
                yawByte = MathUtils.floorFloatToInt(entity.getYaw() * 256.0F / 360.0F);
                pitchByte = MathUtils.floorFloatToInt(entity.getPitch() * 256.0F / 360.0F);
                boolean rotated = Math.abs(yawByte - lastYawByte) >= 1 || Math.abs(pitchByte - lastPitchByte) >= 1;
                if(rotated) {
                    sender.accept(new EntityRotatePacket(entity.getEntityId(), (byte) yawByte, (byte) pitchByte, entity.isOnGround()));
                    lastYawByte = yawByte;
                    lastPitchByte = pitchByte;
                }

                snapshotPosition();
                sendEquipmentAndEffects();
                needsTeleport = true;
            } else {
                ++unchangedTicks;
                yawByte = MathUtils.floorFloatToInt(entity.getYaw() * 256.0F / 360.0F);
                pitchByte = MathUtils.floorFloatToInt(entity.getPitch() * 256.0F / 360.0F);
                Vector3 delta = entity.position().subtract(PositionCodec.fromFixedPoint(lastX, lastY, lastZ));
                // The squared offset from the last snapshot must reach this threshold before the
                // move counts.
                boolean moved = delta.lengthSquared() >= 7.62939453125E-6D;
                // Every 60 ticks the position is sent even without movement.
                boolean sendPosition = moved || ticks % 60 == 0;
                boolean sendRotation = Math.abs(yawByte - lastYawByte) >= 1 || Math.abs(pitchByte - lastPitchByte) >= 1;
                Listenable movePacket = null;
                // The first tick sends no move packet, except for arrows.
                if(ticks > 0 || entity instanceof AbstractArrow) {
                    long dx = PositionCodec.toFixedPoint(delta.x);
                    long dy = PositionCodec.toFixedPoint(delta.y);
                    long dz = PositionCodec.toFixedPoint(delta.z);
                    // Relative deltas are cast to short below, so a fixed-point delta outside
                    // -32768..32767 needs a full position packet.
                    boolean outOfRange = dx < -32768L || dx > 32767L || dy < -32768L || dy > 32767L || dz < -32768L || dz > 32767L;
                    if(outOfRange || unchangedTicks > 400 || needsTeleport || velocityDirty != entity.isOnGround()) {
                        velocityDirty = entity.isOnGround();
                        unchangedTicks = 0;
                        movePacket = new PlayerPositionPacket(entity);
                    } else if((!sendPosition || !sendRotation) && !(entity instanceof AbstractArrow)) {
                        if(sendPosition) {
                            movePacket = new FlatBoxPacket(entity.getEntityId(), (short)((int)dx), (short)((int)dy), (short)((int)dz), entity.isOnGround());
                        } else if(sendRotation) {
                            movePacket = new EntityRotatePacket(entity.getEntityId(), (byte) yawByte, (byte) pitchByte, entity.isOnGround());
                        }
                    } else {
                        // Reached when both changed, or for an arrow, which always gets the
                        // combined packet even with no change.
                        movePacket = new BlockBoxPacket(entity.getEntityId(), (short)((int)dx), (short)((int)dy), (short)((int)dz), (byte) yawByte, (byte) pitchByte, entity.isOnGround());
                    }
                }

                if(sendVelocity || entity.hurtMarked || entity instanceof LivingEntity && ((LivingEntity)entity).isFallFlying()) {
                    if(ticks > 0) {
                        Vector3 motion = entity.getDeltaMovement();
                        double motionChange = motion.distanceSquaredTo(lastRotation);
                        // Sends when the motion changed by more than 1.0E-7 squared, or when it
                        // became exactly zero, so a stop is never held back.
                        if(motionChange > 1.0E-7D || motionChange > 0.0D && motion.lengthSquared() == 0.0D) {
                            lastRotation = motion;
                            sender.accept(new PackedVector(entity.getEntityId(), lastRotation));
                        }
                    }
                }

                if(movePacket != null) {
                    sender.accept(movePacket);
                }

                sendEquipmentAndEffects();
                // Baselines advance only for what was sent, so a skipped rotation is still
                // compared against the old bytes next time.
                if(sendPosition) {
                    snapshotPosition();
                }

                if(sendRotation) {
                    lastYawByte = yawByte;
                    lastPitchByte = pitchByte;
                }

                needsTeleport = false;
            }

            // Head yaw is checked on every update, including passengers.
            int headYawByte = MathUtils.floorFloatToInt(entity.getHeadYaw() * 256.0F / 360.0F);
            if(Math.abs(headYawByte - lastHeadYaw) >= 1) {
                sender.accept(new HeadRotatePacket(entity, (byte) headYawByte));
                lastHeadYaw = headYawByte;
            }

            // Clearing the hurt mark here keeps it from forcing updates on the following ticks.
            entity.hurtMarked = false;
        }

        ++ticks;
        // An impulse is broadcast on every tick, outside the update interval, and also reaches the
        // player itself.
        if(entity.hasImpulse) {
            broadcast(new PackedVector(entity));
            entity.hasImpulse = false;
        }

    }
}
