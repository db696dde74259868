/*
 * Client-side player that gets its skin, model type, elytra and cape textures from the
 * connection's per-UUID texture record, and falls back to DefaultSkins when there is no record.
 * getPlayerInfo caches that record lazily, and most texture getters go through it.
 * resolveCapeLocation puts an explicitly set cape and a timed CapeLoader reload on top of the
 * record's cape. getFovMultiplier combines flight, movement speed and bow draw into a
 * field-of-view factor, and static helpers build hashed skin locations and register HTTP skin
 * textures.
 */
package com.prisavo.client;

import com.google.common.hash.Hashing;
import com.mojang.authlib.GameProfile;

import java.io.File;

import javax.annotation.Nullable;

public abstract class AbstractClientPlayer extends Player {

    public static final int SKIN_SIZE = 64;
    public static final int HEAD_WIDTH = 8, HEAD_HEIGHT = 8, HEAD_DEPTH = 8;
    public static final int ARM_WIDTH = 8, ARM_HEIGHT = 8, ARM_DEPTH = 8;
    public static final int CAPE_WIDTH = 40, CAPE_HEIGHT = 64;
    public static final int LEG_WIDTH = 8;
    public TimedScreenBase headModel;
    public TimedScreenBase bodyModel;
    public final ClientLevel world;
    private String username;
    /**
     * Wall-clock millis after which resolveCapeLocation asks CapeLoader to reload the cape; 0
     * means no reload is pending.
     */
    private long expiryTime = 0;
    public float fovBias;
    /**
     * Explicitly set cape; when non-null it takes precedence over the texture record's cape.
     */
    private ResourceLocation capeLocation = null;
    public float capeOffsetX;
    public float capeOffsetY;
    public float capeOffsetZ;
    public float pitchOffset;
    public float swimAmount;
    /**
     * Cached once non-null; a null lookup is tried again on the next call.
     */
    private PlayerTextures playerInfo;
    /**
     * Only consulted by hasCustomCape when the resolved cape is the explicitly set one.
     */
    private boolean capeEnabled = false;
    private static final ResourceLocation ELYTRA_TEXTURE = new ResourceLocation("textures/entity/elytra.png");
    private static final String SKIN_URL_FORMAT = "http://skins.minecraft.net/MinecraftSkins/%s.png";
    public float getFovMultiplier() {
        float f = 1.0F;
        if (this.getAbilities().flying) {
            f *= 1.1F;
        }

        // Scales by the average of 1 and the speed ratio: with movement speed 0.1 and walk speed
        // 0.1, f = 1 × (1 + 1) / 2 = 1.0.
        f = (float)((double)f * ((this.getAttributeValue(Mobs.MOVEMENT_SPEED) / (double)this.getAbilities().getWalkSpeed() + 1.0D) / 2.0D));
        // A zero walk speed divides by zero above and gives NaN or infinity, so the factor falls
        // back to 1.0.
        if (this.getAbilities().getWalkSpeed() == 0.0F || Float.isNaN(f) || Float.isInfinite(f)) {
           f = 1.0F;
        }

        ItemStack itemStack = this.getUseItem();
        if (this.isUsingItem()) {
           if (itemStack.getItem() instanceof BowItem) {
           // Draw time is ticks over 20, clamped to 1 and otherwise squared: 10 ticks gives 0.5,
           // then 0.25, so f is multiplied by 1 − 0.25 × 0.15 = 0.9625.
           float drawProgress = (float)this.getTicksUsingItem() / 20.0F;
           if (drawProgress > 1.0F) {
              drawProgress = 1.0F;
           } else {
              drawProgress *= drawProgress;
           }

           f *= 1.0F - drawProgress * 0.15F;
        } else if (ClientState.isDynamicFov() && this.isSleepingInBed()) {
           return 0.1F;
        }
        }
        // When the fovModifier hook is present, its result for the computed factor replaces the
        // blend with options.fovEffectScale.
        if (ClientEnv.fovModifier.hasMethod()) {
            return ClientEnv.callFloat(ClientEnv.fovModifier, this, f);
        } else {
            return MathUtils.lerpFloat(Minecraft.getInstance().options.fovEffectScale, 1.0F, f);
        }
    }

    public void setCapeLocation(ResourceLocation rl) {
        this.capeLocation = rl;
    }

    @Nullable
    public PlayerTextures getPlayerInfo() {
        if (this.playerInfo == null) {
            this.playerInfo = Minecraft.getInstance().getConnection().getPlayerTextures(this.getUUID());
        }
        return this.playerInfo;
    }

    @Override
    public boolean isCreative() {
        PlayerTextures tex = Minecraft.getInstance().getConnection().getPlayerTextures(this.getGameProfile().getId());
        return tex != null && tex.getChatSession() == GameMode.CREATIVE;
    }

