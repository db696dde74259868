package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

/**
 * Edits a copy of the game rules in a list grouped by category. Done hands the edited copy to the
 * callback and is only active while every number entered parses; Cancel hands back nothing. The
 * selected entry's description shows as a tooltip.
 */
public final class GameruleEditScreen extends Screen2 {
    private final GameRules gameRules;
    private final Consumer exitCallback;
    private final Set invalidEntries = Sets.newHashSet();
    private ButtonWidget doneButton;
    @Nullable
    private List tooltip;

    public GameruleEditScreen(GameRules gameRules, Consumer exitCallback) {
        super(new TranslatableComponent("editGamerule.title"));
        this.gameRules = gameRules;
        this.exitCallback = exitCallback;
    }

    public static Minecraft getClient(GameruleEditScreen screen) {
        return screen.minecraft;
    }

    public static Minecraft getMinecraft(GameruleEditScreen screen) {
        return screen.minecraft;
    }

    /**
     * The client the rule list is built with.
     */
    public static Minecraft getListWidth(GameruleEditScreen screen) {
        return screen.minecraft;
    }

    public static TextRenderer getFont(GameruleEditScreen screen) {
        return screen.font;
    }

    @Override
    public void init() {
        this.addWidget(new TeamSelectList(this, this.gameRules));
        this.addButton(new ButtonWidget(this.width / 2 - 155 + 160, this.height - 29, 150, 20, ComponentFactory.CANCEL, button -> this.exitCallback.accept(Optional.empty())));
        this.doneButton = this.addButton(new ButtonWidget(this.width / 2 - 155, this.height - 29, 150, 20, ComponentFactory.DONE, button -> this.exitCallback.accept(Optional.of(this.gameRules))));
        this.updateDoneButton();
    }

    @Override
    public void onClose() {
        this.exitCallback.accept(Optional.empty());
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.tooltip = null;
        this.renderBackground(poseStack);
        super.render(poseStack, mouseX, mouseY, partialTick);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 20, 16777215);
        if (this.tooltip != null) {
            this.renderTooltip(poseStack, this.tooltip, mouseX, mouseY);
        }
    }

    public void setTooltip(@Nullable List tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * An entry whose text does not parse; Done stays off while any is left.
     */
    public void addChangedRule(Object entry) {
        this.invalidEntries.add(entry);
        this.updateDoneButton();
    }

    public void removeChangedRule(Object entry) {
        this.invalidEntries.remove(entry);
        this.updateDoneButton();
    }

    private void updateDoneButton() {
        if (this.doneButton != null) {
            this.doneButton.active = this.invalidEntries.isEmpty();
        }
    }
}
