/*
 * A game-mode picker shown while F3 is held: F4, or moving the mouse over a slot, changes the
 * pending choice, and releasing F3 applies it and closes the screen. The constructor fixes a
 * default mode, init selects it and lays out one button per option, and each render call checks
 * for closing before it draws the panel, labels and buttons. Hovering takes effect only after the
 * pointer leaves the position captured when the screen opened or F4 was last pressed.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

public final class GameModeSwitcherScreen extends Screen2
{
	private static final int PANEL_HEIGHT = 26;
	private static final int PANEL_MARGIN = 5;
	/**
	 * The slot pitch of 31 times the option count, less the final 5-pixel gap, used to centre the
	 * button row.
	 */
	private static final int TOTAL_WIDTH;
	private static final int BORDER_SIZE = 5;
	private static final int TEXTURE_WIDTH = 128;
	private static final int TEXTURE_HEIGHT = 128;
	public static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/gamemode_switcher.png");
	private static final TextNode SELECT_HINT;
	private static final int SLOT_SIZE = 31;
	/**
	 * False until render records the mouse position; F4 clears it so that a hovered button does
	 * not at once override the key's choice.
	 */
	private boolean positionCaptured;
	private final List<GameModeButton> entries = Lists.newArrayList();
	private Optional<GameModeOption> selectedMode = Optional.empty();
	private final Optional<GameModeOption> defaultMode;
	private int lastMouseX;
	private int lastMouseY;
	
	static
	{
		TOTAL_WIDTH = GameModeOption.values().length * 31 - 5;
		SELECT_HINT = new TranslatableComponent("debug.gamemodes.select_next", (new TranslatableComponent("debug.gamemodes.press_f4")).withStyle(ChatColor.GRAY));
	}
	
	/**
	 * Uses the previous mode when it is known; otherwise it gives Creative from any non-Creative
	 * mode and Survival from Creative.
	 */
	private GameMode getDefaultGameMode()
	{
		PlayerInteractionController multiplayermanager = Minecraft.getInstance().gameMode;
		GameMode gametype = multiplayermanager.getPreviousGameMode();
		
		if (gametype != null)
		{
			return gametype;
		} else
		{
			return multiplayermanager.getGameMode() == GameMode.CREATIVE ? GameMode.SURVIVAL : GameMode.CREATIVE;
		}
	}
	
	private static void applyGameMode(Minecraft minecraft, Optional<GameModeOption> mode)
	{
		if (minecraft.gameMode != null && minecraft.player != null && mode.isPresent())
		{
			Optional<GameModeOption> optional = GameModeOption.fromGameMode(minecraft.gameMode.getGameMode());
			GameModeOption gamemodeoption = mode.get();
			
			// Changes the mode only if the current mode maps to an option, the player has
			// permission level 2, and the choice differs.
			if (optional.isPresent() && minecraft.player.hasPermissions(2) && gamemodeoption != optional.get())
			{
				minecraft.player.setGameMode(gamemodeoption.toGameMode());
			}
		}
	}
	
	private void applySelectedMode()
	{
		applyGameMode(this.minecraft, this.selectedMode);
	}
	
	@Override
	public boolean shouldCloseOnEsc()
	{
		return false;
	}
	
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers)
	{
		// 293 is the F4 key: cycle to the next game mode
		if (keyCode == 293 && this.selectedMode.isPresent())
		{
			this.positionCaptured = false;
			this.selectedMode = this.selectedMode.get().getNext();
			return true;
		} else
		{
			return super.keyPressed(keyCode, scanCode, modifiers);
		}
	}
	
	private boolean shouldClose()
	{
		// the screen closes once the F3 key (292) is released
		if (!GlfwInput.isKeyDown(this.minecraft.getWindow().getHandle(), 292))
		{
			// This is the only place the pending choice is applied, so it must run before the
			// screen is cleared.
			this.applySelectedMode();
			this.minecraft.setScreen((Screen2) null);
			return true;
		} else
		{
			return false;
		}
	}
	
	@Override
	public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTicks)
	{
		if (!this.shouldClose())
		{
			RenderStateManager.setCurrentShader(GameRenderer::getMainRenderTarget);
			
			poseStack.pushPose();
			
			RenderStateManager.clearDepthBuffer();
			
			RenderStateManager.bindTexture(0, GameModeSwitcherScreen.TEXTURE);
			// Centres the 125 by 75 panel region, with its left edge 62 pixels left of centre and
			// its top 58 pixels above centre.
			int i = this.width / 2 - 62;
			int j = this.height / 2 - 31 - 27;
			blitSubRegion(poseStack, i,j, 0.0F, 0.0F, 125, 75, 128, 128);
			poseStack.popPose();
			super.render(poseStack, mouseX, mouseY, partialTicks);
			this.selectedMode.ifPresent((modeIn) ->
			{
				drawCenteredComponent(poseStack, this.font, modeIn.getDisplayName(), this.width / 2, this.height / 2 - 31 - 20, -1);
			});
			drawCenteredComponent(poseStack, this.font, SELECT_HINT, this.width / 2, this.height / 2 + 5, 16777215);
			
			if (!this.positionCaptured)
			{
				this.lastMouseX = mouseX;
				this.lastMouseY = mouseY;
				this.positionCaptured = true;
			}
			
			// True while the pointer has not moved from the captured position; in that case
			// hovering does not change the selection.
			boolean flag = this.lastMouseX == mouseX && this.lastMouseY == mouseY;
			
			for (GameModeButton gamemoderadiobutton : this.entries)
			{
				gamemoderadiobutton.draw(poseStack, mouseX, mouseY, partialTicks);
				this.selectedMode.ifPresent((modeIn) ->
				{
					gamemoderadiobutton.setSelected(modeIn == gamemoderadiobutton.slot);
				});
				
				if (!flag && gamemoderadiobutton.isHoveredOrFocused())
				{
					this.selectedMode = Optional.of(gamemoderadiobutton.slot);
				}
			}
		}
	}
	
	@Override
	public void init()
	{
		super.init();
		// defaultMode is empty only when the fallback mode has no matching option; then the
		// current game mode is used.
		this.selectedMode = this.defaultMode.isPresent() ? this.defaultMode : GameModeOption.fromGameMode(this.minecraft.gameMode.getGameMode());
		
		int index = 0;
		
		for (GameModeOption gamemodeoption : GameModeOption.values())
		{
			// Button x starts at centre minus half of TOTAL_WIDTH and steps 31 per option; every
			// button shares y = centre - 31.
			this.entries.add(new GameModeButton(this, gamemodeoption, this.width / 2 - TOTAL_WIDTH / 2 + index * 31, this.height / 2 - 31));
			index++;
		}
	}
	
	public GameModeSwitcherScreen()
	{
		super(ScreenTitles.DEFAULT);
		this.defaultMode = GameModeOption.fromGameMode(this.getDefaultGameMode());
	}
	
	public static ItemRenderer getItemRenderer(GameModeSwitcherScreen screen)
	{
		return screen.itemRenderer;
	}
}
