/*
 * Keeps an optional owner GameProfile for a skull block, saved under SkullOwner and completed
 * through shared static services. Loading or setting a profile calls fillProfile, which looks the
 * name up in the cache and, if textures are still missing, asks the session service on a
 * background thread before handing the result back through the static executor. Until the static
 * setters have run, and for profiles with no name or with textures already present, the profile is
 * passed back at once. The static tick counts powered ticks for getAnimationProgress.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.Property;

import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class SkullBlockEntity extends BlockEntity
{
    @Nullable private static GameProfileCache profileCache;
    @Nullable private static Executor executor;

    public static final String SKULL_OWNER_KEY = "SkullOwner";

    @Nullable private GameProfile gameProfile;
    @Nullable private static MinecraftSessionService sessionService;

    private int ticks;
    private boolean active;

    public SkullBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.SKULL, pos, state);
    }

    /*
        BlockEntity
     */
    @Override
    public CompoundTag saveAdditional(CompoundTag tag)
    {
        super.saveAdditional(tag);
        if (gameProfile != null)
        {
            CompoundTag tag1 = new CompoundTag();
            NbtUtils.writeGameProfile(tag1, gameProfile);
            tag.put(SKULL_OWNER_KEY, tag1);
        }
        return tag;
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The update tag is the full saved state, including the owner compound when a profile is
        // set.
        return saveAdditional(new CompoundTag());
    }

    @Override
    public void loadAdditional(CompoundTag tag)
    {
        super.loadAdditional(tag);
        // The SkullOwner entry is used only when it has the type that getCompound reads. Otherwise
        // a non-empty ExtraType string becomes a profile with just a name and a null id.
        if (tag.hasTagType(SKULL_OWNER_KEY, 10)) {
            setGameProfile(NbtUtils.readGameProfile(tag.getCompound(SKULL_OWNER_KEY)));
        }
        else
        {
            String s;
            if (tag.hasTagType("ExtraType", 8) && !StringUtil.isNullOrEmpty((s = tag.getString("ExtraType")))) {
                setGameProfile(new GameProfile(null, s));
            }
        }

    }

    /*
        Getters & Setters
     */

    @Nullable
    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public void setGameProfile(@Nullable GameProfile profile)
    {
        // The write is done under this entity's monitor. updateProfile then runs outside it and
        // replaces gameProfile again when the lookup completes.
        synchronized (this)
        {
            gameProfile = profile;
        }
        updateProfile();
    }

    private void updateProfile()
    {
        fillProfile(gameProfile, (Consumer<GameProfile>) (profile) -> {
            gameProfile = profile;
            tick();
        });
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SkullBlockEntity entity)
    {
        // While the position has a neighbor signal, the counter grows by one per call. Without a
        // signal it stops growing but is not reset.
        if (level.hasNeighborSignal(pos)) {
            entity.active = true;
            ++entity.ticks;
        } else {
            entity.active = false;
        }
    }

    // Looks the profile up asynchronously and fetches its textures when they are missing.
    public static void fillProfile(@Nullable GameProfile profile, Consumer callback)
    {
        // A lookup happens only if the name is non-empty, the profile is incomplete or lacks a
        // textures property, and both the cache and the session service are set.
        if (profile != null && !StringUtil.isNullOrEmpty(profile.getName()) && (!profile.isComplete() || !profile.getProperties().containsKey("textures")) && profileCache != null && sessionService != null)
        {
            profileCache.getAsync(profile.getName(), (Consumer<Optional>) (optional) -> {
                Util.backgroundExecutor().execute(() -> {
                    Util.ifPresentOrElse(optional, (Consumer<GameProfile>) (profile1) -> {
                        Property property = Iterables.getFirst(profile1.getProperties().get("textures"), null);
                        if (property == null)
                        {
                            profile1 = sessionService.fillProfileProperties(profile1, true);
                        }
                        // profile1 may be reassigned above, so an effectively final copy is needed
                        // for the lambda.
                        GameProfile profile2 = profile1;
                        executor.execute(() -> {
                            profileCache.add(profile2);
                            callback.accept(profile2);
                        });
                    }, () -> {
                        // When the cache finds no profile, the callback still receives the
                        // original profile, on the same executor.
                        executor.execute(() -> {
                            callback.accept(profile);
                        });
                    });
                });
            });
        }
        else
        {
            callback.accept(profile);
        }
    }

    @Override
    @Nullable
    public SlotReference getUpdatePacket() {
        return new SlotReference(pos, 4, getUpdateTag());
    }

    public static void setProfileCache(GameProfileCache profileCache) {
        SkullBlockEntity.profileCache = profileCache;
    }

    public static void setSessionService(MinecraftSessionService sessionService) {
        SkullBlockEntity.sessionService = sessionService;
    }

    public static void setExecutor(Executor executor) {
        SkullBlockEntity.executor = executor;
    }

    public float getAnimationProgress(float f) {
        // The partial tick f is added only while active, so ticks 10 and f 0.5 give 10.5 when
        // powered and 10 when unpowered.
        return this.active ? (float) this.ticks + f : (float) this.ticks;
    }
}