    public String getUsername(){
        return username;
    }

    /**
     * With no texture record, the default skin is chosen from the UUID; getSkinType uses the same
     * fallback for the model name.
     */
    public ResourceLocation getSkinLocation() {
        PlayerTextures info = this.getPlayerInfo();
        return info == null ? DefaultSkins.getDefaultSkin(this.getUUID()) : info.getSkin();
    }

    public String getSkinType() {
        PlayerTextures info = this.getPlayerInfo();
        return info == null ? DefaultSkins.getSkinModelName(this.getUUID()) : info.getModelType();
    }

    @Override
    public boolean isSpectator() {
        PlayerTextures tex = Minecraft.getInstance().getConnection().getPlayerTextures(this.getGameProfile().getId());
        return tex != null && tex.getChatSession() == GameMode.SPECTATOR;
    }

    public boolean hasPlayerInfo() {
        return this.getPlayerInfo() != null;
    }

    /**
     * A cape from the texture record always counts as custom, while the explicitly set cape counts
     * only while capeEnabled is true; the identity comparison works because resolveCapeLocation
     * returns the capeLocation field itself.
     */
    public boolean hasCustomCape() {
        ResourceLocation r = this.resolveCapeLocation();
        if (r == null) {
            return false;
        } else if (r == this.capeLocation) {
            return this.capeEnabled;
        }
        return true;
    }

    public ResourceLocation getCapeLocation() {
        return this.capeLocation;
    }

    public boolean isPlayerInfoAvailable() {
        return this.getPlayerInfo() != null;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public boolean hasLoadedSkin() {
        PlayerTextures skin = this.getPlayerInfo();
        return skin != null && skin.hasSkin();
    }

    /* Cape toggle */
    public void setCapeEnabled(boolean enabled) {
        capeEnabled = enabled;
    }

    public static void loadSkinTexture(ResourceLocation resource, String url) {
        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        // Registers the download only when the lookup yields the missing sprite, so an already
        // registered location is not fetched again; the name is colour-stripped for the URL, and
        // its offline UUID picks the fallback skin.
        if (textureManager.getTexture(resource, MissingTextureSprite.getMissingSprite()) == MissingTextureSprite.getMissingSprite()) {
            textureManager.register(resource, new HttpTexture(
                    (File) null,
                    String.format(SKIN_URL_FORMAT, StringUtil.stripColor(url)),
                    DefaultSkins.getDefaultSkin(getOfflineUuid(url)),
                    true,
                    (Runnable) null));
        }
    }

    public boolean isCapeEnabled() {
        return this.capeEnabled;
    }

    public long getExpiryTime() {
        return this.expiryTime;
    }

    /**
     * Whether the player looks through a spyglass: Player's test under the name the renderers use.
     */
    public boolean isScoping() {
        return this.isSleepingInBed();
    }

    @Nullable
    public ResourceLocation getElytraLocation() {
        PlayerTextures skin = this.getPlayerInfo();
        return skin == null ? null : skin.getElytra();
    }

    @Nullable
    public ResourceLocation resolveCapeLocation() {
        // Returns no cape at all while ClientState.isWeatherEnabled() is false, before any reload
        // check.
        if(!ClientState.isWeatherEnabled()) return null;

        // reload the cape once the scheduled time has passed
        if (expiryTime != 0 && System.currentTimeMillis() > expiryTime) {
            CapeLoader.reloadCape(this);
            // Reset so each scheduled reload fires once.
            expiryTime = 0;
        }

        if (capeLocation != null) {
            return capeLocation;
        }

        // Without an explicit cape, the texture record's cape is used, or null when there is no
        // record.
        PlayerTextures tex = this.getPlayerInfo();
        return tex == null ? null : tex.getCape();
    }

    public AbstractClientPlayer(ClientLevel world, GameProfile gameProfile) {
        super(world, world.getSpawnPosition(), world.getSpawnAngle(), gameProfile);
        this.world = world;
        this.username = gameProfile.getName();
        // Colour codes are stripped only from a non-null, non-empty name.
        if (this.username != null && !this.username.isEmpty()) {
            this.username = StringUtil.stripColor(this.username);
        }
        // CapeLoader and PlayerModelCache run only after world and username are assigned.
        CapeLoader.downloadCape(this);
        PlayerModelCache.getModel(this);
    }

    public static ResourceLocation getHashedSkinLocation(String username) {
        // The hex SHA-1 of the colour-stripped name forms the location, so names that differ only
        // in colour codes share one skin location.
        @SuppressWarnings("deprecation") String hash = Hashing.sha1()
                .hashUnencodedChars(StringUtil.stripColor(username)).toString();
        return new ResourceLocation("skins/" + hash);
    }
}
