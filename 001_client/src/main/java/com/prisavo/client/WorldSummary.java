/*
 * Describes one saved world for a world list by wrapping its level settings and version data with
 * the folder name and the lock and conversion flags. Display text, version compatibility and sort
 * order are all derived from these. Summaries sort most recently played first, and the info line
 * is built on the first getInfo call and then reused.
 */
package com.prisavo.client;

import com.mojang.bridge.game.GameVersion;

import java.io.File;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

public final class WorldSummary implements Comparable {
    private final LevelSettings2 levelInfo;
    private final WorldVersionInfo levelData;
    @Nullable
    private TextNode cachedInfo;
    private final boolean conversion;
    private final String name;
    private final boolean locked;
    private final File saveDirectory;

    public boolean canLoad() {
        // True when the world's version is newer than the game's, when the game is not a stable
        // release and the world is not a snapshot, or when getCompatibility reports a downgrade.
        return this.isFromFutureVersion() || !(Minecraft.getGameVersion().isStable() || this.levelData.isSnapshot()) || this.getCompatibility().isDowngrade();
    }

    public TextBuilder getVersionComponent() {
        return (TextBuilder)(StringHelper.isNullOrEmpty(this.levelData.getVersionName()) ? new TranslatableComponent("selectWorld.versionUnknown") : new PlainTextComponent(this.levelData.getVersionName()));
    }

    public File getSaveDirectory() {
        return this.saveDirectory;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public WorldSummary(LevelSettings2 levelInfo, WorldVersionInfo levelData, String name, boolean conversion, boolean locked, File saveDirectory) {
        this.levelInfo = levelInfo;
        this.levelData = levelData;
        this.name = name;
        this.locked = locked;
        this.saveDirectory = saveDirectory;
        this.conversion = conversion;
    }

    public boolean isHardcore() {
        return this.levelInfo.isHardcore();
    }

    public long getLastPlayed() {
        return this.levelData.getLastPlayed();
    }

    public boolean isConversion() {
        return this.conversion;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareByLastPlayed((WorldSummary)other);
    }

    public GameMode getGameMode() {
        return this.levelInfo.getGameType();
    }

    public String getDisplayName() {
        // The level name from the settings wins; the folder name is used when that is null or
        // empty.
        return StringUtils.isEmpty(this.levelInfo.getLevelName()) ? this.name : this.levelInfo.getLevelName();
    }

    /**
     * Checks run in priority order: locked, then the pre-world-height warning, then conversion,
     * and only otherwise is the mode, cheats and version line assembled.
     */
    private TextNode createInfoComponent() {
        if (this.isLocked()) {
            return (new TranslatableComponent("selectWorld.locked")).addModifier(ChatColor.RED);
        } else if (this.isPreWorldHeight()) {
            return (new TranslatableComponent("selectWorld.pre_worldheight")).addModifier(ChatColor.RED);
        } else if (this.isConversion()) {
            return new TranslatableComponent("selectWorld.conversion");
        } else {
            // Hardcore replaces the game-mode name, and the empty plain root keeps the dark red
            // style on the hardcore text rather than on what is appended later.
            TextBuilder info = this.isHardcore() ? (new PlainTextComponent("")).append((new TranslatableComponent("gameMode.hardcore")).addModifier(ChatColor.DARK_RED)) : new TranslatableComponent("gameMode." + this.getGameMode().getName());
            if (this.hasCheats()) {
                info.addText(", ").append(new TranslatableComponent("selectWorld.cheats"));
            }

            TextBuilder version = this.getVersionComponent();
            TextBuilder versionInfo = (new PlainTextComponent(", ")).append(new TranslatableComponent("selectWorld.version")).addText(" ");
            // When canLoad holds, the version is styled red for a future version and italic
            // otherwise.
            if (this.canLoad()) {
                versionInfo.append(version.addModifier(this.isFromFutureVersion() ? ChatColor.RED : ChatColor.ITALIC));
            } else {
                versionInfo.append(version);
            }

            info.append(versionInfo);
            return info;
        }
    }

    /**
     * Orders by last-played time descending, then by folder name ascending; e.g. a world played at
     * 200 against one at 100 returns -1, so it sorts first.
     */
    public int compareByLastPlayed(WorldSummary other) {
        if (this.levelData.getLastPlayed() < other.levelData.getLastPlayed()) {
            return 1;
        } else {
            return this.levelData.getLastPlayed() > other.levelData.getLastPlayed() ? -1 : this.name.compareTo(other.name);
        }
    }

    public LevelSettings2 getLevelInfo() {
        return this.levelInfo;
    }

    public WorldVersionInfo getLevelData() {
        return this.levelData;
    }

    public boolean hasCheats() {
        return this.levelInfo.allowsCommands();
    }

    public boolean isUnavailable() {
        return this.isLocked() || this.isPreWorldHeight();
    }

    public boolean isFromFutureVersion() {
        return this.levelData.getWorldVersion() > Minecraft.getGameVersion().getWorldVersion();
    }

    public boolean isPreWorldHeight() {
        int worldVersion = this.levelData.getWorldVersion();
        // Only world versions 2693 through 2706 inclusive count; e.g. 2692 and 2707 both give
        // false.
        return worldVersion > 2692 && worldVersion <= 2706;
    }

    public UpgradeMode getCompatibility() {
        GameVersion gameVersion;
        int currentVersion = (gameVersion = Minecraft.getGameVersion()).getWorldVersion();
        int worldVersion = this.levelData.getWorldVersion();
        // A non-stable game with an older world reports an upgrade to snapshot before the
        // downgrade check; otherwise a newer world is a downgrade and an equal one needs nothing.
        if (!gameVersion.isStable() && worldVersion < currentVersion) {
            return UpgradeMode.UPGRADE_TO_SNAPSHOT;
        } else {
            return worldVersion > currentVersion ? UpgradeMode.DOWNGRADE : UpgradeMode.NONE;
        }
    }

    public String getName() {
        return this.name;
    }

    public TextNode getInfo() {
        if (this.cachedInfo == null) {
            this.cachedInfo = this.createInfoComponent();
        }

        return this.cachedInfo;
    }
}
