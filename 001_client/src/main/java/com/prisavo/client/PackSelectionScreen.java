package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The resource-pack page: the packs offered but not selected in the upper list, the selected ones
 * in the lower list (the one used first on top). A pack's icon moves it into the other list, or up
 * and down among the selected ones (SelectableListEntry). Closing the page keeps the selection in
 * the pack repository and in the options, reloads the resources and goes back.
 */
public final class PackSelectionScreen extends ListScreen {
    /** The icon shown for every pack: blank placeholder art. */
    private static final ResourceLocation PACK_ICON = new ResourceLocation("textures/misc/unknown_pack.png");
    // A row holds the 32-pixel icon and a gap (plain value).
    private static final int ROW_HEIGHT = 36;
    private final Screen2 lastScreen;
    private final GameOptions options;
    private final OrderedItems packs;
    private PlayerListWidget availableList;
    private PlayerListWidget selectedList;

    public PackSelectionScreen(Screen2 lastScreen, GameOptions options) {
        super(new TranslatableComponent("resourcePack.title"));
        this.lastScreen = lastScreen;
        this.options = options;
        this.packs = new OrderedItems(this::updateLists, pack -> PACK_ICON, Minecraft.getInstance().getPackRepository(), repository -> {
            this.options.resourcePacks = Lists.newArrayList(((PackRepository) repository).getSelectedIds());
            this.options.save();
            this.minecraft.reloadResourcePacks();
        });
    }

    @Override
    public void init() {
        // The lists are not tied to a players screen (null); each spans the width, one above the other.
        this.availableList = new PlayerListWidget(null, this.minecraft, this.width, this.height, 32, this.height / 2 - 8, ROW_HEIGHT);
        this.selectedList = new PlayerListWidget(null, this.minecraft, this.width, this.height, this.height / 2 + 8, this.height - 36, ROW_HEIGHT);
        this.addWidget(this.availableList);
        this.addWidget(this.selectedList);
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 28, 200, 20, ComponentFactory.DONE, button -> this.onClose()));
        this.updateLists();
    }

    /**
     * Fills both lists from the packs' current order.
     */
    private void updateLists() {
        this.availableList.replaceEntries((List) this.packs.streamRemaining().map(pack -> new SelectableListEntry(this.minecraft, this.availableList, this, (Deletable) pack)).collect(Collectors.toList()));
        this.selectedList.replaceEntries((List) this.packs.streamOrdered().map(pack -> new SelectableListEntry(this.minecraft, this.selectedList, this, (Deletable) pack)).collect(Collectors.toList()));
    }

    @Override
    public void onClose() {
        this.packs.commit();
        this.minecraft.setScreen(this.lastScreen);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        super.render(poseStack, mouseX, mouseY, partialTick);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 8, 16777215);
        drawCenteredComponent(poseStack, this.font, new TranslatableComponent("pack.available.title"), this.width / 2, 22, 16777215);
        drawCenteredComponent(poseStack, this.font, new TranslatableComponent("pack.selected.title"), this.width / 2, this.height / 2 - 2, 16777215);
    }
}
