package com.prisavo.client;

public final class StatusIconOverlay extends BaseScreen {
  private static final ResourceLocation iconSlot = new ResourceLocation(
      CallerStringCipher.xorWithCallerName(""),
      StringCipher.decode(""));
  private static final ResourceLocation iconMark = new ResourceLocation(
      CallerStringCipher.xorWithCallerName(""),
      StringCipher.decode(""));
  private static final ResourceLocation iconBack = new ResourceLocation(
      CallerStringCipher.xorWithCallerName(""),
      StringCipher.decode(""));
  private static boolean showMarker;
  public static boolean enabled;
  private static final TaskScheduler state = new TaskScheduler(Minecraft.getInstance(),
                                                              RealmsApiClient.create());
  public static boolean started;
  /**
   * Volatile so a value written in tick is seen by any thread that reads it.
   */
  private volatile int slotIndex;
  private static boolean showHeart;

  private void renderIcons(PoseStack poseStack, int mouseX, int mouseY) {
    // With width 320 and height 240 this gives baseY 108, left 240 and rowY 158, and each drawn
    // icon pushes the next one further left.
    int baseY = (height / 4) + 48;
    int left = (width / 2) + 80;
    int rowY = baseY + 48 + 2;
    int offset = 0;
    if (showHeart) {
      RenderStateManager.bindTexture(0, iconBack);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1);
      poseStack.pushPose();
      poseStack.scale(0.4F, 0.4F, 0.4F);
      // drawn at 0.4 scale, so the coordinates are scaled up by 2.5
      DrawHelper.blitSubRegion(poseStack,
                                (int) (2.5 * (left + 2 - offset)),
                                (int) (2.5 * rowY),
                                0.0F,
                                0.0F,
                                40,
                                40,
                                40,
                                40);
      poseStack.popPose();
      // The heart ends up 40 × 0.4 = 16 pixels wide, and the next icon shifts 14 pixels left.
      offset += 14;
    }
    if (slotIndex != 0) {
      RenderStateManager.bindTexture(0, iconSlot);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1);
      // Draws a 15×25 region from a 31×25 texture starting at its top-left corner, 6 pixels above
      // the row.
      DrawHelper.blitSubRegion(poseStack,
                                left - offset,
                                rowY - 6,
                                0.0F,
                                0.0F,
                                15,
                                25,
                                31,
                                25);
      offset += 16;
    }
    if (showMarker) {
      RenderStateManager.bindTexture(0, iconMark);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1);
      // alternates between the two frames every 800 ms
      int frame = ((Util.getMillis() / 800L) & 1L) == 1L ? 8 : 0;
      DrawHelper.blitSubRegion(poseStack,
                                left + 4 - offset,
                                rowY + 4,
                                0.0F,
                                frame,
                                8,
                                8,
                                8,
                                16);
    }
  }

  @Override
  public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    // Icons are drawn before super.render, so the base screen draws over them.
    if (enabled) {
      renderIcons(poseStack, mouseX, mouseY);
    }
    super.render(poseStack, mouseX, mouseY, partialTick);
  }

  private void startAsyncLoad() {
    // The static flag keeps a second screen from starting another thread.
    if (!started) {
      started = true;
      new AuthCheckThread(this,
                           StringCipher.decode("")).start();
    }
  }

  private boolean isConnected() {
    return minecraft.settings.connected;
  }

  private boolean isInWorld() {
    return minecraft.screen instanceof TitleScreen;
  }

  @Override
  public void tick() {
    // A stopped scheduler also enters this branch and returns, so stop is called only while the
    // scheduler is running and the conditions fail.
    if (isConnected() && isInWorld() && enabled || state.isStopped()) {
      if (enabled && isConnected()) {
        state.resume();
        // Each value is copied only when its flag reports a change. resetFlags then clears the
        // flags so the next tick sees only newer changes.
        if (state.isFlagSet(CacheFlag.COUNT)) {
          slotIndex = state.getVersion();
        }
        if (state.isFlagSet(CacheFlag.FLAG)) {
          showMarker = state.isFlagged();
        }
        if (state.isFlagSet(CacheFlag.INFO)) {
          showHeart = state.isReady();
        }
        state.resetFlags();
      }
      return;
    }
    state.stop();
  }

  @Override
  public void initGui() {
    startAsyncLoad();
    minecraft.keyboardHandler.setSendRepeatsToGui(true);
  }

  public StatusIconOverlay() {
    super(ComponentFactory.EMPTY);
  }

  @Override
  public void stop() {
    // The scheduler is static, so this stops it for every instance.
    state.stop();
  }
}
