/*
 * Serializes debug data into ExtendedByteBuf payloads and broadcasts them to every player in a
 * ServerLevel under a debug channel id. broadcastPacket is the single send path: it wraps the
 * buffer in a BrandPayload and hands the same packet to each player's connection. writeDebugData
 * writes a living entity's brain as a fixed sequence of fields. getDebugEntries and valueToString
 * turn memory values into readable strings. The reader must take fields in exactly the order they
 * are written.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import io.netty.buffer.Unpooled;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DebugPacketWriter {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Channel ids passed to broadcastPacket; the receiver tells payloads apart by these locations
     * alone.
     */
    private static final ResourceLocation DEBUG_INFO = new ResourceLocation("debug/info");
    private static final ResourceLocation NAMED_VALUES = new ResourceLocation("debug/named_values");

    public static void sendDebugInfo(final ServerLevel serverLevel) {
        // Nothing is written before broadcasting, so debug/info receivers get a zero-length body.
        final ExtendedByteBuf extendedByteBuf = new ExtendedByteBuf(Unpooled.buffer());
        broadcastPacket(serverLevel, extendedByteBuf, DEBUG_INFO);
    }

    public static void ignoreEvent(final PollinatingBee pollinatingBee) {
    }

    // Writes the entity's brain state: inventory, path, trade readiness, activities, memories and points of interest.
    private static void writeDebugData(final LivingEntity livingEntity, final ExtendedByteBuf buf) {
        final Brain brain = livingEntity.getBrain();
        // The value used as gameTime is the level's getSeed() result; getDebugEntries subtracts
        // LAST_TICK memories from it.
        final long gameTime = livingEntity.level.getSeed();
        // Each branch writes exactly one string, so the next field always starts at the same
        // position in the sequence.
        if (livingEntity instanceof InventoryHolder) {
            final ItemContainer inventory = ((InventoryHolder) livingEntity).getInventory();
            buf.writeString(inventory.isEmpty2() ? "" : inventory.toString());
        } else {
            buf.writeString("");
        }
        // A presence flag comes first so the reader knows whether path bytes follow.
        if (brain.hasMemoryValue(MemoryKey.PATH)) {
            buf.writeBoolean(true);
            ((Path3) brain.getMemoryInternal(MemoryKey.PATH).get()).write(buf);
        } else {
            buf.writeBoolean(false);
        }
        if (livingEntity instanceof VillagerEntity) {
            final VillagerEntity villagerEntity = (VillagerEntity) livingEntity;
            buf.writeBoolean(villagerEntity.isReadyForTrade());
        } else {
            buf.writeBoolean(false);
        }
        // Activities are written by name, one string per active activity.
        buf.writeCollection(brain.getActiveActivities(), (BiConsumer<ExtendedByteBuf, Activity>) (writer, activity) -> writer.writeString(activity.getName()));
        // Running tasks are reduced to their toString forms and collected into a Set, so identical
        // strings are written once and their order is not fixed.
        buf.writeCollection((Set) brain.getRunningTasks().stream().map(Object::toString).collect(Collectors.toSet()), (BiConsumer<ExtendedByteBuf, String>) ExtendedByteBuf::writeString);
        buf.writeCollection(getDebugEntries(livingEntity, gameTime), (BiConsumer<ExtendedByteBuf, String>) (writer, text) -> {
            // StringUtils.abbreviate caps each entry at 255 characters; a 300-character entry
            // becomes its first 252 characters plus "...".
            text = StringUtils.abbreviate(text, 255);
            writer.writeString(text);
        });
        if (livingEntity instanceof VillagerEntity) {
            // Each Optional memory goes through Util::toStream and is flattened into the stream,
            // so absent ones add nothing; a home and job site at the same BlockPos give one entry.
            final Set<BlockPos> set = Stream.of(MemoryKey.HOME, MemoryKey.JOB_SITE, MemoryKey.MEETING_POINT).map((key) -> (Optional<GlobalPos>) brain.getMemoryInternal(key)).flatMap(Util::toStream).map(GlobalPos::getPos).collect(Collectors.toSet());
            buf.writeCollection(set, (BiConsumer<ExtendedByteBuf, BlockPos>) ExtendedByteBuf::writeBlockPos);
        } else {
            // A bare varint 0 fills the slot where villagers write a collection, keeping later
            // fields aligned for the reader.
            buf.writeVarInt(0);
        }
        if (livingEntity instanceof VillagerEntity) {
            final Set<BlockPos> set2 = Stream.of(MemoryKey.POTENTIAL_JOB_SITE).map((key) -> (Optional<GlobalPos>) brain.getMemoryInternal(key)).flatMap(Util::toStream).map(GlobalPos::getPos).collect(Collectors.toSet());
            buf.writeCollection(set2, (BiConsumer<ExtendedByteBuf, BlockPos>) ExtendedByteBuf::writeBlockPos);
        } else {
            buf.writeVarInt(0);
        }
        if (livingEntity instanceof VillagerEntity) {
            final PlayerValueTracker gossips = ((VillagerEntity) livingEntity).getGossips();
            final Map entries = gossips.asMap();
            final List<String> list = Lists.newArrayList();
            // One line is produced per player and gossip type, for example "Steve: minor_negative:
            // 5" for a UUID whose name resolves to Steve.
            entries.forEach((BiConsumer<UUID, Object2IntMap>) (uuid, countMap) -> {
                final String name = EntityNames.nameOf(uuid);
                countMap.forEach((gossipType, reputation) -> list.add(name + ": " + gossipType + ": " + reputation));
            });
            buf.writeCollection(list, (BiConsumer<ExtendedByteBuf, String>) ExtendedByteBuf::writeString);
        } else {
            buf.writeVarInt(0);
        }
    }

    public static void onPlaceable(final Level level, final Placeable placeable) {
    }

    public static void sendEmptyInfo(final ServerLevel level, final BlockPos pos) {
        sendNothing(level, pos);
    }

    public static void onStructureStart(final StreamSource streamSource, final StructureStart structureStart) {
    }

    /**
     * Produces one "key path: value" line per brain memory, with "-" for an absent value, sorted
     * so the output does not depend on map iteration order.
     */
    private static List getDebugEntries(final LivingEntity livingEntity, final long gameTime) {
        final Map<MemoryKey<?>, Optional<TimedValue>> memories = livingEntity.getBrain().getMemories();
        final List<String> list = Lists.newArrayList();
        for (final Map.Entry<MemoryKey<?>, Optional<TimedValue>> entry : memories.entrySet()) {
            final MemoryKey<?> key = entry.getKey();
            final Optional<TimedValue> optional = entry.getValue();
            String s;
            if (optional.isPresent()) {
                final TimedValue brainValue = optional.get();
                final Object value = brainValue.getValue();
                if (key == MemoryKey.LAST_TICK) {
                    // Elapsed ticks: with gameTime 1000 and a stored 940 the entry reads "60 ticks
                    // ago".
                    s = gameTime - (long) value + " ticks ago";
                } else if (brainValue.hasTtl()) {
                    // Memories that expire get their remaining time appended, e.g. "Alex (ttl:
                    // 40)".
                    s = valueToString((ServerLevel) livingEntity.level, value) + " (ttl: " + brainValue.getTtl() + ")";
                } else {
                    s = valueToString((ServerLevel) livingEntity.level, value);
                }
            } else {
                s = "-";
            }
            // The label is the path of the memory key's registry id, not the key object's
            // toString.
            list.add(Registries.MEMORY_MODULE.getKey(key).getPath() + ": " + s);
        }
        list.sort(String::compareTo);
        return list;
    }

    public static void onBeehiveUpdate(final Level level, final BlockPos pos, final BlockState state, final BeehiveBlockEntity beehiveBlockEntity) {
    }

    /**
     * Field order is pos, workerCount, label, friendCount; a reader taking them in any other order
     * misreads every later field.
     */
    public static void sendNamedValues(final ServerLevel serverLevel, final BlockPos pos, final String label, final int workerCount, final int friendCount) {
        final ExtendedByteBuf extendedByteBuf = new ExtendedByteBuf(Unpooled.buffer());
        extendedByteBuf.writeBlockPos(pos);
        extendedByteBuf.writeInt(workerCount);
        extendedByteBuf.writeString(label);
        extendedByteBuf.writeInt(friendCount);
        broadcastPacket(serverLevel, extendedByteBuf, NAMED_VALUES);
    }

    public static void sendStatusInfo(final ServerLevel level, final BlockPos pos) {
        sendNothing(level, pos);
    }

    public static void sendCollectionInfo(final ServerLevel serverLevel, final Collection collection) {
    }

    private static void broadcastPacket(final ServerLevel serverLevel, final ExtendedByteBuf extendedByteBuf, final ResourceLocation resourceLocation) {
        // A single payload object is built and the same instance is sent to every player in the
        // level.
        final BrandPayload clientboundCustomPayloadPacket = new BrandPayload(resourceLocation, extendedByteBuf);
        for (final Object player : serverLevel.getPlayers()) {
            ((ServerSidePlayer) player).connection.send(clientboundCustomPayloadPacket);
        }
    }

    private static void sendNothing(final ServerLevel serverPlayer, final BlockPos pos) {
    }

    /**
     * Unwraps values recursively until a plain object is reached: UUIDs become the entity they
     * look up, trackers and holders yield what they wrap, and collections are rendered element by
     * element.
     */
    private static String valueToString(final ServerLevel level, @Nullable final Object value) {
        if (value == null) {
            return "-";
        }
        if (value instanceof UUID) {
            // If the UUID lookup yields null, the recursive call returns "-" through the null
            // check.
            return valueToString(level, level.getEntityByUuid((UUID) value));
        }
        // This test comes before the Nameable one, so living entities get EntityNames.nameOf
        // instead of their display name.
        if (value instanceof LivingEntity) {
            final Entity entity = (Entity) value;
            return EntityNames.nameOf(entity);
        }
        if (value instanceof Nameable) {
            return ((Nameable) value).getDisplayName().getString();
        }
        if (value instanceof SpawnEntry) {
            final SpawnEntry weightedEntry = (SpawnEntry) value;
            return valueToString(level, weightedEntry.getProvider());
        }
        if (value instanceof EntityTracker3) {
            final EntityTracker3 entityPositionSource = (EntityTracker3) value;
            return valueToString(level, entityPositionSource.getEntity());
        }
        if (value instanceof GlobalPos) {
            final GlobalPos globalPos = (GlobalPos) value;
            // Only the BlockPos is kept; the recursion then falls through to its toString.
            return valueToString(level, globalPos.getPos());
        }
        if (value instanceof BlockPosTracker) {
            final BlockPosTracker positionSource = (BlockPosTracker) value;
            return valueToString(level, positionSource.getContainerState());
        }
        if (value instanceof EntityHolder) {
            final EntityHolder pair = (EntityHolder) value;
            final Entity entity2 = pair.getDelegate();
            // With no delegate, the holder's own toString is used instead of recursing.
            return (entity2 == null) ? value.toString() : valueToString(level, entity2);
        }
        if (!(value instanceof Collection)) {
            return value.toString();
        }
        // Collections print in list form, e.g. a set of two UUIDs for named entities becomes
        // "[Alex, Steve]".
        final List<String> list = Lists.newArrayList();
        for (final Object object : (Collection) value) {
            list.add(valueToString(level, object));
        }
        return list.toString();
    }

    public static void onMobPath(final Level level, final EquippedMob equippedMob, @Nullable final Path3 path, final float minProgress) {
    }

    public static void onHandUse(final Level level, final Hand hand, final BlockPos pos) {
    }

    public static void onBlockUpdate(final Level level, final BlockPos pos) {
    }

    public static void onColumnUpdate(final ServerLevel serverLevel, final ColumnPos pos) {
    }

    public static void onGoalSelectorUpdate(final Level level, final EquippedMob equippedMob, final GoalManager goalSelector) {
        if (level instanceof ServerLevel) {
        }
    }

    public static void sendEmptyStatus(final ServerLevel level, final BlockPos pos) {
        sendNothing(level, pos);
    }

    public static void onLivingEntityUpdate(final LivingEntity livingEntity) {
    }
}
