/*
 * Tracks and drives the dragon boss fight around the island at the origin, from a CompoundTag
 * loaded in the constructor and written back by saveData. tick runs each server tick: it refreshes
 * boss-bar watchers, keeps the chunks around (0,0) loaded while anyone watches, and, once the
 * 17x17 chunk area is ticking, runs a one-time legacy scan, advances any respawn animation, and
 * periodically looks for the dragon and recounts crystals. Events such as dragon death, crystal
 * damage and health changes arrive through the public callbacks and update the same shared flags.
 * The exit portal position and the shuffled gateway list are found or created lazily and
 * persisted.
 */
package com.prisavo.client;

import com.google.common.collect.ContiguousSet;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Lists;
import com.google.common.collect.Range;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EndDragonFight {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final int SEARCH_INTERVAL = 1200;
   public static final int GATEWAY_EVENT = 9;
   private static final int CRYSTAL_UPDATE_INTERVAL = 100;
   private static final int TIME_BETWEEN_PLAYER_SCANS = 20;
   private static final int GATEWAY_COUNT = 20;
   /**
    * Built in the static block from IS_ALIVE and an isWithinRange test centred on (0,128,0) with
    * 192; selects the players shown the boss bar.
    */
   private static final Predicate playerPredicate;
   private final ObservableState bossEvent;
   private final ServerLevel level;
   public static final int DRAGON_SPAWN_Y = 128;
   private static final int GATEWAY_RING_RADIUS = 96;
   private static final int CHUNK_RADIUS = 8;
   /**
    * Remaining gateway indices 0..19; spawnNewGateway consumes them from the end, so each index is
    * used at most once.
    */
   private final List gateways;
   private boolean dragonKilled;
   private boolean previouslyKilled;
   /**
    * True until the legacy scan has run once with chunks ticking; persisted so the scan is not
    * repeated after a reload.
    */
   private boolean needsStateScanning;
   private UUID dragonUuid;
   private BlockPos exitPortalPos;
   private int ticksSinceDragonSeen;
   private int crystalsAlive;
   private int ticksSinceCrystalUpdate;
   private int ticksSinceSearch;
   private final PatternMatcher portalStructure;
   /**
    * Not saved: after a reload the stage is restored as START with this list null, which tick
    * detects and handles.
    */
   private List respawnCrystals;
   private RespawnStage respawnStage;
   private int respawnTicks;

   /**
    * Starts needsStateScanning as true unless the tag says otherwise, and falls back to defaults
    * for any missing key.
    */
   public EndDragonFight(ServerLevel level, long seed, CompoundTag tag) {
      this.bossEvent = (new ObservableState(new TranslatableComponent("entity.minecraft.ender_dragon"), BossBarColor.PINK, BossBarOverlay.PROGRESS)).setFlagB(true).setFlagC(true);
      this.gateways = Lists.newArrayList();
      this.needsStateScanning = true;
      this.level = level;
      if (tag.contains("NeedsStateScanning")) {
         this.needsStateScanning = tag.getBoolean("NeedsStateScanning");
      }

      // Without the DragonKilled key the fight is treated as already won and previously won, so no
      // dragon is spawned from this tag alone.
      if (tag.hasTagType("DragonKilled", 99)) {
         if (tag.hasUUID("Dragon")) {
            this.dragonUuid = tag.getUUID("Dragon");
         }

         this.dragonKilled = tag.getBoolean("DragonKilled");
         this.previouslyKilled = tag.getBoolean("PreviouslyKilled");
         if (tag.getBoolean("IsRespawning")) {
            this.respawnStage = RespawnStage.START;
         }

         if (tag.hasTagType("ExitPortalLocation", 10)) {
            this.exitPortalPos = NbtUtils.readBlockPos(tag.getCompound("ExitPortalLocation"));
         }
      } else {
         this.dragonKilled = true;
         this.previouslyKilled = true;
      }

      // Gateway indices are read as ints in stored order, keeping the consumption order from the
      // last save.
      if (tag.hasTagType("Gateways", 9)) {
         ListTag gatewayList = tag.getList("Gateways", 3);
         int index = 0;

         int size;
         for(size = gatewayList.size(); index < size; ++index) {
            this.gateways.add(gatewayList.getInt(index));
         }
      } else {
         // Fresh worlds get indices 0 to 19, shuffled with the world seed so every world with the
         // same seed uses the same gateway order.
         this.gateways.addAll(ContiguousSet.create(Range.closedOpen(0, 20), DiscreteDomain.integers()));
         Collections.shuffle(this.gateways, new Random(seed));
      }

      // Matches the bedrock frame of the exit portal as five 7x7 layers; only '#' cells are
      // constrained, every space accepts any block.
      this.portalStructure = PatternBuilder.start().aisle("       ", "       ", "       ", "   #   ", "       ", "       ", "       ").aisle("       ", "       ", "       ", "   #   ", "       ", "       ", "       ").aisle("       ", "       ", "       ", "   #   ", "       ", "       ", "       ").aisle("  ###  ", " #   # ", "#     #", "#  #  #", "#     #", " #   # ", "  ###  ").aisle("       ", "  ###  ", " ##### ", " ##### ", " ##### ", "  ###  ", "       ").where('#', CachedLookup.stateFilter(MatchingStatePredicate.of(Blocks2.BEDROCK))).build();
   }

   public void tick() {
      this.bossEvent.setEnabled(!this.dragonKilled);
      // Watchers are refreshed every 20 ticks, i.e. once per second at the usual 20 ticks per
      // second.
      if (++this.ticksSinceSearch >= 20) {
         this.updateBossBarPlayers();
         this.ticksSinceSearch = 0;
      }

      boolean chunksTicking;
      if (!this.bossEvent.getWatchers().isEmpty()) {
         // The ticket at column (0,0) keeps the arena loaded only while the boss bar has at least
         // one watcher; otherwise it is removed below.
         this.level.getChunkManager().addTicket(TicketType.dragon, new ColumnPos(0, 0), 9, Singleton.INSTANCE);
         chunksTicking = this.areChunksTicking();
         // The legacy scan needs the chunk area fully ticking, so it is retried on later ticks
         // until that holds.
         if (this.needsStateScanning && chunksTicking) {
            this.checkLegacyDragonFight();
            this.needsStateScanning = false;
         }

         if (this.respawnStage != null) {
            // A respawn restored from disk has no crystal list; clearing the stage and re-running
            // the crystal check rebuilds it from the crystals actually standing.
            if (this.respawnCrystals == null && chunksTicking) {
               this.respawnStage = null;
               this.checkCrystalsAndRespawn();
            }

            this.respawnStage.tick(this.level, this, this.respawnCrystals, this.respawnTicks++, this.exitPortalPos);
         }

         if (!this.dragonKilled) {
            // A missing UUID forces an immediate search; otherwise the dragon is searched for
            // after 1200 ticks without a health update resetting the counter.
            if ((this.dragonUuid == null || ++this.ticksSinceDragonSeen >= 1200) && chunksTicking) {
               this.findOrSpawnDragon();
               this.ticksSinceDragonSeen = 0;
            }

            if (++this.ticksSinceCrystalUpdate >= 100 && chunksTicking) {
               this.updateCrystalCount();
               this.ticksSinceCrystalUpdate = 0;
            }
         }
      } else {
         this.level.getChunkManager().removeTicket(TicketType.dragon, new ColumnPos(0, 0), 9, Singleton.INSTANCE);
      }

   }

   /**
    * Ignores any dragon other than the tracked one; each update both sets the bar's fill fraction
    * and marks the dragon as recently seen.
    */
   public void updateDragonHealth(EnderDragon dragon) {
      if (dragon.getUUID().equals(this.dragonUuid)) {
         this.bossEvent.setRate(dragon.getHealth() / dragon.getMaxHealth());
         this.ticksSinceDragonSeen = 0;
         if (dragon.hasCustomName()) {
            this.bossEvent.setValue(dragon.getDisplayName());
         }
      }

   }

   /**
    * Derives state from the world itself: a portal block entity means an earlier kill, and an
    * existing dragon is adopted unless there was no portal, in which case it is discarded.
    */
   private void checkLegacyDragonFight() {
      LOGGER.info("Scanning for legacy world dragon fight...");
      boolean hasPortal = this.hasLegacyPortal();
      if (hasPortal) {
         LOGGER.info("Found that the dragon has been killed in this world already.");
         this.previouslyKilled = true;
      } else {
         LOGGER.info("Found that the dragon has not yet been killed in this world.");
         this.previouslyKilled = false;
         if (this.findExitPortal() == null) {
            this.spawnExitPortal(false);
         }
      }

      List dragons = this.level.getDragons();
      if (dragons.isEmpty()) {
         this.dragonKilled = true;
      } else {
         EnderDragon dragon = (EnderDragon)dragons.get(0);
         this.dragonUuid = dragon.getUUID();
         LOGGER.info("Found that there's a dragon still alive ({})", dragon);
         this.dragonKilled = false;
         if (!hasPortal) {
            LOGGER.info("But we didn't have a portal, let's remove it.");
            dragon.discard();
            this.dragonUuid = null;
         }
      }

      // A world whose dragon was never killed must still have one, so dragonKilled is cleared and
      // tick will spawn it through findOrSpawnDragon.
      if (!this.previouslyKilled && this.dragonKilled) {
         this.dragonKilled = false;
      }

   }

   private EnderDragon spawnNewDragon() {
      // The chunk at the spawn point is loaded first so the new entity can be added at (0,128,0).
      this.level.loadChunkAt(new BlockPos(0, 128, 0));
      EnderDragon dragon = (EnderDragon)EntityType.ENDER_DRAGON.create(this.level);
      dragon.getPhaseManager().setPhase(DragonPhase.HOLDING_PATTERN);
      dragon.moveTo(0.0D, 128.0D, 0.0D, this.level.random.nextFloat() * 360.0F, 0.0F);
      this.level.addFreshEntity(dragon);
      this.dragonUuid = dragon.getUUID();
      return dragon;
   }

   /**
    * Only acts after a kill and when no respawn is running; a crystal must stand at each
    * horizontal direction for startRespawn to run.
    */
   public void checkCrystalsAndRespawn() {
      if (this.dragonKilled && this.respawnStage == null) {
         BlockPos portalPos = this.exitPortalPos;
         // An unknown portal position is resolved by searching, and a fresh active portal is built
         // if none exists; either path fills exitPortalPos.
         if (portalPos == null) {
            LOGGER.debug("Tried to respawn, but need to find the portal first.");
            PatternMatch portal = this.findExitPortal();
            if (portal == null) {
               LOGGER.debug("Couldn't find a portal, so we made one.");
               this.spawnExitPortal(true);
            } else {
               LOGGER.debug("Found the exit portal & saved its location for next time.");
            }

            portalPos = this.exitPortalPos;
         }

         List crystals = Lists.newArrayList();
         // Crystals are looked for two blocks out in each horizontal direction from the block
         // above the portal.
         BlockPos abovePortal = portalPos.up(1);
         Iterator iterator = Direction2DSet.HORIZONTAL.iterator();

         while(iterator.hasNext()) {
            Direction3 direction = (Direction3)iterator.next();
            List found = this.level.getEntitiesOfClass(BeamTowerEntity.class, new BoundingBox(abovePortal.offsetInDirection(direction, 2)));
            // One empty direction aborts the whole attempt; nothing is started and no state
            // changes.
            if (found.isEmpty()) {
               return;
            }

            crystals.addAll(found);
         }

         LOGGER.debug("Found all crystals, respawning dragon.");
         this.startRespawn(crystals);
      }

   }

   /**
    * Damage to a crystal of the running respawn cancels it and rebuilds an active portal; any
    * other crystal only triggers a recount and is forwarded to the tracked dragon.
    */
   public void onCrystalDamaged(BeamTowerEntity crystal, DamageSource source) {
      if (this.respawnStage != null && this.respawnCrystals.contains(crystal)) {
         LOGGER.debug("Aborting respawn sequence");
         this.respawnStage = null;
         this.respawnTicks = 0;
         this.resetCrystals();
         this.spawnExitPortal(true);
      } else {
         this.updateCrystalCount();
         Entity entity = this.level.getEntityByUuid(this.dragonUuid);
         if (entity instanceof EnderDragon) {
            ((EnderDragon)entity).onCrystalDestroyed(crystal, crystal.getBlockPos(), source);
         }

      }
   }

   /**
    * Sums the crystals found inside the bounds of every zone from IslandFeature.getOrLoadIslands;
    * the count also resets the periodic update timer.
    */
   private void updateCrystalCount() {
      this.ticksSinceCrystalUpdate = 0;
      this.crystalsAlive = 0;

      GuardZone zone;
      for(Iterator iterator = IslandFeature.getOrLoadIslands(this.level).iterator(); iterator.hasNext(); this.crystalsAlive += this.level.getEntitiesOfClass(BeamTowerEntity.class, zone.getBounds()).size()) {
         zone = (GuardZone)iterator.next();
      }

      LOGGER.debug("Found {} end crystals still alive", this.crystalsAlive);
   }

   /**
    * Scans the block entities of chunks -8..8 on both axes and returns on the first YAxisMatcher.
    */
   private boolean hasLegacyPortal() {
      for(int chunkX = -8; chunkX <= 8; ++chunkX) {
         for(int chunkZ = -8; chunkZ <= 8; ++chunkZ) {
            WorldChunk chunk = this.level.getChunkImmediate(chunkX, chunkZ);
            Iterator iterator = chunk.getBlockEntities().values().iterator();

            while(iterator.hasNext()) {
               BlockEntity blockEntity = (BlockEntity)iterator.next();
               if (blockEntity instanceof YAxisMatcher) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Adopts the first existing dragon when one is present instead of spawning a second.
    */
   private void findOrSpawnDragon() {
      List dragons = this.level.getDragons();
      if (dragons.isEmpty()) {
         LOGGER.debug("Haven't seen the dragon, respawning it");
         this.spawnNewDragon();
      } else {
         LOGGER.debug("Haven't seen our dragon, but found another one to use.");
         this.dragonUuid = ((EnderDragon)dragons.get(0)).getUUID();
      }

   }

   public boolean isPreviouslyKilled() {
      return this.previouslyKilled;
   }

   /**
    * Removes every bedrock and end portal block of each portal the pattern finds, looping until
    * findExitPortal finds none, then places an inactive portal and starts the stage sequence at
    * START.
    */
   private void startRespawn(List crystals) {
      if (this.dragonKilled && this.respawnStage == null) {
         for(PatternMatch portal = this.findExitPortal(); portal != null; portal = this.findExitPortal()) {
            for(int x = 0; x < this.portalStructure.getWidth(); ++x) {
               for(int y = 0; y < this.portalStructure.getHeight(); ++y) {
                  for(int z = 0; z < this.portalStructure.getDepth(); ++z) {
                     CachedLookup block = portal.getBlock(x, y, z);
                     if (block.getState().is(Blocks2.BEDROCK) || block.getState().is(Blocks2.END_PORTAL)) {
                        this.level.setBlockAndUpdate(block.getPos(), Blocks2.AIR.defaultBlockState());
                     }
                  }
               }
            }
         }

         this.respawnStage = RespawnStage.START;
         this.respawnTicks = 0;
         this.spawnExitPortal(false);
         this.respawnCrystals = crystals;
      }

   }

   /**
    * First tries the pattern at each YAxisMatcher block entity in chunks -8..8, then scans the
    * column at VineSpreader.ORIGIN from the surface down to the minimum Y; the first match wins
    * and records exitPortalPos only if it is still unknown.
    */
   @Nullable
   private PatternMatch findExitPortal() {
      for(int chunkX = -8; chunkX <= 8; ++chunkX) {
         for(int chunkZ = -8; chunkZ <= 8; ++chunkZ) {
            WorldChunk chunk = this.level.getChunkImmediate(chunkX, chunkZ);
            Iterator iterator = chunk.getBlockEntities().values().iterator();

            while(iterator.hasNext()) {
               BlockEntity blockEntity = (BlockEntity)iterator.next();
               if (blockEntity instanceof YAxisMatcher) {
                  PatternMatch portal = this.portalStructure.find(this.level, blockEntity.getPos());
                  if (portal != null) {
                     BlockPos portalPos = portal.getBlock(3, 3, 3).getPos();
                     if (this.exitPortalPos == null) {
                        this.exitPortalPos = portalPos;
                     }

                     return portal;
                  }
               }
            }
         }
      }

      // The downward column scan can return null after checking every Y from the surface to
      // getMinY.
      int topY = this.level.getHeightmapPos(Heightmap.WORLD_SURFACE, VineSpreader.ORIGIN).getY();

      // Scan the column at the island origin downwards for the portal structure
      for(int y = topY; y >= this.level.getMinY(); --y) {
         PatternMatch portal = this.portalStructure.find(this.level, new BlockPos(VineSpreader.ORIGIN.getX(), y, VineSpreader.ORIGIN.getZ()));
         if (portal != null) {
            if (this.exitPortalPos == null) {
               this.exitPortalPos = portal.getBlock(3, 3, 3).getPos();
            }

            return portal;
         }
      }

      return null;
   }

   /**
    * Requires every chunk in the 17x17 area to be loaded as a full WorldChunk at TICKING level or
    * above; one failing chunk returns false.
    */
   private boolean areChunksTicking() {
      for(int chunkX = -8; chunkX <= 8; ++chunkX) {
         for(int chunkZ = -8; chunkZ <= 8; ++chunkZ) {
            ChunkData2 chunk = this.level.getChunk(chunkX, chunkZ, ChunkStatus.full, false);
            if (!(chunk instanceof WorldChunk)) {
               return false;
            }

            LoadLevel loadLevel = ((WorldChunk)chunk).getChunkStatus();
            if (!loadLevel.isAtLeast(LoadLevel.TICKING)) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * The active flag is passed to VineSpreader; a known exitPortalPos is reused, so rebuilds land
    * on the same spot.
    */
   private void spawnExitPortal(boolean active) {
      VineSpreader podium = new VineSpreader(active);
      if (this.exitPortalPos == null) {
         // Starts one block under the motion-blocking surface at the origin and steps down through
         // bedrock, stopping at the minimum build height.
         this.exitPortalPos = this.level.getHeightmapPos(Heightmap.MOTION_BLOCKING, VineSpreader.ORIGIN).down();

         while(this.level.getBlockState(this.exitPortalPos).is(Blocks2.BEDROCK) && this.exitPortalPos.getY() > this.level.getMinBuildHeight()) {
            this.exitPortalPos = this.exitPortalPos.down();
         }
      }

      podium.wrap(DefaultedElements.defaultKind).place(this.level, this.level.getChunkManager().getGenerator(), new Random(), this.exitPortalPos);
   }

   private void spawnEndGateway(BlockPos pos) {
      this.level.levelEvent(3000, pos, 0);
      Features.END_GATEWAY.place(this.level, this.level.getChunkManager().getGenerator(), new Random(), pos);
   }

   private void spawnNewGateway() {
      if (!this.gateways.isEmpty()) {
         int gatewayIndex = (Integer)this.gateways.remove(this.gateways.size() - 1);
         // Gateways sit on a ring of radius 96 around the island center
         int x = MathUtils.floor(96.0D * Math.cos(2.0D * (-3.141592653589793D + 0.15707963267948966D * (double)gatewayIndex)));
         // Each index adds pi/20 before doubling, i.e. 18 degrees, so 20 indices cover the full
         // circle; index 0 gives angle -2pi and position (96, 75, 0).
         int z = MathUtils.floor(96.0D * Math.sin(2.0D * (-3.141592653589793D + 0.15707963267948966D * (double)gatewayIndex)));
         this.spawnEndGateway(new BlockPos(x, 75, z));
      }

   }

   /**
    * Only the tracked dragon counts; the bar is emptied and hidden, an active portal and one new
    * gateway are placed.
    */
   public void onDragonDeath(EnderDragon dragon) {
      if (dragon.getUUID().equals(this.dragonUuid)) {
         this.bossEvent.setRate(0.0F);
         this.bossEvent.setEnabled(false);
         this.spawnExitPortal(true);
         this.spawnNewGateway();
         // The egg is placed on the surface above the origin only for the first kill, because
         // previouslyKilled is set just after.
         if (!this.previouslyKilled) {
            this.level.setBlockAndUpdate(this.level.getHeightmapPos(Heightmap.WORLD_SURFACE, VineSpreader.ORIGIN), Blocks2.DRAGON_EGG.defaultBlockState());
         }

         this.previouslyKilled = true;
         this.dragonKilled = true;
      }

   }

   /**
    * Adds every player matching playerPredicate, then removes every current watcher not in that
    * set, so the bar follows players entering or leaving the area.
    */
   private void updateBossBarPlayers() {
      Set nearbyPlayers = Sets.newHashSet();
      Iterator iterator = this.level.getPlayers(playerPredicate).iterator();

      while(iterator.hasNext()) {
         ServerSidePlayer player = (ServerSidePlayer)iterator.next();
         this.bossEvent.addWatcher(player);
         nearbyPlayers.add(player);
      }

      Set farPlayers = Sets.newHashSet(this.bossEvent.getWatchers());
      farPlayers.removeAll(nearbyPlayers);
      iterator = farPlayers.iterator();

      while(iterator.hasNext()) {
         ServerSidePlayer player = (ServerSidePlayer)iterator.next();
         this.bossEvent.removeWatcher(player);
      }

   }

   /**
    * Clears the bottom flag and beam target of every crystal within each island zone, as done when
    * a respawn is aborted.
    */
   public void resetCrystals() {
      Iterator zoneIterator = IslandFeature.getOrLoadIslands(this.level).iterator();

      while(zoneIterator.hasNext()) {
         GuardZone zone = (GuardZone)zoneIterator.next();
         Iterator crystalIterator = this.level.getEntitiesOfClass(BeamTowerEntity.class, zone.getBounds()).iterator();

         while(crystalIterator.hasNext()) {
            BeamTowerEntity crystal = (BeamTowerEntity)crystalIterator.next();
            crystal.setShowBottom(false);
            crystal.setBeamTarget((BlockPos)null);
         }
      }

   }

   /**
    * Writes the same keys the constructor reads; the respawn is stored only as a boolean, without
    * its stage or crystals.
    */
   public CompoundTag saveData() {
      CompoundTag tag = new CompoundTag();
      tag.putBoolean("NeedsStateScanning", this.needsStateScanning);
      if (this.dragonUuid != null) {
         tag.putUUID("Dragon", this.dragonUuid);
      }

      tag.putBoolean("DragonKilled", this.dragonKilled);
      tag.putBoolean("PreviouslyKilled", this.previouslyKilled);
      tag.putBoolean("IsRespawning", this.respawnStage != null);
      if (this.exitPortalPos != null) {
         tag.put("ExitPortalLocation", NbtUtils.writeBlockPos(this.exitPortalPos));
      }

      ListTag gatewayList = new ListTag();

      int gatewayIndex;
      for(Iterator iterator = this.gateways.iterator(); iterator.hasNext(); gatewayList.add(IntTag.of(gatewayIndex))) {
         gatewayIndex = (Integer)iterator.next();
      }

      tag.put("Gateways", gatewayList);
      return tag;
   }

   /**
    * Throws when no respawn is running; switching stage always restarts the stage tick counter at
    * 0.
    */
   public void setRespawnStage(RespawnStage stage) {
      if (this.respawnStage == null) {
         throw new IllegalStateException("Dragon respawn isn't in progress, can't skip ahead in the animation.");
      } else {
         this.respawnTicks = 0;
         // Reaching END finishes the respawn: a new dragon is spawned and the SUMMONED_ENTITY
         // trigger fires for every current boss-bar watcher.
         if (stage == RespawnStage.END) {
            this.respawnStage = null;
            this.dragonKilled = false;
            EnderDragon dragon = this.spawnNewDragon();
            Iterator iterator = this.bossEvent.getWatchers().iterator();

            while(iterator.hasNext()) {
               ServerSidePlayer player = (ServerSidePlayer)iterator.next();
               CriteriaTriggers.SUMMONED_ENTITY.trigger(player, dragon);
            }
         } else {
            this.respawnStage = stage;
         }

      }
   }

   /**
    * Value from the last updateCrystalCount call, not a live count.
    */
   public int getCrystalsAlive() {
      return this.crystalsAlive;
   }

   /**
    * The crystals still standing, under the name the dragon's path phase reads them by.
    */
   public int getCount() {
      return this.getCrystalsAlive();
   }

   /** The crystals still standing, under the name the wander phase reads them by. */
   public int getAliveCrystals() {
      return this.getCrystalsAlive();
   }

   static {
      playerPredicate = EntityPredicates.IS_ALIVE.and(EntityPredicates.isWithinRange(0.0D, 128.0D, 0.0D, 192.0D));
   }
}
