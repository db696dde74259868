package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Lets the player pick a world template of one kind. The templates are fetched page by page on a
 * worker thread (TaskRunnerThread) and join the list as they come; a message takes the list's
 * place when there are none or the fetch failed. Select, or two quick clicks on a row, hands the
 * template to the callback; Cancel hands it null.
 */
public final class ListScreen2 extends Screen2 {
    public static final Logger LOGGER = LogManager.getLogger();
    private static final int PAGE_SIZE = 10;
    private static final int LINE_HEIGHT = 12;
    private final Consumer<AdvancementInfo> callback;
    private final ElementKind kind;
    /** Templates fetched so far, filled by the worker thread on the game thread. */
    public final List<AdvancementInfo> nativeSettings = Lists.newArrayList();
    /** Lines shown instead of the list when there is nothing to pick. */
    @Nullable
    public List template;
    public ItemListWidget entryList;
    public int selectedIndex = -1;
    /** Clicks on a row add 7 and each tick takes 1, so two quick clicks reach 10 and pick it. */
    public int clickCounter;
    /** A sound to play on a click in the list; none unless set. */
    @Nullable
    public LivingEntityView pendingClick;
    /** Whether warning lines sit above the list. */
    public boolean headerVisible;
    @Nullable
    private TextNode[] labels;
    private ButtonWidget selectButton;
    private boolean fetchStarted;

    /** The page the fetching goes on from. */
    private final LevelSettings lastPage;

    public ListScreen2(TextNode title, Consumer<AdvancementInfo> callback, ElementKind kind) {
        this(title, callback, kind, null);
    }

    /**
     * With a page fetched before, whose templates show at once and after which fetching goes on.
     */
    public ListScreen2(TextNode title, Consumer<AdvancementInfo> callback, ElementKind kind, @Nullable LevelSettings firstPage) {
        super(title);
        this.callback = callback;
        this.kind = kind;
        if (firstPage == null) {
            this.lastPage = new LevelSettings(PAGE_SIZE);
        } else {
            this.lastPage = firstPage;
            this.nativeSettings.addAll(firstPage.entries);
        }
    }

    /**
     * The top of the list below a header of the given number of lines.
     */
    public static int headerHeight(int lines) {
        return 32 + lines * LINE_HEIGHT;
    }

    public static Minecraft executor(ListScreen2 screen) {
        return screen.minecraft;
    }

    public void setLabels(TextNode... labels) {
        this.labels = labels;
        this.headerVisible = labels.length > 0;
    }

    @Override
    public void init() {
        this.entryList = this.addWidget(new ItemListWidget(this, this.nativeSettings));
        this.selectButton = this.addButton(new ButtonWidget(this.width / 2 - 154, this.height - 32, 150, 20, ComponentFactory.DONE, button -> this.onRepeatedClick()));
        this.addButton(new ButtonWidget(this.width / 2 + 4, this.height - 32, 150, 20, ComponentFactory.CANCEL, button -> this.callback.accept(null)));
        this.notifySelection();
        if (!this.fetchStarted) {
            this.fetchStarted = true;
            new TaskRunnerThread(this, "Template fetcher", this.lastPage).start();
        }
    }

    /**
     * The page after previous, or the failure.
     */
    public Either<LevelSettings, Exception> tryLoad(LevelSettings previous, RealmsApiClient client) {
        try {
            return Either.left(client.fetchLevelSettings(previous.width + 1, previous.height, this.kind));
        } catch (RealmsServiceException e) {
            return Either.right(e);
        }
    }

    public void notifySelection() {
        if (this.selectButton != null) {
            this.selectButton.active = this.selectedIndex >= 0;
        }
    }

    /**
     * Picks the selected template.
     */
    public void onRepeatedClick() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.entryList.getItemCount()) {
            this.callback.accept(this.entryList.getEntryAt(this.selectedIndex));
        }
    }

    @Override
    public void onClose() {
        this.callback.accept(null);
    }

    @Override
    public void tick() {
        if (this.clickCounter > 0) {
            --this.clickCounter;
        }
        // Templates fetched since the last tick join the list.
        if (this.entryList != null) {
            for (int i = this.entryList.getItemCount(); i < this.nativeSettings.size(); ++i) {
                this.entryList.addEntry(this.nativeSettings.get(i));
            }
        }
    }

    /**
     * The warning lines above the list.
     */
    public void renderHeader(PoseStack poseStack) {
        if (this.labels != null) {
            for (int i = 0; i < this.labels.length; ++i) {
                DrawHelper.drawCenteredComponent(poseStack, this.font, this.labels[i], this.width / 2, 24 + i * LINE_HEIGHT, 16777215);
            }
        }
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        super.render(poseStack, mouseX, mouseY, partialTick);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 13, 16777215);
        this.renderHeader(poseStack);
        if (this.template != null && this.nativeSettings.isEmpty()) {
            for (int i = 0; i < this.template.size(); ++i) {
                this.font.draw(poseStack, String.valueOf(this.template.get(i)), (float)(this.width / 2 - 150), (float)(this.height / 2 + i * LINE_HEIGHT), 16777215);
            }
        }
    }
}
