package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * The advancements screen: one tab per root advancement the client knows, the selected tab's
 * tree in a window, and the tab icons around it. It listens to the client's advancement tracker
 * while it is open.
 */
public final class AdvancementsScreen extends Screen2 implements ServerListHandler {
    // Plain window size: the 234 by 113 tab view with a 9-pixel border and 18 pixels for the title.
    private static final int WINDOW_WIDTH = 252;
    private static final int WINDOW_HEIGHT = 140;
    private static final int VIEW_LEFT = 9;
    private static final int VIEW_TOP = 18;
    private static final TextNode TITLE = new TranslatableComponent("gui.advancements");
    private static final TextNode EMPTY_TEXT = new TranslatableComponent("advancements.empty");
    private final AdvancementProgressTracker advancements;
    private final Map<Advancement, AdvancementTreeView> tabs = Maps.newLinkedHashMap();
    @Nullable
    private AdvancementTreeView selectedTab;

    public AdvancementsScreen(AdvancementProgressTracker advancements) {
        super(TITLE);
        this.advancements = advancements;
    }

    /**
     * Listening replays every known root, task, progress and the selection into the tabs; with
     * nothing selected the first tab is chosen.
     */
    @Override
    public void init() {
        this.tabs.clear();
        this.selectedTab = null;
        this.advancements.setListener(this);
        if (this.selectedTab == null && !this.tabs.isEmpty()) {
            this.advancements.setSelectedAdvancement(this.tabs.values().iterator().next().getAdvancement(), true);
        }
    }

    @Override
    public void removed() {
        this.advancements.setListener(null);
    }

    private int left() {
        return (this.width - WINDOW_WIDTH) / 2;
    }

    private int top() {
        return (this.height - WINDOW_HEIGHT) / 2;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (AdvancementTreeView tab : this.tabs.values()) {
                if (tab.hasTabAt(this.left(), this.top(), mouseX, mouseY)) {
                    this.advancements.setSelectedAdvancement(tab.getAdvancement(), true);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && this.selectedTab != null) {
            this.selectedTab.clampScroll(dragX, dragY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        int left = this.left();
        int top = this.top();
        this.renderBackground(poseStack);
        if (this.selectedTab == null) {
            fill(poseStack, left + VIEW_LEFT, top + VIEW_TOP, left + VIEW_LEFT + 234, top + VIEW_TOP + 113, -16777216);
            drawCenteredComponent(poseStack, this.font, EMPTY_TEXT, left + WINDOW_WIDTH / 2, top + VIEW_TOP + 56, -1);
        } else {
            poseStack.pushPose();
            poseStack.translate((double) (left + VIEW_LEFT), (double) (top + VIEW_TOP), 0.0D);
            this.selectedTab.renderBackground(poseStack);
            poseStack.popPose();
        }
        for (AdvancementTreeView tab : this.tabs.values()) {
            tab.renderTabBody(poseStack, left, top, tab == this.selectedTab);
            tab.handleClick(left, top, this.itemRenderer);
        }
        this.font.draw(poseStack, this.title, (float) (left + 8), (float) (top + 6), -12566464);
        if (this.selectedTab != null) {
            poseStack.pushPose();
            poseStack.translate((double) (left + VIEW_LEFT), (double) (top + VIEW_TOP), 0.0D);
            this.selectedTab.renderTooltip(poseStack, mouseX - left - VIEW_LEFT, mouseY - top - VIEW_TOP, left, top);
            poseStack.popPose();
        }
    }

    @Nullable
    private AdvancementTreeView getTab(Advancement advancement) {
        Advancement root = advancement;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return this.tabs.get(root);
    }

    @Override
    public void onRootAdded(Advancement root) {
        AdvancementTreeView tab = AdvancementTreeView.create(this.minecraft, this, this.tabs.size(), root);
        if (tab != null) {
            this.tabs.put(root, tab);
        }
    }

    @Override
    public void onTaskAdded(Advancement task) {
        AdvancementTreeView tab = this.getTab(task);
        if (tab != null) {
            tab.addAdvancement(task);
        }
    }

    /**
     * A tab cannot drop a single widget, so the tabs are built again from what the tracker
     * still knows.
     */
    @Override
    public void onRootRemoved(Advancement root) {
        this.init();
    }

    @Override
    public void onTaskRemoved(Advancement task) {
        this.init();
    }

    @Override
    public void onAdvancementsCleared() {
        this.tabs.clear();
        this.selectedTab = null;
    }

    @Override
    public void onEntry(Advancement advancement, AdvancementProgress progress) {
        AdvancementTreeView tab = this.getTab(advancement);
        AdvancementWidget widget = tab == null ? null : tab.getWidget(advancement);
        if (widget != null) {
            widget.setProgress(progress);
        }
    }

    @Override
    public void select(@Nullable Advancement advancement) {
        this.selectedTab = advancement == null ? null : this.tabs.get(advancement);
    }
}
