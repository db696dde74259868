/*
 * Represents a player as a spectator menu entry. The constructor resolves a skin texture and a
 * plain-text name from the profile. applyEffect draws the head from that skin, and handleInput
 * sends an EntityReference carrying the profile id.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.Map;

public final class PlayerHeadSkin implements SpectatorMenuItem {
   private final ResourceLocation skinTexture;
   private final TextNode skinLocation;
   private final GameProfile profile;

   @Override
   public TextNode getHolder() {
      return this.skinLocation;
   }

   @Override
   public void handleInput(SpectatorMenu event) {
      Minecraft.getInstance().getConnection().send(new EntityReference(this.profile.getId()));
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public void applyEffect(PoseStack poseStack, float partialTicks, int alpha) {
      RenderStateManager.bindTexture(0, this.skinTexture);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, alpha / 255.0F);
      // Two 8x8 regions of the 64x64 texture, at u 8 and u 40, are drawn scaled to 12x12 at the
      // same spot, the second over the first. Alpha 0–255 was scaled to 0–1 above.
      DrawHelper.blitTexture(poseStack, 2, 2, 12, 12, 8.0F, 8.0F, 8, 8, 64, 64);
      DrawHelper.blitTexture(poseStack, 2, 2, 12, 12, 40.0F, 8.0F, 8, 8, 64, 64);
   }

   public PlayerHeadSkin(GameProfile profile) {
      this.profile = profile;
      Minecraft minecraft = Minecraft.getInstance();
      Map textures = minecraft.getSkinManager().getTextures(profile);
      // Profiles without a skin texture fall back to a default skin chosen from the profile's
      // UUID.
      if (textures.containsKey(Type.SKIN)) {
         this.skinTexture = minecraft.getSkinManager().loadSkin((MinecraftProfileTexture)textures.get(Type.SKIN), Type.SKIN);
      } else {
         this.skinTexture = DefaultSkins.getDefaultSkin(Player.getUuidFromProfile(profile));
      }

      this.skinLocation = new PlainTextComponent(profile.getName());
   }
}
