/*
 * Keeps the raids of one server level in a map keyed by id, with an id counter and a tick count
 * that are saved and restored alongside them. createOrExtendRaid centres a raid on nearby occupied
 * points of interest, reuses the raid already at that spot or makes a new one, and registers it
 * while unstarted. tick stops every raid while the disable-raids rule is set, drops finished ones,
 * advances the rest and marks the data dirty at least every 200 ticks.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class RaidManager extends SavedData {
   private int tickCount;
   private final ServerLevel level;
   private static final String DATA_NAME = "raids";
   private int nextAvailableId;
   /**
    * Filled by load and createOrExtendRaid, and pruned by tick once a raid is over.
    */
   private final Map raids = Maps.newHashMap();

   @Override
   public CompoundTag writeExtra(CompoundTag tag) {
      tag.putInt("NextAvailableID", this.nextAvailableId);
      tag.putInt("Tick", this.tickCount);
      // Each raid writes itself into its own compound, and the list of these is stored under
      // "Raids", the key load reads back.
      ListTag listTag = new ListTag();

      Iterator iterator;
      iterator = this.raids.values().iterator();
      while(iterator.hasNext()) {
         FireworkSite raid = (FireworkSite)iterator.next();
         CompoundTag raidTag = new CompoundTag();
         raid.writeExtra(raidTag);
         listTag.add(raidTag);
      }

      tag.put("Raids", listTag);
      return tag;
   }

   public static RaidManager load(ServerLevel level, CompoundTag tag) {
      RaidManager raids = new RaidManager(level);
      // Restoring the counter keeps newly generated ids from repeating ids that were already
      // saved.
      raids.nextAvailableId = tag.getInt("NextAvailableID");
      raids.tickCount = tag.getInt("Tick");
      ListTag listTag = tag.getList("Raids", 10);

      for(int i = 0; i < listTag.size(); ++i) {
         CompoundTag compoundTag = listTag.getCompound(i);
         FireworkSite raid = new FireworkSite(level, compoundTag);
         // Raids are keyed by their own saved id, so two saved raids with the same id leave only
         // the later one in the map.
         raids.raids.put(raid.getId(), raid);
      }

      return raids;
   }

   private FireworkSite getOrCreateRaid(ServerLevel level, BlockPos pos) {
      FireworkSite raid = level.getRaidAt(pos);
      // A raid already at pos is returned even if this map lacks it; a new raid takes the next id
      // but is not put in the map here, which createOrExtendRaid does.
      return raid != null ? raid : new FireworkSite(this.generateId(), level, pos);
   }

   private int generateId() {
      // Pre-increment: in a fresh manager the counter starts at 1, so the first generated id is 2.
      return ++this.nextAvailableId;
   }

   public FireworkSite getRaid(int id) {
      return (FireworkSite)this.raids.get(id);
   }

   public static boolean canJoinRaid(AbstractRaider raider, FireworkSite raid) {
      if (raider == null || raid == null || raid.getLevel() == null) {
         return false;
      } else {
         // Joining needs a live, willing raider that has spent at most 2400 ticks outside a raid
         // and is in the raid's dimension; any null input gives false.
         return raider.isAlive() && raider.canJoinRaid() && raider.getTicksOutsideRaid() <= 2400 && raider.level.getDimension() == raid.getLevel().getDimension();
      }
   }

   @Nullable
   public FireworkSite findNearestRaid(BlockPos pos, int i) {
      FireworkSite nearest = null;
      // i is compared with squared distances, so passing 100 accepts active raids within 10
      // blocks; the closest wins, and null is returned when none qualifies.
      double nearestDistance = (double)i;

      for (FireworkSite raid : (Collection<FireworkSite>) this.raids.values()) {
         double distance = raid.getCenter().distSqr(pos);
         if (raid.isActive() && distance < nearestDistance) {
            nearest = raid;
            nearestDistance = distance;
         }
      }

      return nearest;
   }

   @Nullable
   public FireworkSite createOrExtendRaid(ServerSidePlayer player) {
      // Spectators, the disable-raids rule and dimensions without raids all return null without
      // changing anything.
      if (player.isSpectator()) {
         return null;
      } else if (this.level.getWorldData().getBoolean(GameRules.disableRaids)) {
         return null;
      } else if (!player.level.getDimension().hasRaids()) {
         return null;
      } else {
         BlockPos blockPos = player.getBlockPos();
         // Collects occupied points of interest of any type within 64 of the player's position.
         List list = (List)this.level.getPoiManager().getPoisInRadius(PoiType.ALWAYS_TRUE, blockPos, 64, SlotFilter.IS_OCCUPIED).collect(Collectors.toList());
         int i = 0;
         Vector3 vec3 = Vector3.ZERO;

         // The raid is centred on the average position of the nearby occupied points of interest.
         Iterator iterator;
         for(iterator = list.iterator(); iterator.hasNext(); ) {
            TicketHolder pointOfInterest = (TicketHolder)iterator.next();
            BlockPos poiPos = pointOfInterest.getPos();
            double x = (double)poiPos.getX();
            double y = (double)poiPos.getY();
            int z = poiPos.getZ();
            ++i;
            vec3 = vec3.add(x, y, (double)z);
         }

         BlockPos center;
         if (i > 0) {
            // Example: occupied points at x 0 and x 10 give i = 2 and an average x of 5; with no
            // points, the player's own position becomes the centre.
            vec3 = vec3.scale(1.0D / (double)i);
            center = new BlockPos(vec3);
         } else {
            center = blockPos;
         }

         FireworkSite raid = this.getOrCreateRaid(player.getLevel(), center);
         boolean isFresh;
         // An unstarted raid is registered if needed and accepts the player; a started one still
         // does while it has groups left to spawn.
         if (!raid.isStarted()) {
            if (!this.raids.containsKey(raid.getId())) {
               this.raids.put(raid.getId(), raid);
            }

            isFresh = true;
         } else if (raid.getGroupsSpawned() < raid.getNumGroups()) {
            isFresh = true;
         } else {
            // Once every group has spawned, the effect is still removed and the packet sent, but
            // the player is not added.
            player.removeEffect(Effects.BAD_OMEN);
            player.connection.send(new SlotRef(player, (byte)43));
            isFresh = false;
         }

         if (isFresh) {
            raid.addPlayer(player);
            player.removeEffect(Effects.BAD_OMEN);
            player.connection.send(new SlotRef(player, (byte)43));
            // The stat and trigger fire only if the raid is not finished.
            if (!raid.isFinished()) {
               player.awardStat(Stat.RAID_TRIGGER);
               CriteriaTriggers.voluntaryExile.trigger(player);
            }
         }

         // Reached on every non-null path, including when the player was not added.
         this.markDirty();
         return raid;
      }
   }

   public static String getFileId(SoundSet type) {
      // The name is "raids" followed by the type's id.
      return "raids" + type.getId();
   }

   public RaidManager(ServerLevel level) {
      this.level = level;
      this.nextAvailableId = 1;
      // A new manager is marked dirty from the start.
      this.markDirty();
   }

   public void tick() {
      ++this.tickCount;
      Iterator iterator = this.raids.values().iterator();

      while(iterator.hasNext()) {
         FireworkSite raid = (FireworkSite)iterator.next();
         // The rule is checked per raid, so while it is set each raid is stopped before its isOver
         // check in the same pass.
         if (this.level.getWorldData().getBoolean(GameRules.disableRaids)) {
            raid.stop();
         }

         if (raid.isOver()) {
            // Removing through the iterator lets the map shrink during the loop without a
            // ConcurrentModificationException.
            iterator.remove();
            this.markDirty();
         } else {
            raid.tick();
         }
      }

      // Besides removals, this marks the data dirty every 200 ticks so the advancing tick count
      // gets saved.
      if (this.tickCount % 200 == 0) {
         this.markDirty();
      }

      // Debug info is sent with the raids left after this pass's removals.
      DebugPacketWriter.sendCollectionInfo(this.level, this.raids.values());
   }
}
