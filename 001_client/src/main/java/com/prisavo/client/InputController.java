/*
 * Drives a tutorial listener built from the saved tutorialStep option, plus a list of timed toast
 * entries. On each call, tick advances the entries and ties the listener's life to the player: the
 * listener is created once a player exists and torn down when the player is gone. The event
 * methods forward to the listener and do nothing while none is active. relay goes to a
 * TutorialController instead, whatever the listener state.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class InputController {
    private final Minecraft minecraft;
    private final TutorialController handler;
    @Nullable
    private ClientEventListener active;
    private final List entries = Lists.newArrayList();

    public void tick() {
        // Every entry is advanced once per tick and dropped as soon as advance returns true.
        this.entries.removeIf((Predicate<ProgressTicker>) ProgressTicker::advance);
        if (this.active != null) {
            if (this.minecraft.player == null)
                this.deactivate();
            else
                this.active.tick();
        } else if (this.minecraft.player != null) {
            this.activate();
        }

    }

    public static TextNode createKeyBinding(String key) {
        // For key "jump" this looks up "key.jump", styled with the key colour.
        return new TranslatableComponent("key." + key).withStyle(ChatColor.KEY_COLOR);
    }

    public void render(ClientLevel level, BlockPos pos, BlockState state, float partialTick) {
        if (this.active != null)
            this.active.onEntityHurt(level, pos, state, partialTick);
    }

    public void onInput(MovementInput screen) {
        if (this.active != null)
            this.active.onScreenChange(screen);
    }

    public void onEvent(ItemStack item) {
        if (this.active != null)
            this.active.onItemUse(item);
    }

    public void activate() {
        if (this.active != null) {
            this.deactivate();
        }

        // Any previous listener is torn down first, so at most one listener is held.
        this.active = this.minecraft.options.tutorialStep.createListener(this);
    }

    public void deactivate() {
        if (this.active != null) {
            // onTick serves as the listener's teardown and runs before the reference is cleared.
            this.active.onTick();
            this.active = null;
        }
    }

    public InputController(Minecraft minecraft, GameOptions settings) {
        super();
        this.minecraft = minecraft;
        // The handler is given a reference to this controller.
        this.handler = new TutorialController(this, settings);
    }

    public void removeEntry(TutorialToast bar) {
        this.entries.removeIf((Predicate<ProgressTicker>) (ticker) -> {
            // Entries are matched by identity. The bar is hidden even if no entry matched.
            if (ticker.bar == bar)
                return true;

            return false;
        });
        bar.hide();
    }

    public void relay(ItemStack handler, ItemStack rarity, Hand2 item) {
        // Goes to the handler even when no listener is active.
        this.handler.onInput(handler, rarity, item);
    }

    public void refresh() {
        if (this.active != null) {
            this.active.onRelease();
        }

    }

    public Minecraft getMinecraft() {
        return this.minecraft;
    }

    public void setMode(InputMode mode) {
        // The mode is stored and the options saved even with no listener. In that case tick builds
        // the listener from the new mode later.
        this.minecraft.options.tutorialStep = mode;
        this.minecraft.options.save();
        if (this.active != null) {
            this.active.onTick();
            // The old listener is torn down before the replacement is built.
            this.active = mode.createListener(this);
        }

    }

    public void addEntry(TutorialToast bar, int duration) {
        this.entries.add(new ProgressTicker(bar, duration));
        // The ticker is registered before the bar is shown.
        this.minecraft.getToastManager().addToast(bar);
    }

    public boolean isSurvival() {
        if (this.minecraft.gameMode == null) {
            return false;
        } else {
            if (this.minecraft.gameMode.getGameMode() == GameMode.SURVIVAL)
                return true;

            return false;
        }
    }

    public void interactBlock(@Nullable ClientLevel world, @Nullable PositionHolder hitResult) {
        // A missing world or hit result drops the interaction.
        if (this.active != null && hitResult != null && world != null) {
            this.active.onEntityInteract(world, hitResult);
        }
    }

    public void onCursor(double mouseX, double mouseY) {
        if (this.active != null) {
            this.active.onMouseMove(mouseX, mouseY);
        }

    }
}
