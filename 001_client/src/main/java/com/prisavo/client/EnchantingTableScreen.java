/*
 * Enchanting-table screen that draws the panel, an animated 3D book and three option rows, shows a
 * tooltip for the hovered option and forwards clicks. The rows read menu.enchantCosts, enchantIds
 * and enchantLevels at index 0 to 2. updateBookAnimation advances the book's open amount and
 * rotation one step and keeps the previous values. renderBg then blends each previous and current
 * value by partialTick for smooth motion. init must run before renderBg, because it builds
 * bookModel.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public final class EnchantingTableScreen extends AbstractContainerGui {
    /**
     * Previous step's open amount, in the range 0 to 1, kept for interpolation with bookOpen.
     */
    public float prevBookOpen;
    private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation("textures/entity/enchanting_table_book.png");
    public float prevBookRotation;
    private BookModel bookModel;
    private ItemStack lastItemStack;
    public float bookRotationSpeed;
    public float bookRotation;
    public int tickCount;
    public float bookOpen;
    private final Random random = new Random();
    // The table's own menu, so its costs and clues can be read without casts.
    private final EnchantmentMenu menu;
    private static final ResourceLocation TABLE_TEXTURE = new ResourceLocation("textures/gui/container/enchanting_table.png");
    /**
     * Target rotation that bookRotation chases; it is moved at random whenever the item in slot 0
     * changes.
     */
    public float pageAngle;

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The passed partialTick is replaced by the client's own value.
        partialTick = minecraft.getPartialTick();
        renderBackground(poseStack);
        super.draw(poseStack, mouseX, mouseY, partialTick);
        renderHoverHighlight(poseStack, mouseX, mouseY);
        boolean isCreative = minecraft.player.getAbilities().instabuild;
        int lapisCount = menu.getLapisCount();

        for(int slot = 0; slot < 3; ++slot) {
            int cost = menu.enchantCosts[slot];
            Enchantment enchantment = Enchantment.byId(menu.enchantIds[slot]);
            int level = menu.enchantLevels[slot];
            // Option 0 needs one lapis and option 2 needs three; the same number is shown in the
            // level line.
            int lapisNeeded = slot + 1;
            // Only a hovered row with a positive cost, a level of at least 0 and a known
            // enchantment gets a tooltip, and the break shows at most one.
            if (isPointInRegion(60, 14 + 19 * slot, 108, 17, mouseX, mouseY) && cost > 0 && level >= 0 && enchantment != null) {
                List<TextNode> list = Lists.newArrayList();
                list.add((new TranslatableComponent("container.enchant.clue", enchantment.getFullName(level))).addModifier(ChatColor.GRAY));
                // Creative players see only the clue, without requirement lines.
                if (!isCreative) {
                    list.add(PlainTextComponent.EMPTY);
                    // Too few levels shows just the red requirement; otherwise the lapis line is
                    // green or red by lapisCount, and the level line is green.
                    if (minecraft.player.experienceLevel < cost) {
                        list.add((new TranslatableComponent("container.enchant.level.requirement", menu.enchantCosts[slot])).addModifier(ChatColor.RED));
                    } else {
                        TextBuilder mutablecomponent;
                        if (lapisNeeded == 1) {
                            mutablecomponent = new TranslatableComponent("container.enchant.lapis.one");
                        } else {
                            mutablecomponent = new TranslatableComponent("container.enchant.lapis.many", lapisNeeded);
                        }

                        list.add(mutablecomponent.addModifier(lapisCount >= lapisNeeded ? ChatColor.GREEN : ChatColor.RED));
                        if (lapisNeeded == 1) {
                            mutablecomponent = new TranslatableComponent("container.enchant.level.one");
                        } else {
                            mutablecomponent = new TranslatableComponent("container.enchant.level.many", lapisNeeded);
                        }

                        list.add(mutablecomponent.addModifier(ChatColor.GREEN));
                    }
                }
                this.renderTooltip(poseStack, list, mouseX, mouseY);
                break;
            }
        }

    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int left = (width - imageWidth) / 2;
        int top = (height - imageHeight) / 2;

        for(int slot = 0; slot < 3; ++slot) {
            double dx = mouseX - (double)(left + 60);
            double dy = mouseY - (double)(top + 14 + 19 * slot);
            // Each row is 108 by 19 from (left + 60, top + 14 + 19 * slot). With top 0, mouseY 40
            // falls in slot 1 (dy = 7). The slot goes to gameMode only if the menu accepts it, and
            // returning true consumes the click.
            if (dx >= 0.0D && dy >= 0.0D && dx < 108.0D && dy < 19.0D && menu.clickMenuButton(minecraft.player, slot)) {
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, slot);
                return true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    public EnchantingTableScreen(EnchantmentMenu enchantmentMenu, PlayerInventory playerInventory, TextNode component) {
        super(enchantmentMenu, playerInventory, component);
        this.menu = enchantmentMenu;
        this.lastItemStack = ItemStack.EMPTY;
    }

    public void updateBookAnimation() {
        ItemStack itemStack = menu.getSlot(0).getItem();
        // Each step adds the difference of two draws from 0 to 3, so -3 to 3. The walk repeats
        // until pageAngle is more than 1 from bookRotation, so a new item always makes the book
        // turn.
        if (!ItemStack.isSameStack(itemStack, lastItemStack)) {
            lastItemStack = itemStack;

            do {
                pageAngle += random.nextInt(4) - random.nextInt(4);
            } while(bookRotation <= pageAngle + 1.0F && bookRotation >= pageAngle - 1.0F);
        }

        ++tickCount;
        prevBookRotation = bookRotation;
        prevBookOpen = bookOpen;
        boolean canOpen = false;

        // Any nonzero cost opens the book.
        for (int i = 0; i < 3; ++i) {
            if (menu.enchantCosts[i] != 0) {
                canOpen = true;
            }
        }

        if (canOpen) {
            // At 0.2 per call, after the clamp, going from closed to fully open takes five calls.
            bookOpen += 0.2F;
        } else {
            bookOpen -= 0.2F;
        }

        bookOpen = MathUtils.clampFloat(bookOpen, 0.0F, 1.0F);
        // Target speed is 0.4 times the gap, clamped to ±0.2, and speed moves 90% toward it. A gap
        // of 2 gives 0.8, clamped to 0.2; from speed 0 that yields 0.18.
        float targetSpeed = (pageAngle - bookRotation) * 0.4F;
        float maxSpeed = 0.2F;
        targetSpeed = MathUtils.clampFloat(targetSpeed, -0.2F, 0.2F);
        bookRotationSpeed += (targetSpeed - bookRotationSpeed) * 0.9F;
        bookRotation += bookRotationSpeed;
    }

    @Override
    public void onInventoryClosed() {
        super.onInventoryClosed();
        updateBookAnimation();
    }

    @Override
    public void init() {
        super.init();
        bookModel = new BookModel(minecraft.getModelManager().getModel(ModelPart.BOOK));
    }

    @Override
    public void renderBg(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        DirectionVectors.clearTop();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, TABLE_TEXTURE);
        int left = (width - imageWidth) / 2;
        int top = (height - imageHeight) / 2;
        this.drawTexture(poseStack, left, top, 0, 0, imageWidth, imageHeight);
        int guiScale = (int)minecraft.getWindow().getGuiScale();
        // Clips drawing to a 320 by 240 area centred on the screen, scaled by guiScale into window
        // pixels.
        RenderStateManager.setScissorRect((width - 320) / 2 * guiScale, (height - 240) / 2 * guiScale, 320 * guiScale, 240 * guiScale);
        // The book gets its own offset perspective projection (90° field of view, 4:3 aspect),
        // which restoreModelViewSafe undoes below.
        Matrix4 matrix4f = Matrix4.createTranslation(-0.34F, 0.23F, 0.0F);
        matrix4f.multiply(Matrix4.createPerspective(90.0D, 1.3333334F, 9.0F, 80.0F));
        RenderStateManager.restoreModelView();
        RenderStateManager.setModelView(matrix4f);
        poseStack.pushPose();
        // Clearing the pose to identity makes the book's placement independent of any transform
        // already on the stack.
        poseStack.last().getFirst().setIdentity();
        poseStack.last().getSecond().setIdentity();
        poseStack.translate(0.0D, 3.299999952316284D, 1984.0D);
        float scale = 5.0F;
        poseStack.scale(5.0F, 5.0F, 5.0F);
        poseStack.mulPose(Vector3f.UNIT_Z.asSegment(180.0F));
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(20.0F));
        // At 0 (closed) the book is shifted and turned a further 90° about Y; at 1 it gets no
        // shift and a -90° turn.
        float openAmount = MathUtils.lerpFloat(partialTick, prevBookOpen, bookOpen);
        poseStack.translate((1.0F - openAmount) * 0.2F, (1.0F - openAmount) * 0.1F, (1.0F - openAmount) * 0.25F);
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(-(1.0F - openAmount) * 90.0F - 90.0F));
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(180.0F));
        // The two pages are offset by 0.25 and 0.75, half a cycle apart. Each fractional part is
        // scaled by 1.6, lowered by 0.3 and clamped to 0..1, so a page rests at either end for
        // part of each cycle. At rotation 0.5, left gives 0.75 → 0.9 and right gives 0.25 → 0.1.
        float flipLeft = MathUtils.lerpFloat(partialTick, prevBookRotation, bookRotation) + 0.25F;
        float flipRight = MathUtils.lerpFloat(partialTick, prevBookRotation, bookRotation) + 0.75F;
        flipLeft = (flipLeft - MathUtils.floorFloatToInt(flipLeft)) * 1.6F - 0.3F;
        flipRight = (flipRight - MathUtils.floorFloatToInt(flipRight)) * 1.6F - 0.3F;
        if (flipLeft < 0.0F) {
            flipLeft = 0.0F;
        }

        if (flipRight < 0.0F) {
            flipRight = 0.0F;
        }

        if (flipLeft > 1.0F) {
            flipLeft = 1.0F;
        }

        if (flipRight > 1.0F) {
            flipRight = 1.0F;
        }

        bookModel.setupAnim(0.0F, flipLeft, flipRight, openAmount);
        RenderBufferManager bufferSource = Renderable.ofEmpty(BufferPool.getInstance().getBuffer());
        BufferBuilder vertexConsumer = bufferSource.resolve(bookModel.getRenderType(BOOK_TEXTURE));
        bookModel.render(poseStack, vertexConsumer, 15728880, DynamicLightTexture.DEFAULT_LIGHT, 1.0F, 1.0F, 1.0F, 1.0F);
        // Buffered geometry is drawn before the pose pop and the state restore that follow.
        bufferSource.flushAll();
        poseStack.popPose();
        // Scissor is widened back to the whole window.
        RenderStateManager.setScissorRect(0, 0, minecraft.getWindow().getWidth(), minecraft.getWindow().getHeight());
        RenderStateManager.restoreModelViewSafe();
        DirectionVectors.renderTop();
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        GlyphRandom glyphRandom = GlyphRandom.getInstance();
        // Reseeding each frame before the rows are drawn makes wrapText start from the same seed
        // every frame while the menu's seed holds.
        glyphRandom.setSeed(menu.getSeed());
        int lapisCount = menu.getLapisCount();

        for(int slot = 0; slot < 3; ++slot) {
            int buttonX = left + 60;
            int textX = buttonX + 20;
            setBlitOffset(0);
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
            RenderStateManager.bindTexture(0, TABLE_TEXTURE);
            int cost = menu.enchantCosts[slot];
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            // A zero cost draws only the blank row.
            if (cost == 0) {
                this.drawTexture(poseStack, buttonX, top + 14 + 19 * slot, 0, 185, 108, 19);
            } else {
                String s = "" + cost;
                // The scrambled text and the cost number share 86 pixels; a cost 12 pixels wide
                // leaves 74 for the text.
                int textWidth = 86 - font.width(s);
                TextBuilderResult formattedcharsequence = glyphRandom.wrapText(font, textWidth);
                int color = 6839882;
                // The row dims when lapis or levels are short and the player is not in creative.
                // The mask clears each channel's lowest bit, so the shift halves every RGB channel
                // without bits crossing into the next.
                if ((lapisCount < slot + 1 || minecraft.player.experienceLevel < cost) && !minecraft.player.getAbilities().instabuild) {
                    drawTexture(poseStack, buttonX, top + 14 + 19 * slot, 0, 185, 108, 19);
                    drawTexture(poseStack, buttonX + 1, top + 15 + 19 * slot, 16 * slot, 239, 16, 16);
                    font.drawWordWrap(formattedcharsequence, textX, top + 16 + 19 * slot, textWidth, (color & 16711422) >> 1);
                    // color is reused afterwards for the cost number.
                    color = 4226832;
                } else {
                    int relX = mouseX - (left + 60);
                    int relY = mouseY - (top + 14 + 19 * slot);
                    // Hovering picks the highlighted row texture and a brighter text colour.
                    if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19) {
                        this.drawTexture(poseStack, buttonX, top + 14 + 19 * slot, 0, 204, 108, 19);
                        color = 16777088;
                    } else {
                        this.drawTexture(poseStack, buttonX, top + 14 + 19 * slot, 0, 166, 108, 19);
                    }

                    drawTexture(poseStack, buttonX + 1, top + 15 + 19 * slot, 16 * slot, 223, 16, 16);
                    font.drawWordWrap(formattedcharsequence, textX, top + 16 + 19 * slot, textWidth, color);
                    color = 8453920;
                }

                // The cost is right-aligned to the end of the 86-pixel span, 7 pixels lower than
                // the text.
                font.drawText(poseStack, s, textX + 86 - font.width(s), top + 16 + 19 * slot + 7, color);
            }
        }

    }
}
