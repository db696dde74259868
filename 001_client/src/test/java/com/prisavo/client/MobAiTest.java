package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.DataFixer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The integrated server runs on the test's thread, as the client runs it on its own. A stone floor
// high above the terrain gives the mob room to walk, whatever the world's seed made below.
class MobAiTest {
    private static final GameProfile PROFILE = new GameProfile(UUID.nameUUIDFromBytes("Tester".getBytes()), "Tester");

    @TempDir
    Path saves;

    // Builds the world, the player and the floor, then hands them to the check.
    interface OnAFloor {
        void check(IntegratedServer server, Level2 level, BlockPos centre) throws Exception;
    }

    private void onAFloor(OnAFloor check) throws Exception {
        Files.createDirectories(this.saves.resolve("world"));
        // The client hands its options to ClientState when it starts; a mob's tick reads them.
        ClientState.setSettings(new GameOptions(this.saves.toFile()));
        try (Archive archive = new DownloadListener(this.saves).openArchive("world")) {
            RegistryEntries registries = RegistryLoader2.encodeRegistries();
            LevelSave save = new LevelSave(ServerLevelHost.named("world"), WorldOptions.createDefault(registries), false);
            IntegratedServer server = new IntegratedServer(PROFILE, archive, registries, save, new FunctionLibrary(Maps.newHashMap(), ValueMap.empty()), new RecipeManager(), new StructureManager(null, archive, new DataFixer()), new LootTables(Maps.newHashMap()), new GameProfileCache(), new SourceSettings(), hub -> new PlayerList(hub, registries, new PlayerDataStorage(archive), 1));
            Level2 level = server.getDefaultLevel();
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
}
