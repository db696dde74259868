package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.DataFixer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The integrated server runs on the test's thread, as the client runs it on its own. A stone floor
// high above the terrain gives the mob room to walk, whatever the world's seed made below; the
// ground the world was generated with is read below it.
class MobAiTest {
    private static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("Tester".getBytes()), "Tester");

    @TempDir
    Path saves;

    // Builds the world, the player and the floor, then hands them to the check.
    interface OnAFloor {
        void check(IntegratedServer server, ServerLevel level, BlockPos centre) throws Exception;
    }

    private void onAFloor(OnAFloor check) throws Exception {
        Files.createDirectories(this.saves.resolve("world"));
        // The client hands its options to ClientState when it starts; a mob's tick reads them.
        ClientState.setSettings(new GameOptions(this.saves.toFile()));
        try (Archive archive = new DownloadListener(this.saves).openArchive("world")) {
            RegistryEntries registries = RegistryLoader2.encodeRegistries();
            LevelSave save = new LevelSave(ServerLevelHost.named("world"), WorldOptions.createDefault(registries), false);
            IntegratedServer server = new IntegratedServer(PROFILE, archive, registries, save, new FunctionLibrary(Maps.newHashMap(), ValueMap.empty()), new RecipeManager(), new StructureManager(null, archive, new DataFixer()), new LootTables(Maps.newHashMap()), new GameProfileCache(), new SourceSettings(), hub -> new PlayerList(hub, registries, new PlayerDataStorage(archive), 1));
            ServerLevel level = server.getDefaultLevel();
            ServerSidePlayer player = server.getPlayerList().placeNewPlayer(new ClientConnection(PacketDirection.CLIENTBOUND), PROFILE);
            player.setGameMode(GameMode.CREATIVE);
            BlockPos centre = new BlockPos(level.getSharedSpawnPos().getX(), 200, level.getSharedSpawnPos().getZ());
            for (int x = -12; x <= 12; ++x) {
                for (int z = -12; z <= 12; ++z) {
                    level.setBlock(centre.offsetBy(x, -1, z), Blocks2.STONE.defaultBlockState(), 2);
                }
            }
            player.teleportTo(centre.getX() + 6.5, centre.getY(), centre.getZ() + 6.5);
            check.check(server, level, centre);
        }
    }

    @Test
    void aChickenOnAFloorWandersOffWithinTwoMinutes() throws Exception {
        onAFloor((server, level, centre) -> {
            Entity chicken = EntityType.CHICKEN.create(level);
            chicken.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(chicken);
            for (int i = 0; i < 2400 && chicken.position().distanceTo(new Vector3(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5)) < 2.0; ++i) {
                server.tick();
            }
            assertTrue(chicken.position().distanceTo(new Vector3(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5)) >= 2.0, "the chicken stands at " + chicken.position());
        });
    }

    @Test
    void anIdleVexFliesOffWithinAMinute() throws Exception {
        onAFloor((server, level, centre) -> {
            Entity vex = EntityType.VEX.create(level);
            vex.moveTo(centre.getX() + 0.5, centre.getY() + 3, centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(vex);
            // Only the sideways distance counts: a vex left alone sinks.
            for (int i = 0; i < 1200 && Math.hypot(vex.getX() - centre.getX() - 0.5, vex.getZ() - centre.getZ() - 0.5) < 2.0; ++i) {
                server.tick();
            }
            assertTrue(Math.hypot(vex.getX() - centre.getX() - 0.5, vex.getZ() - centre.getZ() - 0.5) >= 2.0, "the vex stays at " + vex.position());
        });
    }

    // A zombie's target goal hands the villager it found on to a zombie on a ledge 7 blocks lower,
    // which its own search (4 blocks up and down) never reaches.
    @Test
    void aZombieHandsTheVillagerItGoesForOnToTheZombieBelow() throws Exception {
        onAFloor((server, level, centre) -> {
            Zombie first = (Zombie) EntityType.ZOMBIE.create(level);
            Zombie below = (Zombie) EntityType.ZOMBIE.create(level);
            LivingEntity villager = (LivingEntity) EntityType.VILLAGER.create(level);
            level.setBlock(centre.offsetBy(0, -8, 0), Blocks2.STONE.defaultBlockState(), 2);
            first.moveTo(centre.getX() - 2.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            below.moveTo(centre.getX() + 0.5, centre.getY() - 7, centre.getZ() + 0.5, 0.0F, 0.0F);
            villager.moveTo(centre.getX() + 2.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(first);
            level.addFreshEntity(below);
            level.addFreshEntity(villager);
            // Until the first blow, while the villager still stands on the floor (fleeing, it falls off its edge later).
            for (int i = 0; i < 600 && villager.getHealth() == villager.getMaxHealth(); ++i) {
                server.tick();
            }
            assertTrue(first.getTarget() == villager && below.getTarget() == villager && villager.getY() >= centre.getY() - 0.5, "targets " + first.getTarget() + " " + below.getTarget() + ", the villager at " + villager.position() + " with health " + villager.getHealth());
        });
    }

    // A tamed donkey given a chest by its player keeps it as the ticks go by.
    @Test
    void aTamedDonkeyKeepsTheChestItIsGiven() throws Exception {
        onAFloor((server, level, centre) -> {
            AbstractChestedHorse donkey = (AbstractChestedHorse) EntityType.DONKEY.create(level);
            donkey.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(donkey);
            donkey.setTame(true);
            ServerSidePlayer player = server.getPlayerList().getPlayers().get(0);
            player.setItemInHand(HandSlot.MAIN_HAND, new ItemStack(Items.CHEST));
            donkey.interactWithPlayer(player, HandSlot.MAIN_HAND);
            boolean given = donkey.isChested();
            for (int i = 0; i < 20; ++i) {
                server.tick();
            }
            assertTrue(given && donkey.isChested(), "chested when given " + given + ", 20 ticks on " + donkey.isChested());
        });
    }

    // Under its surface a generated world is stone down to the bedrock; only open space below the
    // sea level (a cave) fills with water.
    @Test
    void theGroundUnderTheSurfaceIsStone() throws Exception {
        onAFloor((server, level, centre) -> {
            int stone = 0;
            int water = 0;
            for (int x = -8; x < 8; ++x) {
                for (int z = -8; z < 8; ++z) {
                    for (int y = 8; y < 32; ++y) {
                        BlockState state = level.getBlockState(new BlockPos(centre.getX() + x, y, centre.getZ() + z));
                        stone += state.isOf(Blocks2.STONE) ? 1 : 0;
                        water += state.getFluidState().is(FluidTags.water) ? 1 : 0;
                    }
                }
            }
            assertTrue(stone > 10 * water, stone + " stone, " + water + " water");
        });
    }

    // A zombie may spawn on stone in the dark: in a roofed stone room by day, and on the open floor
    // at night but never by day.
    @Test
    void aZombieMaySpawnOnStoneInTheDark() throws Exception {
        onAFloor((server, level, centre) -> {
            for (int x = -3; x <= 3; ++x) {
                for (int z = -3; z <= 3; ++z) {
                    for (int y = 0; y <= 3; ++y) {
                        if (y == 3 || Math.abs(x) == 3 || Math.abs(z) == 3) {
                            level.setBlock(centre.offsetBy(x, y, z), Blocks2.STONE.defaultBlockState(), 2);
                        }
                    }
                }
            }
            BlockPos open = centre.offsetBy(8, 0, 8);
            // The sun follows the game time, which setCooldown sets: brightest as a day begins, darkest
            // half a day (12000 ticks) on.
            level.getPlayerData().setCooldown(24000L);
            server.tick();
            int inTheRoom = 0;
            int outByDay = 0;
            for (int i = 0; i < 100; ++i) {
                inTheRoom += mayZombieSpawn(level, centre) ? 1 : 0;
                outByDay += mayZombieSpawn(level, open) ? 1 : 0;
            }
            level.getPlayerData().setCooldown(12000L);
            server.tick();
            int outAtNight = 0;
            for (int i = 0; i < 100; ++i) {
                outAtNight += mayZombieSpawn(level, open) ? 1 : 0;
            }
            assertTrue(inTheRoom == 100 && outByDay == 0 && outAtNight > 0, inTheRoom + " in the room (sky light " + level.getBrightness(LightType.SKY, centre) + "), " + outByDay + " out by day, " + outAtNight + " out at night of 100");
        });
    }

    // A fireball that the player knocked back (so its owner is now the player) kills the ghast it
    // hits at once, though the ghast has more health than the hit's 6.
    @Test
    void aFireballThePlayerKnockedBackKillsTheGhast() throws Exception {
        onAFloor((server, level, centre) -> {
            LivingEntity ghast = (LivingEntity) EntityType.GHAST.create(level);
            ghast.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(ghast);
            ExplosiveEntity fireball = new ExplosiveEntity(level, ghast, 0.0, 0.0, 0.0, 1);
            fireball.hurt(DamageSource.playerAttack(server.getPlayerList().getPlayers().get(0)), 1.0F);
            fireball.onEntityHit(new EntityTarget(ghast));
            assertTrue(ghast.isDeadOrDying(), "the ghast has health " + ghast.getHealth());
        });
    }

    // A hoglin shot with an arrow by a player in survival goes for the player who shot it.
    @Test
    void aHoglinShotByThePlayerGoesForThePlayer() throws Exception {
        onAFloor((server, level, centre) -> {
            ServerSidePlayer player = server.getPlayerList().getPlayers().get(0);
            player.setGameMode(GameMode.SURVIVAL);
            ZombifiedHoglin hoglin = (ZombifiedHoglin) EntityType.HOGLIN.create(level);
            hoglin.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(hoglin);
            boolean hit = hoglin.hurt(DamageSource.arrow(new PotionCloudEntity(level, player), player), 1.0F);
            assertTrue(hit && hoglin.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET).orElse(null) == player, "hit " + hit + ", target " + hoglin.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET));
        });
    }

    // A parrot let go five blocks above the floor flutters down onto it.
    @Test
    void aParrotLetGoAboveTheFloorComesDownOnIt() throws Exception {
        onAFloor((server, level, centre) -> {
            Entity parrot = EntityType.PARROT.create(level);
            parrot.moveTo(centre.getX() + 0.5, centre.getY() + 5, centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(parrot);
            for (int i = 0; i < 200; ++i) {
                server.tick();
            }
            assertTrue(parrot.getY() < centre.getY() + 0.5, "the parrot is at " + parrot.position());
        });
    }

    // A dolphin leads to treasure only once fed a fish: without one its treasure goal does not
    // start, however far the treasure lies.
    @Test
    void aDolphinFedNoFishDoesNotSetOffForTreasure() throws Exception {
        onAFloor((server, level, centre) -> {
            TreasureFishEntity dolphin = (TreasureFishEntity) EntityType.DOLPHIN.create(level);
            dolphin.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            dolphin.setTreasurePos(centre.offsetBy(40, 0, 0));
            LandWanderGoal goal = new LandWanderGoal(dolphin);
            boolean withoutFish = goal.canUse();
            dolphin.setGotFish(true);
            assertTrue(!withoutFish && goal.canUse(), "without a fish " + withoutFish + ", with one " + goal.canUse());
        });
    }

    // A vex given a target more than two blocks off sets off at it in a charge.
    @Test
    void aVexGivenATargetChargesAtIt() throws Exception {
        onAFloor((server, level, centre) -> {
            BoundedLifetimeMob vex = (BoundedLifetimeMob) EntityType.VEX.create(level);
            LivingEntity chicken = (LivingEntity) EntityType.CHICKEN.create(level);
            vex.moveTo(centre.getX() - 3.5, centre.getY() + 1, centre.getZ() + 0.5, 0.0F, 0.0F);
            chicken.moveTo(centre.getX() + 3.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(vex);
            level.addFreshEntity(chicken);
            vex.setTarget(chicken);
            boolean charged = false;
            for (int i = 0; i < 1200 && !charged; ++i) {
                server.tick();
                charged = vex.isCharging();
            }
            assertTrue(charged, "the vex at " + vex.position() + " with target " + vex.getTarget());
        });
    }

    // A dolphin a mob has just hurt starts hiding and keeps at it on the next tick, while the hit is fresh.
    @Test
    void aDolphinJustHurtByAMobKeepsHiding() throws Exception {
        onAFloor((server, level, centre) -> {
            TreasureFishEntity dolphin = (TreasureFishEntity) EntityType.DOLPHIN.create(level);
            LivingEntity zombie = (LivingEntity) EntityType.ZOMBIE.create(level);
            dolphin.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(dolphin);
            boolean hit = dolphin.hurt(DamageSource.mobAttack(zombie, zombie), 1.0F);
            RetreatGoal goal = new RetreatGoal(dolphin);
            boolean starts = goal.canUse();
            goal.start();
            server.tick();
            assertTrue(hit && starts && goal.canContinueToUse(), "hit " + hit + ", starts " + starts);
        });
    }

    // A dolphin sent down a channel of water swims along it to the far end.
    @Test
    void aDolphinSentDownAChannelSwimsAlongIt() throws Exception {
        onAFloor((server, level, centre) -> {
            for (int x = -10; x <= 10; ++x) {
                for (int z = -2; z <= 2; ++z) {
                    for (int y = 0; y <= 3; ++y) {
                        boolean wall = Math.abs(x) == 10 || Math.abs(z) == 2;
                        level.setBlock(centre.offsetBy(x, y, z), wall ? Blocks2.STONE.defaultBlockState() : y == 3 ? Blocks2.AIR.defaultBlockState() : Blocks2.WATER.defaultBlockState(), 2);
                    }
                }
            }
            EquippedMob dolphin = (EquippedMob) EntityType.DOLPHIN.create(level);
            dolphin.moveTo(centre.getX() - 7.5, centre.getY() + 1, centre.getZ() + 0.5, -90.0F, 0.0F);
            level.addFreshEntity(dolphin);
            // Its own goals (a random swim, a breath at the surface) would send it elsewhere.
            dolphin.goalSelector.clearGoals();
            for (int i = 0; i < 100 && dolphin.getX() < centre.getX() + 5; ++i) {
                if (dolphin.getNavigation().isDone()) {
                    dolphin.getNavigation().moveTo(centre.getX() + 8.5, centre.getY() + 1, centre.getZ() + 0.5, 1.0);
                }
                server.tick();
            }
            assertTrue(dolphin.getX() >= centre.getX() + 5, "the dolphin is at " + dolphin.position());
        });
    }

    // A cow set burning by a fire-aspect blow and struck again at once, a blow it shrugs off,
    // keeps burning.
    @Test
    void aBurningCowStruckAgainAtOnceKeepsBurning() throws Exception {
        onAFloor((server, level, centre) -> {
            LivingEntity cow = (LivingEntity) EntityType.COW.create(level);
            cow.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(cow);
            ServerSidePlayer player = server.getPlayerList().getPlayers().get(0);
            ItemStack sword = new ItemStack(Items.IRON_SWORD);
            sword.enchant(Enchantments.BREAK, 1);
            player.setItemInHand(HandSlot.MAIN_HAND, sword);
            player.attackTargetEntity(cow);
            boolean burning = cow.isOnFire();
            player.attackTargetEntity(cow);
            assertTrue(burning && cow.isOnFire(), "burning after the first blow " + burning + ", after the second " + cow.isOnFire());
        });
    }

    // A squid may spawn in open water a few blocks under the sea's surface.
    @Test
    void aSquidMaySpawnUnderTheSeaSurface() throws Exception {
        onAFloor((server, level, centre) -> {
            BlockPos pos = new BlockPos(centre.getX(), level.getSeaLevel() - 5, centre.getZ());
            assertTrue(SpawnPlacements.checkSpawnRules(EntityType.SQUID, level, MobSpawnReason.NATURAL, pos, level.random), "sea level " + level.getSeaLevel());
        });
    }

    // The swim behaviour jumps in deep water or lava, not on dry land, though the mob there takes
    // no damage.
    @Test
    void theSwimBehaviourRunsInLavaButNotForAnInvulnerableMobOnDryLand() throws Exception {
        onAFloor((server, level, centre) -> {
            level.setBlock(centre.offsetBy(4, 0, 0), Blocks2.LAVA.defaultBlockState(), 2);
            EquippedMob onLand = (EquippedMob) EntityType.ZOMBIE.create(level);
            EquippedMob inLava = (EquippedMob) EntityType.ZOMBIE.create(level);
            onLand.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            inLava.moveTo(centre.getX() + 4.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            onLand.setInvulnerable(true);
            level.addFreshEntity(onLand);
            level.addFreshEntity(inLava);
            server.tick();
            ChanceTrigger swim = new ChanceTrigger(0.8F);
            assertTrue(!swim.isEligible(level, onLand) && swim.isEligible(level, inLava), "on land " + swim.isEligible(level, onLand) + ", in lava " + swim.isEligible(level, inLava));
        });
    }

    // A llama that joins a leashed llama a few blocks off as its follower keeps following it once
    // its caravan goal has started.
    @Test
    void aLlamaThatJoinsALeashedLlamaKeepsFollowingIt() throws Exception {
        onAFloor((server, level, centre) -> {
            Mercenary leader = (Mercenary) EntityType.LLAMA.create(level);
            Mercenary follower = (Mercenary) EntityType.LLAMA.create(level);
            leader.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            follower.moveTo(centre.getX() + 4.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(leader);
            level.addFreshEntity(follower);
            leader.setLeashHolder(server.getPlayerList().getPlayers().get(0), true);
            ChaseGoal goal = new ChaseGoal(follower, 2.1);
            boolean joins = goal.canUse();
            if (joins) {
                goal.start();
            }
            assertTrue(joins && goal.canContinueToUse() && follower.getLeader() == leader, "joins " + joins + ", leader " + follower.getLeader());
        });
    }

    // An evoker with a live target (its getTarget gives a sheep) may start its fang spell, and the
    // spell goes on after it starts until its warm-up has run.
    @Test
    void anEvokerWithATargetStartsItsFangSpellAndKeepsCastingIt() throws Exception {
        onAFloor((server, level, centre) -> {
            SoldierEntity evoker = (SoldierEntity) EntityType.EVOKER.create(level);
            evoker.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            evoker.setTarget((Sheep) EntityType.SHEEP.create(level));
            FangsAttackGoal goal = new FangsAttackGoal(evoker);
            boolean starts = goal.canUse();
            if (starts) {
                goal.start();
            }
            assertTrue(starts && goal.canContinueToUse(), "starts " + starts);
        });
    }

    // A witch throws an unhurt fellow raider a potion that does it good, not one that hurts it.
    @Test
    void aWitchThrowsAnUnhurtFellowRaiderAPotionThatDoesItGood() throws Exception {
        onAFloor((server, level, centre) -> {
            PotionDrinker witch = (PotionDrinker) EntityType.WITCH.create(level);
            LivingEntity vindicator = (LivingEntity) EntityType.VINDICATOR.create(level);
            witch.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            vindicator.moveTo(centre.getX() + 8.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(witch);
            level.addFreshEntity(vindicator);
            witch.onTick(vindicator, 1.0F);
            List<ThrownPotionEntity> thrown = level.getEntitiesOfClass(ThrownPotionEntity.class, BoundingBox.ofSize(witch.position(), 4.0, 4.0, 4.0), potion -> true);
            List<MobEffectInstance> effects = thrown.isEmpty() ? List.of() : PotionUtils.getAllEffects(thrown.get(0).getItem());
            assertTrue(!effects.isEmpty() && effects.stream().allMatch(effect -> effect.getEffect().isBeneficial()), "thrown " + thrown.size() + " with " + effects);
        });
    }

    // A player bringing bad omen to a village gives it up, whether he starts the raid or comes
    // once all of its waves are out.
    @Test
    void aPlayerWithBadOmenInAVillageLosesIt() throws Exception {
        onAFloor((server, level, centre) -> {
            ServerSidePlayer player = server.getPlayerList().getPlayers().get(0);
            level.getPoiManager().addPoi(centre, PoiType.HOME);
            level.getPoiManager().reservePoi(PoiType.ALWAYS_TRUE, pos -> true, centre, 2);
            player.addEffect(new MobEffectInstance(Effects.BAD_OMEN, 120000));
            FireworkSite raid = level.getRaids().createOrExtendRaid(player);
            boolean keptAtStart = player.hasStatusEffect(Effects.BAD_OMEN);
            for (int i = 0; i < 10000 && raid.getGroupsSpawned() < raid.getNumGroups(); ++i) {
                raid.tick();
            }
            player.addEffect(new MobEffectInstance(Effects.BAD_OMEN, 120000));
            boolean same = level.getRaids().createOrExtendRaid(player) == raid;
            assertTrue(!keptAtStart && same && raid.isStarted() && !player.hasStatusEffect(Effects.BAD_OMEN), "kept at the start " + keptAtStart + ", same raid " + same + ", waves " + raid.getGroupsSpawned() + " of " + raid.getNumGroups() + ", kept at the end " + player.hasStatusEffect(Effects.BAD_OMEN));
        });
    }

    private static boolean mayZombieSpawn(ServerLevel level, BlockPos pos) {
        return NaturalSpawner.isSpawnPositionOk(SpawnPlacements.getPlacementType(EntityType.ZOMBIE), level, pos, EntityType.ZOMBIE)
                && SpawnPlacements.checkSpawnRules(EntityType.ZOMBIE, level, MobSpawnReason.NATURAL, pos, level.random);
    }

    // A drowned shut in a column of water two blocks deep keeps its health past tick 400, when a
    // mob that can't breathe there has lost half of it.
    @Test
    void aDrownedKeepsItsHealthUnderWater() throws Exception {
        onAFloor((server, level, centre) -> {
            for (int y = 0; y <= 2; ++y) {
                for (int side = 0; side < 4; ++side) {
                    level.setBlock(centre.offsetBy(0, y, 0).offset(Direction3.fromHorizontalIndex(side)), Blocks2.STONE.defaultBlockState(), 2);
                }
                level.setBlock(centre.offsetBy(0, y, 0), y == 2 ? Blocks2.STONE.defaultBlockState() : Blocks2.WATER.defaultBlockState(), 2);
            }
            LivingEntity drowned = (LivingEntity) EntityType.DROWNED.create(level);
            drowned.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(drowned);
            for (int i = 0; i < 400; ++i) {
                server.tick();
            }
            assertTrue(drowned.isAlive() && drowned.getHealth() == drowned.getMaxHealth() && drowned.isEyeInFluid(FluidTags.water), "the drowned at " + drowned.position() + " with health " + drowned.getHealth());
        });
    }

    // A drowned holding a trident throws it at the villager it goes for.
    @Test
    void aDrownedHoldingATridentThrowsItAtItsTarget() throws Exception {
        onAFloor((server, level, centre) -> {
            EquippedMob drowned = (EquippedMob) EntityType.DROWNED.create(level);
            LivingEntity villager = (LivingEntity) EntityType.VILLAGER.create(level);
            drowned.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            villager.moveTo(centre.getX() + 6.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            drowned.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TRIDENT));
            level.addFreshEntity(drowned);
            level.addFreshEntity(villager);
            boolean thrown = false;
            for (int i = 0; i < 200 && !thrown; ++i) {
                server.tick();
                thrown = !level.getEntitiesOfClass(ThrownTrident.class, BoundingBox.ofSize(drowned.position(), 30.0, 30.0, 30.0), t -> true).isEmpty();
            }
            assertTrue(thrown, "the drowned at " + drowned.position() + " with target " + drowned.getTarget());
        });
    }

    // An armor stand dropped on a bed from five blocks up bounces back up off it.
    @Test
    void aStandDroppedOnABedBouncesUpOffIt() throws Exception {
        onAFloor((server, level, centre) -> {
            level.setBlock(centre, Blocks2.RED_BED.defaultBlockState(), 2);
            Entity stand = EntityType.ARMOR_STAND.create(level);
            stand.moveTo(centre.getX() + 0.5, centre.getY() + 5, centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(stand);
            double rise = 0.0;
            for (int i = 0; i < 60 && rise <= 0.2; ++i) {
                server.tick();
                rise = Math.max(rise, stand.getDeltaMovement().y);
            }
            assertTrue(rise > 0.2, "the stand at " + stand.position() + " moving " + stand.getDeltaMovement());
        });
    }

    // A TNT minecart pushed along the floor rolls on whole: only a hit, not the ground, sets it off.
    @Test
    void aTntMinecartPushedAlongTheFloorDoesNotBlowUp() throws Exception {
        onAFloor((server, level, centre) -> {
            Entity cart = new PrimedTnt(level, centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5);
            level.addFreshEntity(cart);
            cart.setDeltaMovement(0.4, 0.0, 0.0);
            for (int i = 0; i < 20; ++i) {
                server.tick();
            }
            assertTrue(cart.isAlive(), "the cart at " + cart.position() + " moving " + cart.getDeltaMovement());
        });
    }

    // A shulker that opens its shell and closes it again has the covered armour bonus only while closed.
    @Test
    void aShulkerThatOpensAndClosesAgainIsArmouredOnlyWhileClosed() throws Exception {
        onAFloor((server, level, centre) -> {
            Shulker shulker = (Shulker) EntityType.SHULKER.create(level);
            shulker.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(shulker);
            shulker.setPeek(30);
            int open = shulker.getArmorValue();
            shulker.setPeek(0);
            assertTrue(open == 0 && shulker.getArmorValue() == 20, "armour " + open + " open, " + shulker.getArmorValue() + " closed");
        });
    }

    // A zombie whose blow knocks its target back slows down as it lands it, where it stands.
    @Test
    void aZombieLandingAKnockbackBlowSlowsDownWhereItStands() throws Exception {
        onAFloor((server, level, centre) -> {
            EquippedMob zombie = (EquippedMob) EntityType.ZOMBIE.create(level);
            LivingEntity cow = (LivingEntity) EntityType.COW.create(level);
            zombie.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            cow.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 1.5, 0.0F, 0.0F);
            level.addFreshEntity(zombie);
            level.addFreshEntity(cow);
            zombie.getAttribute(Mobs.ATTACK_KNOCKBACK).setBaseValue(1.0);
            zombie.setDeltaMovement(0.0, 0.0, 0.2);
            Vector3 before = zombie.position();
            boolean hit = zombie.doHurtTarget(cow);
            assertTrue(hit && zombie.position().equals(before) && Math.abs(zombie.getDeltaMovement().z - 0.12) < 1.0E-6, "hit " + hit + ", the zombie at " + zombie.position() + " moving " + zombie.getDeltaMovement());
        });
    }

    // Experience let out at a spot comes out there in orbs, and an orb a player picks up mends
    // two points of his mending gear's wear for each of its points, and no more.
    @Test
    void experienceComesOutWhereItIsLetOutAndMendsTwoPointsOfWearEach() throws Exception {
        onAFloor((server, level, centre) -> {
            Vector3 spot = new Vector3(centre.getX() + 0.5, centre.getY() + 0.5, centre.getZ() + 0.5);
            ExperienceOrb.spawnOrbs(level, spot, 5);
            List<ExperienceOrb> orbs = level.getEntitiesOfClass(ExperienceOrb.class, BoundingBox.ofSize(spot, 2.0, 2.0, 2.0), orb -> true);

            ServerSidePlayer player = server.getPlayerList().getPlayers().get(0);
            ItemStack sword = new ItemStack(Items.IRON_SWORD);
            ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
            sword.setDamageValue(4);
            pick.setDamageValue(8);
            sword.enchant(EnchantmentType.MENDING, 1);
            pick.enchant(EnchantmentType.MENDING, 1);
            player.setItemInHand(HandSlot.MAIN_HAND, sword);
            player.setItemInHand(HandSlot.OFF_HAND, pick);
            new ExperienceOrb(level, spot.x, spot.y, spot.z, 5).playerTouch(player);
            int value = orbs.stream().mapToInt(ExperienceOrb::getValue).sum();
            assertTrue(value == 5 && sword.getDamageValue() + pick.getDamageValue() == 2, value + " points in orbs at the spot, wear left " + sword.getDamageValue() + " and " + pick.getDamageValue());
        });
    }

    // A calf growing up on the floor is moved only as far as its grown size needs: it stays standing on the floor.
    @Test
    void aCalfThatGrowsUpOnTheFloorStaysStandingOnIt() throws Exception {
        onAFloor((server, level, centre) -> {
            AgeableMob cow = (AgeableMob) EntityType.COW.create(level);
            cow.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            cow.setAge(-20);
            level.addFreshEntity(cow);
            for (int i = 0; i < 40 && cow.isBaby(); ++i) {
                server.tick();
            }
            assertTrue(!cow.isBaby() && Math.abs(cow.getY() - centre.getY()) < 0.01, "the grown cow at " + cow.position());
        });
    }

    // With universal anger on, a wolf a player hurt is calmed once, not again on every later tick
    // while it still goes for him.
    @Test
    void aWolfHurtByAPlayerUnderUniversalAngerIsCalmedOnce() throws Exception {
        onAFloor((server, level, centre) -> {
            ((BooleanOption) level.getGameRules().getRule(GameRules.universalAnger)).setValue(true, null);
            ServerSidePlayer player = server.getPlayerList().getPlayers().get(0);
            Wolf wolf = (Wolf) EntityType.WOLF.create(level);
            wolf.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(wolf);
            for (int i = 0; i < 5; ++i) {
                server.tick();
            }
            boolean hit = wolf.hurt(DamageSource.playerAttack(player), 1.0F);
            NearbyAlertGoal goal = new NearbyAlertGoal(wolf, false);
            wolf.setTarget(player);
            boolean first = goal.canUse();
            goal.start();
            server.tick();
            wolf.setTarget(player);
            assertTrue(hit && first && !goal.canUse(), "hit " + hit + ", first " + first + ", a tick on " + goal.canUse());
        });
    }

    // A phantom that starts its swoop at a target keeps it as it dives.
    @Test
    void aPhantomStartingItsSwoopKeepsItsTarget() throws Exception {
        onAFloor((server, level, centre) -> {
            Slime phantom = new Slime(EntityType.PHANTOM, level);
            LivingEntity chicken = (LivingEntity) EntityType.CHICKEN.create(level);
            phantom.moveTo(centre.getX() + 0.5, centre.getY() + 5, centre.getZ() + 0.5, 0.0F, 0.0F);
            chicken.moveTo(centre.getX() + 0.5, centre.getY(), centre.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(chicken);
            phantom.setTarget(chicken);
            phantom.shape = PatternType.SWOOP;
            PhantomSwoopGoal goal = new PhantomSwoopGoal(phantom);
            boolean starts = goal.canUse();
            goal.start();
            goal.tick();
            assertTrue(starts && phantom.getTarget() == chicken && goal.canContinueToUse(), "starts " + starts + ", target " + phantom.getTarget());
        });
    }
}
