/*
 * Screen for viewing and editing one remotely stored profile, found by entryId. initGui starts a
 * background fetch when no profile is held, then lays out three top buttons, four slot buttons and
 * a bottom row, and hides bottom-row buttons depending on whether the profile is locked; when the
 * fetch lands, the client thread shows the matching ones again. render draws the title, name and a
 * status icon, and the draw helpers store a hover tooltip that render paints last. Rename, option
 * and slot actions call the remote client or open task screens, then return here or to a fresh
 * child copy; returnToParent resets the manager's selection once markDirty has been called.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ProfileEditScreen extends BaseScreen {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * Parent list screen: shown again by Escape and the back button, used as the fallback of
	 * several connecting screens, and asked to reset its selection when this screen is dirty.
	 */
	private final MatchListScreen screenManager;
	private final long entryId;
	/**
	 * Null until loadEntryAsync delivers it on the client thread; meanwhile initGui leaves the top
	 * three buttons inactive and every bottom-row button but back hidden.
	 */
	@Nullable
	private UnitProfile entry;
	private static final ResourceLocation checkBoxTexture = new ResourceLocation(OffsetGrid3D.xorText(""), DrawHelper2.decryptString(""));
	private static final ResourceLocation dividerTexture = new ResourceLocation(OffsetGrid3D.xorText(""), DrawHelper2.decryptString(""));
	private static final ResourceLocation enabledTexture = new ResourceLocation(OffsetGrid3D.xorText(""), DrawHelper2.decryptString(""));
	private static final ResourceLocation highlightTexture = new ResourceLocation(OffsetGrid3D.xorText(""), DrawHelper2.decryptString(""));
	private static final TextNode titleLabel = new TranslatableComponent(OffsetGrid3D.xorText(""));
	private static final TextNode titleComponent = new TranslatableComponent(DrawHelper2.decryptString(""));
	private static final TextNode subtitle = new TranslatableComponent(OffsetGrid3D.xorText("")).withArg(DrawHelper2.decryptString(""));
	private static final TextNode numberHover = new TranslatableComponent(OffsetGrid3D.xorText(""));
	private static final TextNode emptySlotHover = new TranslatableComponent(DrawHelper2.decryptString(""));
	private static final TextNode checkHoverText = new TranslatableComponent(OffsetGrid3D.xorText(""));
	private static final TextNode switchHoverText = new TranslatableComponent(DrawHelper2.decryptString(""));
	private static final TextNode hoverText = new TranslatableComponent(OffsetGrid3D.xorText(""));
	private static final int maxSlots = 5;
	private static final int slotHeight = 80;


	/**
	 * Content bounds derived from the screen width in initGui; slot and bottom-row x positions
	 * start from leftEdge, while rightEdge places the back button and limits tooltips.
	 */
	private int leftEdge;
	private int rightEdge;
	/**
	 * Refilled on each initGui with the slot buttons for indices 1 to 4, so tick can forward to
	 * each.
	 */
	private final List slotWidgets = Lists.newArrayList();
	private ButtonWidget backButton;
	private ButtonWidget saveButton;
	private ButtonWidget discardButton;
	private ButtonWidget deleteButton;
	private ButtonWidget joinButton;
	private ButtonWidget editButton;
	private ButtonWidget duplicateButton;
	/**
	 * Counted down once per tick and held at zero.
	 */
	private int pendingTicks;
	/**
	 * Rises once per tick; drawModeSlot takes it modulo 20 to pick an animation frame.
	 */
	private int animationTick;
	/**
	 * Cleared at the start of each render, set by the draw helpers or slot callbacks while the
	 * pointer is over them, and painted at the end of that frame.
	 */
	@Nullable
	private TextNode hoverTooltip;
	/**
	 * Set by markDirty; makes returnToParent reset the manager's selection before leaving.
	 */
	private boolean needsSave;



	/**
	 * Shows a ConnectingScreen built from screen and a RetryingAsyncTask that carries the current
	 * entry, this screen, the manager and the persistent flag.
	 */
	public void openScreen(boolean persistent, Screen2 screen) {
		this.minecraft.setScreen(new ConnectingScreen(screen, new RetryingAsyncTask(this.entry, this, this.screenManager, persistent, this.minecraft)));
	}

	/**
	 * The rarity is read from the held entry: MODE hands the entry to the manager's tryJoin with a
	 * new edit screen over a duplicated manager, and every other rarity goes through openScreen
	 * with persistent set to true.
	 */
	private void editEntry(UnitProfile entry) {
		if (this.entry.rarity == Rarity2.MODE) {
			this.screenManager.tryJoin(entry, new ProfileEditScreen(this.screenManager.duplicate(), this.entryId));
		} else {
			openScreen(true, new ProfileEditScreen(this.screenManager.duplicate(), this.entryId));
		}
	}

	public void pushScreen(Screen2 screen) {
		this.minecraft.setScreen(new ConnectingScreen(screen, new RetryLoadTask(this.entry, this)));
	}

	/**
	 * Bottom-row columns sit 95 pixels apart from leftEdge; index 2 lands at leftEdge + 190.
	 */
	private int slotX(int index) {
		return this.leftEdge + (index * 95);
	}

	@Override
	public void render(PoseStack poseStack, int i, int j, float f) {
		// Reset first so a tooltip shows only while something reports the pointer over it during
		// this frame.
		this.hoverTooltip = null;

		renderBackground(poseStack);
		drawCenteredComponent(poseStack, this.font, titleLabel, width / 2, getSlotY(4), 16777215);
		super.render(poseStack, i, j, f);
		// Before the fetch finishes, only the heading is drawn, at y 17, and nothing that reads
		// the entry.
		if (this.entry == null) {
			drawCenteredComponent(poseStack, this.font, headingText, width / 2, 17, 16777215);
			return;
		}
		String str = this.entry.getName();
		int i3 = this.font.width(str);
		// TOGGLE rarity draws the name in colour 10526880, every other rarity in 8388479.
		int i2 = this.entry.rarity == Rarity2.TOGGLE ? 10526880 : 8388479;
		int i5 = i2;
		int i4 = i3;
		int i6 = this.font.width(headingText);
		int i22 = this.width / 2;
		drawCenteredComponent(poseStack, this.font, headingText, i22, 12, 16777215);
		drawCenteredString(poseStack, this.font, str, this.width / 2, 24, i5);
		// The icon takes the smaller of the third column's right side minus 11 and a point 10 past
		// half the name plus half the heading from centre; with width 400, name 60 and heading
		// 100, that is min(255 + 69, 200 + 30 + 50 + 10) = 290.
		drawSlotIcon(poseStack, Math.min(columnX(2, 3) + 80 - 11, (this.width / 2) + (i4 / 2) + (i6 / 2) + 10), 7, i, j);

		// Locked entries also show the parent id to the right of the first bottom-row button.
		if (isLocked()) {
			this.font.drawComponent(poseStack, subtitle.getFormatted().withArg(this.entry.getParentId()), this.leftEdge + 80 + 20 + 10, getSlotY(13), 16777215);
		}
		if (this.hoverTooltip != null) {
			renderHoverTooltip(poseStack, this.hoverTooltip, i, j);
		}

	}

	@Override
    public boolean keyPressed(int i, int j, int k) {
		// Key code 256 goes through returnToParent so the dirty flag is honoured; every other key
		// falls to the base screen.
		if (i == 256) {
			returnToParent();
			return true;
		}
		return super.keyPressed(i, j, k);
	}

	@Override
    public void tick() {
		super.tick();
		this.animationTick += 1;
		this.pendingTicks--;
		if (this.pendingTicks < 0) {
			this.pendingTicks = 0;
		}

		this.slotWidgets.forEach((Consumer<ProfileSlotButton>) ProfileSlotButton::tick);
	}

	// Loads the entry off the render thread and applies it on the client thread
	private void loadEntryAsync(long entryId) {
		new Thread(() -> {
			RealmsApiClient client = RealmsApiClient.create();
			try {
				UnitProfile newEntry = client.fetchUnitProfile(entryId);

				// Shown again here after initGui hid them while no entry was held: delete for a
				// locked entry, otherwise edit, duplicate and join; updateButtonStates sets active
				// flags first.
				this.minecraft.execute(() -> {
					this.entry = newEntry;
					updateButtonStates();
					if (isLocked()) {
						enableButton(this.deleteButton);
					} else {
						enableButton(this.editButton);
						enableButton(this.duplicateButton);
						enableButton(this.joinButton);
					}
				});
			} catch (RealmsServiceException ex) {
				// A service error replaces this screen with a Failure screen that shows the
				// message and returns to the manager.
				logger.error(OffsetGrid3D.xorText(""));
				this.minecraft.execute(() -> this.minecraft.setScreen(new Failure(TextNode.fromString(ex.getMessage()), this.screenManager)));
			}
		}).start();
	}

	/**
	 * Draws a 10x28 frame from a 20x28 texture, using the left half for ticks 0-9 of each 20 and
	 * the right half for 10-19; with the pointer inside the frame, a count of zero or less,
	 * exactly one, or more picks the tooltip.
	 */
	private void drawModeSlot(PoseStack poseStack, int i, int i0, int i1, int i2, int i3) {
		int i9;
		RenderStateManager.bindTexture(0, highlightTexture);
		RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);

		i9 = this.animationTick % 20;

		int i4 = i9;
		if (i4 < 10) {
			DrawHelper.blitSubRegion(poseStack, i, i0, 0.0f, 0.0f, 10, 28, 20, 28);
		} else {
			DrawHelper.blitSubRegion(poseStack, i, i0, 10.0f, 0.0f, 10, 28, 20, 28);
		}
		if (i1 >= i && i1 <= i + 9 && i2 >= i0 && i2 <= i0 + 27) {
			if (i3 <= 0) {
				this.hoverTooltip = emptySlotHover;
			} else if (i3 == 1) {
				this.hoverTooltip = checkHoverText;
			} else {
				this.hoverTooltip = new TranslatableComponent(OffsetGrid3D.xorText(""), Integer.valueOf(i3));
			}
		}


	}

	/**
	 * A TASK-frame selection runs a RetryingLoadTask for the entry's version behind a connecting
	 * screen over the manager, ending in a fresh child screen; null or any other frame comes back
	 * here.
	 */
	private void onSelectionChanged(@Nullable AdvancementInfo advancementInfo) {
		if (advancementInfo != null && FrameType.TASK == advancementInfo.frame) {
			this.minecraft.setScreen(new ConnectingScreen(this.screenManager, new RetryingLoadTask(this.entry.version, advancementInfo, createChildScreen())));
		} else {
			this.minecraft.setScreen(this);
		}
	}

	@Override
	public void initGui() {

		// Fetched only when no entry is held, so re-running initGui on a resize keeps the loaded
		// entry.
		if (this.entry == null) {
			loadEntryAsync(this.entryId);
		}

		// With width 400, leftEdge = 200 - 208 + 21 = 13 and rightEdge = 200 + 210 - 20 = 390.
		this.leftEdge = (this.width / 2) - 208 + 21;
		this.rightEdge = (this.width / 2) + 210 - 20;
		// Key repeats stay on while this screen is open; onClose turns them off.
		this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
		this.backButton = addWidget(new ButtonWidget(columnX(0, 3), getSlotY(0), 100, 20, new TranslatableComponent(OffsetGrid3D.xorText("")), buttonWidget -> {
			this.minecraft.setScreen(new ListEditorScreen(this, this.entry));
		}));
		this.saveButton = addWidget(new ButtonWidget(columnX(1, 3), getSlotY(0), 100, 20, new TranslatableComponent(DrawHelper2.decryptString("")), buttonWidget -> {
			this.minecraft.setScreen(new NameEntryScreen(this, this.entry.clone()));
		}));
		this.discardButton = addWidget(new ButtonWidget(columnX(2, 3), getSlotY(0), 100, 20, new TranslatableComponent(OffsetGrid3D.xorText("")), buttonWidget -> {
			this.minecraft.setScreen(new PauseMenuScreen(this, this.entry.clone(), this.screenManager));
		}));
		// Slots are created for indices 1 to 4: i2 starts at 1 and the loop stops before 5;
		// clearing first keeps repeated inits from piling up entries.
		int i = 1;
		this.slotWidgets.clear();
		int i2 = i;
		i++;
		for (; i2 < 5; i2 = i++) {
			this.slotWidgets.add(createSlot(i2));
		}
		// Delete (100 wide) and edit (90 wide) share the slotX(0) position; the visibility logic
		// below keeps just one of them shown.
		this.deleteButton = addWidget(new ButtonWidget(slotX(0), getSlotY(13) - 5, 100, 20, new TranslatableComponent(DrawHelper2.decryptString("")), buttonWidget4 -> {
			this.minecraft.setScreen(new ListScreen2(new TranslatableComponent(DrawHelper2.decryptString("")), (Consumer<AdvancementInfo>) this::onSelectionChanged, ElementKind.LOCKED));
		}));
		this.editButton = addWidget(new ButtonWidget(slotX(0), getSlotY(13) - 5, 90, 20, new TranslatableComponent(OffsetGrid3D.xorText("")), buttonWidget5 -> {
			this.minecraft.setScreen(new ProfileSettingsScreen(this, ((JsonOptions)this.entry.levelRules.get(this.entry.minLevel)).clone(), this.entry.unitClass, this.entry.minLevel));
		}));
		this.duplicateButton = addWidget(new ButtonWidget(slotX(1), getSlotY(13) - 5, 90, 20, new TranslatableComponent(DrawHelper2.decryptString("")), buttonWidget6 -> {
			this.minecraft.setScreen(new ServerSelectScreen(this, this.entry.clone(), this.entry.minLevel));
		}));
		this.joinButton = addWidget(new ButtonWidget(slotX(2), getSlotY(13) - 5, 90, 20, new TranslatableComponent(OffsetGrid3D.xorText("")), buttonWidget7 -> {
			this.minecraft.setScreen(new WorldEntry(this, this.entry.clone(), () -> {
				this.minecraft.execute(() -> this.minecraft.setScreen(createChildScreen()));
			}, () -> {
				this.minecraft.setScreen(createChildScreen());
			}));
		}));
		// The back button sits 72 pixels left of rightEdge on the bottom row.
		addWidget(new ButtonWidget(this.rightEdge - 80 + 8, getSlotY(13) - 5, 70, 20, ComponentFactory.BACK, buttonWidget8 -> {
			returnToParent();
		}));
		// updateButtonStates never touches duplicate's active flag, so it is set here.
		this.duplicateButton.active = true;


		// With no entry yet, delete, edit, duplicate and join are hidden and the top three are
		// inactive until the fetch completes.
		if (this.entry == null) {
			updateDeleteButton();
			updateCommonButtons();
			this.backButton.active = false;
			this.saveButton.active = false;
			this.discardButton.active = false;
			return;
		}
		// A loaded locked entry hides edit, duplicate and join, leaving delete; any other entry
		// hides delete.
		updateButtonStates();
		if (isLocked()) {
			updateCommonButtons();

		} else {
			updateDeleteButton();
		}

	}

	private void returnToParent() {
		if (this.needsSave) {
			this.screenManager.resetSelection();
		}
		this.minecraft.setScreen(this.screenManager);
	}

	/**
	 * Only the manager and id are taken; the entry itself is fetched when initGui first runs.
	 */
	public ProfileEditScreen(MatchListScreen screenManager, long entryId) {
		super(titleComponent);
		this.screenManager = screenManager;
		this.entryId = entryId;
	}

	/**
	 * Text goes 12 right of and 12 above the pointer, flipped left by its width plus 20 when its
	 * right edge plus 3 would pass rightEdge: pointer 350, width 60, rightEdge 390 gives 362 + 63
	 * > 390, so x = 282.
	 */
	public void renderHoverTooltip(PoseStack poseStack, @Nullable TextNode component, int i, int j) {
		int i2 = i + 12;
		int i3 = j - 12;
		int i4 = this.font.width(component);
		if (i2 + i4 + 3 > this.rightEdge) {
			i2 = (i2 - i4) - 20;
		}
		fillGradientAtOffset(poseStack, i2 - 3, i3 - 3, i2 + i4 + 3, i3 + 8 + 3, -1073741824, -1073741824);
		this.font.drawComponentAt(poseStack, component, i2, i3, 16777215);
	}

	public void markDirty() {
		this.needsSave = true;
	}

	/**
	 * A task has changed the realm's state; the screen marks itself dirty as markDirty does.
	 */
	public void complete() {
		this.markDirty();
	}

	public void prepareEditing() {
		this.markDirty();
	}

	/**
	 * The stored seed and name override the incoming ones; levelRules is updated only after the
	 * service accepts, and an error shows a Failure screen that returns here. The call runs on the
	 * caller's thread.
	 */
	public void updateCurrentEntry(JsonOptions jsonOptions) {
		JsonOptions clonedRules = (JsonOptions)this.entry.levelRules.get(this.entry.minLevel);
		jsonOptions.seed = clonedRules.seed;
		jsonOptions.name = clonedRules.name;
		RealmsApiClient client = RealmsApiClient.create();
		try {
			client.updateOptions(this.entry.version, this.entry.minLevel, jsonOptions);
			this.entry.levelRules.put(this.entry.minLevel, jsonOptions);
		} catch (RealmsServiceException ex) {
			logger.error(DrawHelper2.decryptString(""));
			this.minecraft.setScreen(new Failure(ex, this));
			return;
		}
		this.minecraft.setScreen(this);
	}

	/**
	 * Static 10x28 icon; the pointer inside it selects switchHoverText.
	 */
	private void drawSwitchSlot(PoseStack poseStack, int i, int i0, int i1, int i2) {
		RenderStateManager.bindTexture(0, checkBoxTexture);
		RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
		DrawHelper.blitSubRegion(poseStack, i, i0, 0.0f, 0.0f, 10, 28, 10, 28);
		if (i1 >= i && i1 <= i + 9 && i2 >= i0 && i2 <= i0 + 27) {
			this.hoverTooltip = switchHoverText;
		}
	}

	@Override
    public void onClose() {
		this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
	}

	/**
	 * Lists LOCKED elements under two labels; the selection goes back through onSelectionChanged.
	 */
	private void openSpecialEditor() {
		ListScreen2 worldListScreen = new ListScreen2(new TranslatableComponent(DrawHelper2.decryptString("")), (Consumer<AdvancementInfo>) this::onSelectionChanged, ElementKind.LOCKED);
		worldListScreen.setLabels(new TranslatableComponent(OffsetGrid3D.xorText("")), new TranslatableComponent(DrawHelper2.decryptString("")));
		this.minecraft.setScreen(worldListScreen);
	}

	/**
	 * The x position comes from slotY(i) and y from getSlotY(5) + 5; the supplier reads the entry
	 * at call time, so the slot sees the one loaded later, and hover text is routed into
	 * hoverTooltip.
	 */
	private ProfileSlotButton createSlot(int i) {
		int i2 = slotY(i);
		int i3 = getSlotY(5) + 5;
		return addWidget(new ProfileSlotButton(i2, i3, 80, 80, () -> {
			return this.entry;
		}, (Consumer<TextNode>) component -> this.hoverTooltip = component, i, (abstractWidget) -> {
			SessionRecord recordedMatch;
			if ((recordedMatch = ((ProfileSlotButton)abstractWidget).getRecord()) != null) {
				// NONE does nothing and EDIT goes to editEntry; DELETE opens the special editor
				// when flagged, else the copy confirmation when active, else the delete
				// confirmation; any other key throws. A null record ignores the press.
				switch (recordedMatch.sessionKey) {
					case NONE:
						return;
					case EDIT:
						editEntry(this.entry);
						return;
					case DELETE:
						if (recordedMatch.flagged) {
							openSpecialEditor();
							return;
						}
						if (recordedMatch.active) {
							confirmCopy(i, this.entry);
							return;
						}
						confirmDelete(i, this.entry);
						return;
					default:
						throw new IllegalStateException("" + recordedMatch.sessionKey);
				}
			}
		}));
	}

	/**
	 * For width 400 and three columns the span is 3 * 105 - 5 = 310, so the columns start at 45,
	 * 150 and 255, leaving 5 pixels between 100-wide buttons.
	 */
	private int columnX(int p0, int i0) {
		return (this.width / 2) - (i0 * 105 - 5) / 2 + p0 * 105;
	}

	private void drawHoverSlot(PoseStack poseStack, int i, int i0, int i1, int i2) {
		RenderStateManager.bindTexture(0, dividerTexture);
		RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
		DrawHelper.blitSubRegion(poseStack, i, i0, 0.0f, 0.0f, 10, 28, 10, 28);
		if (i1 >= i && i1 <= i + 9 && i2 >= i0 && i2 <= i0 + 27) {
			this.hoverTooltip = hoverText;
		}
	}

	/**
	 * Hiding also takes the button out of the screen's widgets through refreshWidget; enableButton
	 * reverses both steps.
	 */
	private void disableButton(ButtonWidget widget) {
		widget.visible = false;
		refreshWidget(widget);
	}

	/**
	 * False while no entry is loaded.
	 */
	private boolean isLocked() {
		return null != this.entry && this.entry.unitClass == ElementKind.LOCKED;
	}

	/**
	 * Slot i, counted from 1, sits (i - 1) * 98 right of leftEdge; slot 4 is at leftEdge + 294,
	 * leaving 18 pixels between 80-wide slots.
	 */
	private int slotY(int i) {
		return this.leftEdge + ((i - 1) * 98);
	}

	/**
	 * The new screen holds no entry, so its initGui fetches a fresh copy.
	 */
	public ProfileEditScreen createChildScreen() {
		return new ProfileEditScreen(this.screenManager, this.entryId);
	}

	/**
	 * Needs a loaded entry: an enabled entry deactivates back, save, delete, edit and join, while
	 * discard stays active either way.
	 */
	private void updateButtonStates() {
		this.backButton.active = !this.entry.enabled;
		this.saveButton.active = !this.entry.enabled;
		this.discardButton.active = true;
		this.deleteButton.active = !this.entry.enabled;
		this.editButton.active = !this.entry.enabled;
		this.joinButton.active = !this.entry.enabled;
	}

	/**
	 * A hidden button leaves the screen's widgets; enableButton adds it back.
	 */
	private void refreshWidget(ButtonWidget widget) {
		this.removeWidget(widget);
	}

	private void enableButton(ButtonWidget widget) {
		widget.visible = true;
		addWidget(widget);
	}

	private void updateDeleteButton() {
		disableButton(this.deleteButton);
	}

	private void updateCommonButtons() {
		disableButton(this.editButton);
		disableButton(this.duplicateButton);
		disableButton(this.joinButton);
	}

	/**
	 * A blank or whitespace-only description is sent as null; local fields change only after the
	 * service accepts, and an error shows a Failure screen that returns here.
	 */
	public void renameEntry(String name, String description) {
		if (description.trim().isEmpty()) {
			description = null;
		}
		RealmsApiClient client = RealmsApiClient.create();
		try {
			client.renameEntry(this.entry.version, name, description);
			this.entry.setName(name);
			this.entry.setDescription(description);
		} catch (RealmsServiceException e) {
			logger.error(OffsetGrid3D.xorText(""));
			this.minecraft.setScreen(new Failure(e, this));
			return;
		}
		this.minecraft.setScreen(this);
	}

	/**
	 * An enabled entry gets drawErrorSlot; otherwise TOGGLE gets drawHoverSlot, MODE below level 7
	 * the animated icon with the level as its count, MODE at 7 or more drawSwitchSlot, and any
	 * other rarity no icon.
	 */
	private void drawSlotIcon(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
		if (this.entry.enabled) {
			drawErrorSlot(poseStack, x, y, mouseX, mouseY);
		} else {
			if (this.entry.rarity == Rarity2.TOGGLE) {
				drawHoverSlot(poseStack, x, y, mouseX, mouseY);
			} else if (this.entry.rarity == Rarity2.MODE) {
				if (this.entry.level < 7) {
					drawModeSlot(poseStack, x, y, mouseX, mouseY, this.entry.level);
				} else {
					drawSwitchSlot(poseStack, x, y, mouseX, mouseY);
				}
			}

		}
	}

	/**
	 * On confirm, opens a WorldEntry preset to slot which; both of its callbacks open a fresh
	 * child screen, the first by posting to the client thread. Declining returns here.
	 */
	private void confirmCopy(int which, UnitProfile slot) {
		TranslatableComponent title = new TranslatableComponent(OffsetGrid3D.xorText(""));
		TranslatableComponent message = new TranslatableComponent(DrawHelper2.decryptString(""));
		this.minecraft.setScreen(new ConfirmScreen(bool -> {
			if (bool) {
				WorldEntry shiftKey = new WorldEntry(this, slot, new TranslatableComponent(DrawHelper2.decryptString("")), new TranslatableComponent(OffsetGrid3D.xorText("")), 10526880, ComponentFactory.TITLE, () -> {
					this.minecraft.execute(() -> {
						this.minecraft.setScreen(createChildScreen());
					});
					}, () -> {
						this.minecraft.setScreen(createChildScreen());
					});
				shiftKey.setState(which);
				shiftKey.setDescription(new TranslatableComponent(DrawHelper2.decryptString("")));
				this.minecraft.setScreen(shiftKey);
			} else {
				this.minecraft.setScreen(this);
			}
		}, ConfirmType.WARNING, title, message, true));
	}

	/**
	 * Static 10x28 icon; the pointer inside it selects numberHover.
	 */
	private void drawErrorSlot(PoseStack poseStack, int i, int i0, int i1, int i2) {
		RenderStateManager.bindTexture(0, enabledTexture);
		RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
		DrawHelper.blitSubRegion(poseStack, i, i0, 0.0f, 0.0f, 10, 28, 10, 28);
		if (i1 >= i && i1 <= i + 9 && i2 >= i0 && i2 <= i0 + 27) {
			this.hoverTooltip = numberHover;
		}
	}

	/**
	 * On confirm, a RetryTask for the entry's version and slot id runs behind a connecting screen
	 * over the manager, then posts a fresh child screen; declining returns here.
	 */
	private void confirmDelete(int id, UnitProfile slot) {
		TranslatableComponent title = new TranslatableComponent(OffsetGrid3D.xorText(""));
		TranslatableComponent message = new TranslatableComponent(DrawHelper2.decryptString(""));
		this.minecraft.setScreen(new ConfirmScreen(bool -> {
			if (bool) {
				this.minecraft.setScreen(new ConnectingScreen(this.screenManager, new RetryTask(slot.version, id, () -> {
					this.minecraft.execute(() -> {
						this.minecraft.setScreen(createChildScreen());
					});
				})));
			} else {
				this.minecraft.setScreen(this);
			}
		}, ConfirmType.WARNING, title, message, true));
	}
}
