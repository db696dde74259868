package com.prisavo.client;

import com.mojang.serialization.Dynamic;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * The data of one saved world that the integrated server runs it with: the world's settings, its
 * generation options, and the time and spawn its levels go on from. It is kept in the world
 * folder's level.dat, in the layout that Archive.getSummary and LevelSettings2.parse read (the
 * settings under "Data"), with the generation options beside them under "WorldGenSettings".
 */
public final class LevelSave implements WorldData {
    private static final String LEVEL_DATA_FILE = "level.dat";
    private final LevelSettings2 settings;
    private final WorldOptions options;
    private final boolean difficultyLocked;
    private long gameTime;
    private long dayTime;
    @Nullable
    private BlockPos spawn;

    public LevelSave(LevelSettings2 settings, WorldOptions options, boolean difficultyLocked) {
        this.settings = settings;
        this.options = options;
        this.difficultyLocked = difficultyLocked;
    }

    /**
     * Reads the world in that folder, or null when it has no level data or it cannot be read. The
     * generation options are the default preset's, made again with the saved seed and flags.
     */
    @Nullable
    public static LevelSave read(Path folder, RegistryEntries registries) {
        Path file = folder.resolve(LEVEL_DATA_FILE);
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try (InputStream stream = Files.newInputStream(file)) {
            CompoundTag data = NbtIo.readCompressed(stream).getCompound("Data");
            Dynamic dynamic = new Dynamic(NbtOps.INSTANCE, data);
            Optional<Dynamic> packData = dynamic.get("DataPacks").get().result();
            DataPackSelection packs = (DataPackSelection) packData.flatMap(d -> DataPackSelection.CODEC.parse(d).result()).orElse(DataPackSelection.DEFAULT);
            LevelSettings2 settings = LevelSettings2.parse(dynamic, packs);
            CompoundTag gen = data.getCompound("WorldGenSettings");
            WorldOptions options = WorldOptions.createDefault(registries, gen.getLong("seed"), gen.getBoolean("generate_features"), gen.getBoolean("demo"));
            LevelSave save = new LevelSave(settings, options, data.getBoolean("DifficultyLocked"));
            save.gameTime = data.getLong("Time");
            save.dayTime = data.getLong("DayTime");
            if (data.contains("SpawnX")) {
                save.spawn = new BlockPos(data.getInt("SpawnX"), data.getInt("SpawnY"), data.getInt("SpawnZ"));
            }
            return save;
        } catch (Exception e) {
            ArchiveStorage.LOGGER.error("Exception reading {}", file, e);
            return null;
        }
    }

    /**
     * Writes level.dat into the world folder: the settings, the generation options, the levels'
     * time and spawn, the time of writing as the time last played, and the client's version, so
     * the world list shows it as a current world.
     */
    public void save(Path folder) throws IOException {
        CompoundTag data = new CompoundTag();
        data.putString("LevelName", this.settings.getLevelName());
        data.putInt("GameType", this.settings.getGameType().getId());
        data.putBoolean("hardcore", this.settings.isHardcore());
        data.putByte("Difficulty", (byte) this.settings.getDifficulty().getId());
        data.putBoolean("allowCommands", this.settings.allowsCommands());
        data.put("GameRules", this.settings.getGameRules().write());
        data.putBoolean("DifficultyLocked", this.difficultyLocked);
        data.putLong("LastPlayed", System.currentTimeMillis());
        data.putLong("Time", this.gameTime);
        data.putLong("DayTime", this.dayTime);
        if (this.spawn != null) {
            data.putInt("SpawnX", this.spawn.getX());
            data.putInt("SpawnY", this.spawn.getY());
            data.putInt("SpawnZ", this.spawn.getZ());
        }
        DataPackSelection.CODEC.encodeStart(NbtOps.INSTANCE, this.settings.getDataPackSettings()).result().ifPresent(tag -> data.put("DataPacks", (Tag) tag));
        CompoundTag version = new CompoundTag();
        version.putString("Name", ForbiddenChars.getCurrentVersion().getName());
        version.putBoolean("Snapshot", !ForbiddenChars.getCurrentVersion().isStable());
        data.put("Version", version);
        CompoundTag gen = new CompoundTag();
        gen.putLong("seed", this.options.getSeed());
        gen.putBoolean("generate_features", this.options.isGenerateFeatures());
        gen.putBoolean("demo", this.options.isDemo());
        data.put("WorldGenSettings", gen);
        CompoundTag root = new CompoundTag();
        root.put("Data", data);
        try (OutputStream stream = Files.newOutputStream(folder.resolve(LEVEL_DATA_FILE))) {
            NbtIo.writeCompressed(root, stream);
        }
    }

    @Override
    public String getLevelName() {
        return this.settings.getLevelName();
    }

    @Override
    public boolean isHardcore() {
        return this.settings.isHardcore();
    }

    @Override
    public GameRules getGameRules() {
        return this.settings.getGameRules();
    }

    @Override
    public GameMode getGameType() {
        return this.settings.getGameType();
    }

    @Override
    public boolean getAllowCommands() {
        return this.settings.allowsCommands();
    }

    @Override
    public Difficulty getDifficulty() {
        return this.settings.getDifficulty();
    }

    @Override
    public boolean isDifficultyLocked() {
        return this.difficultyLocked;
    }

    @Override
    public WorldOptions getGenSettings() {
        return this.options;
    }

    @Override
    public long getGameTime() {
        return this.gameTime;
    }

    @Override
    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    @Override
    public long getDayTime() {
        return this.dayTime;
    }

    @Override
    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    @Override
    @Nullable
    public BlockPos getSpawn() {
        return this.spawn;
    }

    @Override
    public void setSpawn(BlockPos spawn) {
        this.spawn = spawn;
    }
}
