package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.DataFixer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The integrated server runs on the test's thread, as the client runs it on its own.
class WorldSaveTest {
    private static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("Tester".getBytes()), "Tester");

    @TempDir
    Path saves;

    @Test
    void aColumnTooLargeForItsRegionIsReadBackFromItsOwnFile() throws Exception {
        // Random bytes stay about as large zlib-packed: more than the region's 255 sectors.
        byte[] data = new byte[1200000];
        new java.util.Random(1L).nextBytes(data);
        CompoundTag tag = new CompoundTag();
        tag.putByteArray("Data", data);
        File folder = this.saves.resolve("region").toFile();
        try (RegionFileCache regions = new RegionFileCache(folder, false)) {
            regions.write(new ColumnPos(3, 2), tag);
        }
        try (RegionFileCache regions = new RegionFileCache(folder, false)) {
            CompoundTag read = regions.read(new ColumnPos(3, 2));
            assertTrue(read != null && java.util.Arrays.equals(data, read.getByteArray("Data")));
        }
    }

    @Test
    void changedChunksAreWrittenToTheRegionFilesAndReadBackWhenTheWorldOpensAgain() throws Exception {
        // In one section, more block states than a power of two: every glass pane state, stone, and the air around them.
        List<BlockState> states = Lists.newArrayList(Blocks2.GLASS_PANE.getStateDefinition().getPossibleStates());
        states.add(Blocks2.STONE.defaultBlockState());
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            for (int i = 0; i < states.size(); ++i) {
                // Placed as they are: flag 16 keeps the panes from reshaping to their neighbours.
                server.getDefaultLevel().setBlock(new BlockPos(i % 16, 100, i / 16), states.get(i), 2 | 16);
            }
            server.halt(true);
        }
        try (Archive archive = this.open()) {
            ServerLevel level = start(archive).getDefaultLevel();
            for (int i = 0; i < states.size(); ++i) {
                assertEquals(states.get(i), level.getState(new BlockPos(i % 16, 100, i / 16)));
            }
        }
    }

    @Test
    void theEntitiesAreWrittenToTheEntitiesRegionFilesAndReadBackWithTheirPassengersWhenTheWorldOpensAgain() throws Exception {
        UUID boatId;
        UUID villagerId;
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            ServerLevel level = server.getDefaultLevel();
            // Beside a player who joins (its connection has no client: the packets wait), in a column its view loads.
            ServerSidePlayer player = server.getPlayerList().placeNewPlayer(new ClientConnection(PacketDirection.CLIENTBOUND), PROFILE);
            server.tick();
            Entity boat = (Entity) EntityType.BOAT.create(level);
            Entity villager = (Entity) EntityType.VILLAGER.create(level);
            boat.moveTo(player.getX() + 2.0D, player.getY(), player.getZ(), 0.0F, 0.0F);
            villager.moveTo(boat.getX(), boat.getY(), boat.getZ(), 0.0F, 0.0F);
            level.addFreshEntity(boat);
            level.addFreshEntity(villager);
            villager.startRiding(boat, true);
            boatId = boat.getUUID();
            villagerId = villager.getUUID();
            server.halt(true);
            assertTrue(new File(archive.getDimensionFolder(level.getDimensionKey()), "entities").isDirectory());
        }
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            server.getPlayerList().placeNewPlayer(new ClientConnection(PacketDirection.CLIENTBOUND), PROFILE);
            // Its columns are read as its view loads them, and a tick takes their entities in.
            Map<UUID, Entity> entities = Maps.newHashMap();
            for (int i = 0; i < 100 && entities.isEmpty(); ++i) {
                server.tick();
                server.getDefaultLevel().getAllEntities().forEach(entity -> entities.put(((Entity) entity).getUUID(), (Entity) entity));
                entities.keySet().retainAll(List.of(boatId, villagerId));
            }
            // They tick on, as on the Main --server stand-in, with no client in the process.
            for (int i = 0; i < 5; ++i) {
                server.tick();
            }
            Entity boat = entities.get(boatId);
            Entity villager = entities.get(villagerId);
            assertEquals(EntityType.BOAT, boat.getType());
            assertEquals(EntityType.VILLAGER, villager.getType());
            assertSame(boat, villager.getVehicle());
        }
    }

    // What the villager's gossips were, a zombie villager writes and reads back, so that curing it later restores them.
    @Test
    void aZombieVillagerKeepsTheGossipsOfTheVillagerItWasWhenWrittenAndReadBack() throws Exception {
        try (Archive archive = this.open()) {
            ServerLevel level = start(archive).getDefaultLevel();
            VillagerEntity villager = (VillagerEntity) EntityType.VILLAGER.create(level);
            villager.getGossips().add(PROFILE.getId(), GossipType.MAJOR_POSITIVE, 20);
            ZombieVillager zombie = (ZombieVillager) EntityType.ZOMBIE_VILLAGER.create(level);
            zombie.setGossips((Tag) villager.getGossips().serialize(NbtOps.INSTANCE).getValue());
            CompoundTag saved = zombie.saveWithoutId(new CompoundTag());
            ZombieVillager back = (ZombieVillager) EntityType.ZOMBIE_VILLAGER.create(level);
            back.load(saved);
            assertTrue(saved.get("Gossips") instanceof ListTag);
            assertEquals(saved.get("Gossips"), back.saveWithoutId(new CompoundTag()).get("Gossips"));
        }
    }

    @Test
    void aPlayerIsWrittenToTheWorldsPlayerDataAndReadBackIntoThePlayerWhoComesAgain() throws Exception {
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            ServerLevel level = server.getDefaultLevel();
            PlayerDataStorage storage = new PlayerDataStorage(archive);
            ServerSidePlayer newcomer = new ServerSidePlayer(server, level, PROFILE);
            assertNull(storage.load(newcomer));
            newcomer.moveTo(12.5D, 70.0D, 7.5D, 90.0F, 10.0F);
            newcomer.getInventory().add(new ItemStack(Items.DIAMOND, 5));
            newcomer.gameMode.setGameMode(GameMode.CREATIVE, null);
            storage.save(newcomer);

            ServerSidePlayer back = new ServerSidePlayer(server, level, PROFILE);
            CompoundTag saved = new PlayerDataStorage(archive).load(back);
            assertEquals(12.5D, back.getX());
            assertEquals(70.0D, back.getY());
            assertEquals(7.5D, back.getZ());
            assertEquals(90.0F, back.getYRot());
            assertEquals(Items.DIAMOND, back.getInventory().getItem(0).getItem());
            assertEquals(5, back.getInventory().getItem(0).getCount());
            assertEquals(GameMode.CREATIVE, GameMode.byId(saved.getInt("playerGameType")));
        }
    }

    @Test
    void aPlayerWhoComesBackFarFromTheSpawnStaysInTheLevelAndTheChunkMapFollowsIt() throws Exception {
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            ServerSidePlayer left = new ServerSidePlayer(server, server.getDefaultLevel(), PROFILE);
            left.moveTo(8.5D, 100.0D, 200.5D, 0.0F, 0.0F);
            new PlayerDataStorage(archive).save(left);
            // It joins again at its saved place, twelve columns from the spawn's (its connection has no client: the packets wait).
            ServerSidePlayer back = server.getPlayerList().placeNewPlayer(new ClientConnection(PacketDirection.CLIENTBOUND), PROFILE);
            for (int i = 0; i < 100; ++i) {
                server.tick();
            }
            assertFalse(back.isRemoved());
            // The column at the rim of its view (eight on) is loaded.
            assertTrue(server.getDefaultLevel().getChunkManager().hasChunk(0, 12 + 8));
        }
    }

    @Test
    void aChunkHoldingAChestFurnaceHopperSmokerAndBrewingStandIsWrittenAndReadBack() throws Exception {
        BlockEntityType[] types = {BlockEntityType.CHEST, BlockEntityType.FURNACE, BlockEntityType.HOPPER, BlockEntityType.SMOKER, BlockEntityType.BREWING_STAND};
        BlockState[] states = {Blocks2.CHEST.defaultBlockState(), Blocks2.FURNACE.defaultBlockState(), Blocks2.HOPPER.defaultBlockState(), Blocks2.SMOKER.defaultBlockState(), Blocks2.BREWING_STAND.defaultBlockState()};
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            ServerLevel level = server.getDefaultLevel();
            ChunkData chunk = new ChunkData(new ColumnPos(0, 0), ChunkSideData.EMPTY, level);
            for (int i = 0; i < types.length; ++i) {
                chunk.loadHeightmaps(types[i].newBlockEntity(new BlockPos(i, 100, 0), states[i]));
            }
            ChestBlockEntity3 chest = (ChestBlockEntity3) chunk.findEntry(new BlockPos(0, 100, 0));
            chest.setItem(0, new ItemStack(Items.DIAMOND_SWORD));
            // The menu types, loaded after the block-entity types, share five of their names and keep them too.
            assertEquals(new ResourceLocation("chest"), Registries.MENU.getKey(MenuType.CHEST));

            ChunkData back = ChunkSerializer.read(level, new ColumnPos(0, 0), ChunkSerializer.write(level, chunk));
            for (int i = 0; i < types.length; ++i) {
                BlockPos pos = new BlockPos(i, 100, 0);
                BlockEntity blockEntity = BlockEntity.create(pos, states[i], back.getBlockEntityNbt(pos));
                assertEquals(types[i], blockEntity.getType());
            }
            assertEquals(Items.DIAMOND_SWORD, ((ChestBlockEntity3) BlockEntity.create(new BlockPos(0, 100, 0), states[0], back.getBlockEntityNbt(new BlockPos(0, 100, 0)))).getItem(0).getItem());
        }
    }

    @Test
    void aNewWorldStartsItsPlayerOnLandThoughTheWorldsOriginLiesInTheSea() throws Exception {
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            ServerLevel level = server.getDefaultLevel();
            assertEquals(Blocks2.WATER, level.getState(new BlockPos(0, 63, 0)).getBlock());
            ServerSidePlayer player = server.getPlayerList().placeNewPlayer(new ClientConnection(PacketDirection.CLIENTBOUND), PROFILE);
            BlockState ground = level.getState(player.blockPosition().below());
            String where = "on " + ground + " at " + player.blockPosition();
            assertTrue(ground.getMapColor().isEmpty() && !ground.isAir(), where);
            assertTrue(level.getState(player.blockPosition()).getMapColor().isEmpty(), where);
        }
    }

    @Test
    void theColumnsTheGeneratorMakesAmidLandBiomesLieAboveTheSeaLevel() throws Exception {
        try (Archive archive = this.open()) {
            ServerLevel level = start(archive).getDefaultLevel();
            ChunkGenerator generator = level.getChunkManager().getGenerator();
            BlockPos spawn = level.getSpawnPosition();
            int land = 0;
            for (int x = spawn.getX() - 48; x <= spawn.getX() + 48; x += 8) {
                for (int z = spawn.getZ() - 48; z <= spawn.getZ() + 48; z += 8) {
                    // Every biome that the terrain weighs for the column (up to 12 blocks off) is a land biome.
                    boolean amidLand = true;
                    for (int dx = -12; dx <= 12; dx += 4) {
                        for (int dz = -12; dz <= 12; dz += 4) {
                            amidLand &= generator.primaryNoise.getBiome((x + dx) >> 2, 16, (z + dz) >> 2).getDepth() > 0.0F;
                        }
                    }
                    if (amidLand) {
                        BlockPos top = new BlockPos(x, 128, z);
                        while (level.getState(top).isAir()) {
                            top = top.below();
                        }
                        assertTrue(top.getY() >= 64 && level.getState(top).getMapColor().isEmpty(), level.getState(top) + " at " + top);
                        ++land;
                    }
                }
            }
            assertTrue(land > 20, land + " columns");
        }
    }

    @Test
    void theLevelsTimeAndSpawnAreWrittenAndReadBackWhenTheWorldOpensAgain() throws Exception {
        PositionSettable left;
        try (Archive archive = this.open()) {
            IntegratedServer server = start(archive);
            for (int i = 0; i < 30; ++i) {
                server.tick();
            }
            left = server.getDefaultLevel().getPlayerData();
            server.halt(true);
        }
        try (Archive archive = this.open()) {
            PositionSettable back = start(archive).getDefaultLevel().getPlayerData();
            assertEquals(30L, back.getDayTime());
            assertEquals(left.getGameTime(), back.getGameTime());
            assertEquals(left.getSpawnX(), back.getSpawnX());
            assertEquals(left.getSpawnY(), back.getSpawnY());
            assertEquals(left.getSpawnZ(), back.getSpawnZ());
        }
    }

    private Archive open() throws Exception {
        Files.createDirectories(this.saves.resolve("world"));
        return new DownloadListener(this.saves).openArchive("world");
    }

    /** The integrated server on the world, as the client starts it, made first when it has no level data yet (its seed puts a drowned swamp, with no biome that players may start in, 512 blocks around the origin). */
    private static IntegratedServer start(Archive archive) throws Exception {
        RegistryEntries registries = RegistryLoader2.encodeRegistries();
        LevelSave save = LevelSave.read(archive.archiveRoot, registries);
        if (save == null) {
            save = new LevelSave(ServerLevelHost.named("world"), WorldOptions.createDefault(registries, 2759512195869288909L, true, false), false);
            save.save(archive.archiveRoot);
        }
        return new IntegratedServer(PROFILE, archive, registries, save, new FunctionLibrary(Maps.newHashMap(), ValueMap.empty()), new RecipeManager(), new StructureManager(null, archive, new DataFixer()), new LootTables(Maps.newHashMap()), new GameProfileCache(), new SourceSettings(), hub -> new PlayerList(hub, registries, new PlayerDataStorage(archive), 1));
    }
}
