/*
 * A spectator menu entry for a named group of players. The constructor keeps the names from the
 * style's children that have player info on the current connection, then picks one of them at
 * random for its skin icon, or uses the default skin when none match. Selecting the entry opens a
 * teleport menu over those kept players. Rendering fills a coloured square behind the icon, then
 * draws two 8x8 regions of the 64x64 skin, at (8,8) and (40,8).
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Random;

public final class IconBadge implements SpectatorMenuItem {
	private final ResourceLocation texture;
	private final List textures;
	private final StyleState style;
	public final TeamTeleportMenu owner;

	@Override
	public void applyEffect(PoseStack matrices, float alpha, int y) {
		Integer integer;
		// The fill is skipped when the colour is null. Otherwise each byte of the packed RGB
		// colour is taken out, divided by 255 and scaled by alpha, and y goes into the top byte,
		// so y works as a 0–255 opacity here and as y/255 below.
		if ((integer = style.getAlignment().getColor()) != null) {
			DrawHelper.fill(matrices, 1, 1, 15, 15, MathUtils.rgbFromFloats(
					(integer.intValue() >> 16 & 255) / 255.0f * alpha,
					(integer.intValue() >> 8 & 255) / 255.0f * alpha,
					(integer.intValue() & 255) / 255.0f * alpha) | y << 24);
		}
		RenderStateManager.bindTexture(0, texture);
		RenderStateManager.setClearColorSafe(alpha, alpha, alpha, y / 255.0f);
		DrawHelper.blitTexture(matrices, 2, 2, 12, 12, 8.0f, 8.0f, 8, 8, 64, 64);
		DrawHelper.blitTexture(matrices, 2, 2, 12, 12, 40.0f, 8.0f, 8, 8, 64, 64);
	}

	@Override
	public void handleInput(SpectatorMenu parent) {
		parent.open(new SpectatorTeleportMenu(textures));
	}

	public IconBadge(TeamTeleportMenu owner, StyleState holder) {
		this.owner = owner;
		this.style = holder;
		this.textures = Lists.newArrayList();
		for (String string : (Collection<String>) holder.getChildren()) {
			PlayerTextures playerListEntry;
			if ((playerListEntry = Minecraft.getInstance().getConnection()
					.getPlayerInfo(string)) != null) {
				this.textures.add(playerListEntry);
			}
		}
		if (this.textures.isEmpty()) {
			this.texture = DefaultSkins.getDefaultSkin();
		} else {
			// Any kept player may be chosen, so the icon can differ each time an entry is built
			// for the same group.
			String string = ((PlayerTextures) this.textures.get(new Random().nextInt(this.textures.size())))
					.getProfile().getName();
			this.texture = AbstractClientPlayer.getHashedSkinLocation(string);
			AbstractClientPlayer.loadSkinTexture(this.texture, string);
		}
	}

	@Override
	public TextNode getHolder() {
		return style.getText();
	}

	@Override
	public boolean isEmpty() {
		return !textures.isEmpty() ? true : false;
	}
}
