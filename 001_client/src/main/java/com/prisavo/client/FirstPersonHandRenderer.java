/*
 * Keeps a per-hand equip level and draws the first-person held items and bare arms each frame.
 * tick() moves the main-hand and off-hand levels toward a target by at most 0.4 per tick, and
 * swaps in the newly held stack once a level falls below 0.1. renderItemInHand() interpolates
 * those levels with partialTicks and asks getRenderType which hands to draw. It passes each chosen
 * hand to renderHeldItem unless a render hook draws that hand itself. renderHeldItem picks a chain
 * of pose transforms from the item kind and use state, then calls renderHandItem, which holds the
 * static renderingHand flag true while the item is drawn.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.MoreObjects;

import java.util.Objects;

// Renders first-person hand items for players, including maps, crossbows, tridents,
// eat/drink animations, bow draw and swing animations.
public final class FirstPersonHandRenderer {
    /**
     * Set true only between the two assignments in renderHandItem; isRendering exposes it as a
     * static, so it is shared by every instance.
     */
    private static boolean renderingHand = false;
    /**
     * Client object: its player field is the local player, and level and gameRenderer are read
     * from it for map lookup and map drawing.
     */
    private final Minecraft player;
    /**
     * Used only to look up the player's entity renderer, which is cast to ArmedPlayerRenderer to
     * draw bare arms.
     */
    private final EntityRenderDispatcher itemRenderer;
    private final ItemRenderer renderer;
    /**
     * Equip levels kept by tick. The prev copies hold the previous tick's values so
     * renderItemInHand can interpolate between the two with partialTicks.
     */
    private float mainSwing, prevMainSwing, offhandSwing, prevOffhandSwing;
    /**
     * The stacks actually drawn. They can lag the held stacks until the matching level drops below
     * 0.1 in tick.
     */
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offhandItem;

    public FirstPersonHandRenderer(Minecraft player) {
        this.offhandItem = ItemStack.EMPTY;
        this.player = player;
        this.itemRenderer = player.getEntityRenderDispatcher();
        this.renderer = player.getItemRenderer();
    }

    public static boolean isRendering() {
        return renderingHand;
    }

    public void tick() {
        // Saved before any update so the interpolation in renderItemInHand spans exactly the last
        // tick.
        this.prevMainSwing = this.mainSwing;
        this.prevOffhandSwing = this.offhandSwing;

        var player = this.player.player;
        var main = player.getMainHandItem();
        var off = player.getOffhandItem();

        // Adopting the new instance of an equivalent stack keeps the identity (==) checks at 56
        // and 57 true, so the level is not driven toward 0 for an unchanged item.
        if (ItemStack.isSameStack(this.mainHandItem, main)) this.mainHandItem = main;
        if (ItemStack.isSameStack(this.offhandItem, off)) this.offhandItem = off;

        // While movement input is active, both levels fall by 0.4 per tick and are clamped at 0.
        // For example 1.0 goes to 0.6, then 0.2, then 0.0, so the stack swap below happens on the
        // third tick.
        if (player.isMovementInputActive()) {
            this.mainSwing = MathUtils.clampFloat(this.mainSwing - 0.4f, 0.0f, 1.0f);
            this.offhandSwing = MathUtils.clampFloat(this.offhandSwing - 0.4f, 0.0f, 1.0f);
        } else {
            // Only the main hand's target depends on this value: it is cubed at 56.
            float f = player.getAttackCooldownProgress(1.0f);

            // When the animHooks hook is present, it decides for each hand whether a stack that
            // differs by equals is adopted at once, which skips the lower-and-raise animation.
            if (ClientEnv.animHooks.hasMethod()) {
                boolean mainNotSwappingHand = ClientEnv.shouldSwapHandItem(ClientEnv.animHooks, this.mainHandItem, main, player.getInventory().selected);
                boolean offNotSwappingHand = ClientEnv.shouldSwapHandItem(ClientEnv.animHooks, this.offhandItem, off, -1);

                if (!mainNotSwappingHand && !Objects.equals(this.mainHandItem, main)) this.mainHandItem = main;
                if (!offNotSwappingHand && !Objects.equals(this.offhandItem, off)) this.offhandItem = off;
            }

            // Each level steps toward its target by at most 0.4 per tick. The main target is f³
            // while the drawn stack is the held instance, else 0. With f = 0.5 the target is
            // 0.125, so a level of 1.0 goes to 0.6, 0.2, then 0.125. The off-hand target is 1 or
            // 0, so it rises from 0 as 0.4, 0.8, 1.0.
            this.mainSwing += MathUtils.clampFloat((this.mainHandItem == main ? f * f * f : 0.0f) - this.mainSwing, -0.4f, 0.4f);
            this.offhandSwing += MathUtils.clampFloat((this.offhandItem == off ? 1 : 0) - this.offhandSwing, -0.4f, 0.4f);
        }

        // Below 0.1 a hand counts as fully lowered. The drawn stack becomes the held one, and on
        // later ticks == holds, so the level rises again. When the ClientState check passes,
        // DebugLabels is told of the new stack.
        if (this.mainSwing < 0.1f) {
            this.mainHandItem = main;
            if (ClientState.isOptiFineLoaded()) {
                DebugLabels.onMainHandChanged(this.mainHandItem);
            }
        }
        if (this.offhandSwing < 0.1f) {
            this.offhandItem = off;
            if (ClientState.isOptiFineLoaded()) {
                DebugLabels.onOffhandChanged(this.offhandItem);
            }
        }
    }

    private static final int BOW_ANGLE = 120;
    private static final float HAND_SWAY = 0.004f;
    private static final float TILT_SMALL = 0.1f;
    private static final float HAND_BASE_Z = -0.72f;
    private static final float DRAW_ANGLE = 45f;
    private static final float ZERO_Y = 0.0f;
    private static final float HAND_BOB_Y = -0.6f;
    private static final float ZERO_X = 0.0f;
    private static final float ZERO_SHIFT = 0.0f;
    private static final float EQUIP_OFFSET_Y = -0.4f;
    private static final float USE_ANGLE = -20f;
    private static final float USE_OFFSET_Y = -0.9f;
    private static final float USE_SCALE = 3.5f;
    private static final float ZERO_SWAY = 0.0f;
    private static final float USE_OFFSET_Z = -0.4f;
    /**
     * Swing rotation chain. side2 mirrors every Y and Z angle for the left hand. The first and
     * last Y rotations are side2*45 and side2*-45, so when f1 and f2 are zero the chain adds no
     * net rotation. f1 is driven by swing*swing, so it responds late in the swing; f2 is driven by
     * sqrt(swing), so it responds early.
     */
    private void applyUseTransform(PoseStack stack, HandSide side, float swing) {
        int side2 = (side == HandSide.RIGHT) ? 1 : -1;

        float f1 = MathUtils.fastSinUnwrapped((swing * swing) * MathUtils.PI_F);

        stack.mulPose(Vector3f.UNIT_Y.asSegment(side2 * (DRAW_ANGLE + f1 * USE_ANGLE)));

        float f2 = MathUtils.fastSinUnwrapped(MathUtils.sqrtFloat(swing) * MathUtils.PI_F);

        stack.mulPose(Vector3f.UNIT_Z.asSegment(side2 * f2 * USE_ANGLE));
        stack.mulPose(Vector3f.UNIT_X.asSegment(f2 * -80f));
        stack.mulPose(Vector3f.UNIT_Y.asSegment(side2 * -DRAW_ANGLE));
    }

    private static final float HOLD_ROLL = -85f;
    private static final float HOLD_ANGLE = 90f;
    private static final float HAND_ANGLE = -41.0f;
    private static final float HAND_Z = -0.2f;

    private static final BlockRenderType BACKGROUND_TEXTURE = BlockRenderType.getText(new ResourceLocation("textures/map/map_background.png"));
    private static final BlockRenderType CHECKERBOARD_TEXTURE = BlockRenderType.getText(new ResourceLocation("textures/map/map_background_checkerboard.png"));
    private static final float BOW_Y = -1.2f;
    private static final int HAND_ROLL = -135;
    private static final int BUFFER_SIZE = 128;
    /**
     * Maps view pitch to a 0..1 easing input. f = 1.1 - pitch/45 is clamped to [0,1]: pitch 0
     * gives 1.1, clamped to 1; pitch 45 gives 0.1; pitch 49.5 or more gives 0. The clamped value
     * is then shaped through fastCos.
     */
    private float cosineEase(float swing) {
        float f = 1.0f - swing / 45.0f + 0.1f;
        f = MathUtils.clampFloat(f, 0.0f, 1.0f);

        return -MathUtils.fastCos(f * MathUtils.PI_F) * 0.5f + 0.5f;
    }

    private static final float HAND_Y = -1.1f;
    /**
     * Two-handed map pose, used only for a main-hand map with an empty drawn off hand. equip is 1
     * minus the interpolated level, so equip * BOW_Y lowers the map by up to 1.2 units while it is
     * unequipped. The pitch ease f2 shifts the map down by f2 * 0.5 and tilts it by f2 * -85,
     * together with the arms.
     */
    private void applyMapTransform(PoseStack stack, Renderable buffers, int light, float pitch, float equip, float swing) {
        float f = MathUtils.sqrtFloat(swing);

        float f1 = -0.2f * MathUtils.fastSinUnwrapped(swing * MathUtils.PI_F);

        stack.translate(ZERO_SHIFT, -f1 / 2.0f, EQUIP_OFFSET_Y * MathUtils.fastSinUnwrapped(f * MathUtils.PI_F));

        float f2 = cosineEase(pitch);

        stack.translate(ZERO_SHIFT, TOOL_OFFSET + equip * BOW_Y + f2 * ARM_LIFT, HAND_BASE_Z);
        stack.mulPose(Vector3f.UNIT_X.asSegment(f2 * HOLD_ROLL));

        // Both arms are drawn inside their own push/pop, so the 90° turn does not affect the map
        // that follows. The arms are skipped when the player is invisible.
        if (!this.player.player.isInvisible()) {
            stack.pushPose();
            stack.mulPose(Vector3f.UNIT_Y.asSegment(HOLD_ANGLE));
            renderMapArm(stack, buffers, light, HandSide.RIGHT);
            renderMapArm(stack, buffers, light, HandSide.LEFT);
            stack.popPose();
        }

        float f3 = MathUtils.fastSinUnwrapped(f * MathUtils.PI_F);

        stack.mulPose(Vector3f.UNIT_X.asSegment(f3 * 20.0f));
        stack.scale(2.0f, 2.0f, 2.0f);
        renderMapFrame(stack, buffers, light, this.mainHandItem);
    }

    private static final float TOOL_OFFSET = 0.04f;
    private static final float MAP_SCALE = 0.0078125f;
    private static final float SWING_RAISE_Y = -0.5f;
    /**
     * One-handed map pose: a bare arm tilted 10° on Z beside the map given as map, both mirrored
     * by f1. The arm and the map each sit in their own pushed pose, so their offsets stay
     * independent. equipProgress * BOW_Y lowers the map by up to 1.2.
     */
    private void applyCrossbowTransform(PoseStack stack, Renderable buffers, int light, float equipProgress, HandSide side, float swing, ItemStack map) {
        float f1 = (side == HandSide.RIGHT) ? 1.0f : -1.0f;

        stack.translate(f1 * 0.125f, -0.125, 0.0);

        if (!this.player.player.isInvisible()) {
            stack.pushPose();
            stack.mulPose(Vector3f.UNIT_Z.asSegment(f1 * 10.0f));
            applySpearTransform(stack, buffers, light, equipProgress, swing, side);
            stack.popPose();
        }

        stack.pushPose();
        stack.translate(f1 * 0.51f, -0.08f + equipProgress * BOW_Y, -0.75);

        float f2 = MathUtils.sqrtFloat(swing);
        float f3 = MathUtils.fastSinUnwrapped(f2 * MathUtils.PI_F);
        float f4 = -0.5f * f3;
        float f5 = 0.4f * MathUtils.fastSinUnwrapped(f2 * MathUtils.TWO_PI_F);
        float f6 = -0.3f * MathUtils.fastSinUnwrapped(swing * MathUtils.PI_F);

        // Swing offsets: sideways with sin(sqrt(swing)·π), vertically with a full sqrt-based
        // cycle, and in depth with swing itself. Each term starts at fastSinUnwrapped(0).
        stack.translate(f1 * f4, f5 - 0.3f * f3, f6);
        stack.mulPose(Vector3f.UNIT_X.asSegment(f3 * -45.0f));
        stack.mulPose(Vector3f.UNIT_Y.asSegment(f1 * f3 * -30.0f));
        renderMapFrame(stack, buffers, light, map);
        stack.popPose();
    }

    /**
     * Draws the player's bare arm on the given side, used for an empty main hand and beside a
     * one-handed map. equipProgress * -0.6 drops the arm while it is unequipped. The player skin
     * is bound to texture slot 0 before drawing.
     */
    private void applySpearTransform(PoseStack stack, Renderable buffers, int light, float equipProgress, float swingProgress, HandSide side) {
        boolean isRight = (side != HandSide.LEFT);
        float f1 = isRight ? 1.0f : -1.0f;

        float f2 = MathUtils.sqrtFloat(swingProgress);

        stack.translate(f1 * (-0.3f * MathUtils.fastSinUnwrapped(f2 * MathUtils.PI_F) + 0.64000005f),
                0.4f * MathUtils.fastSinUnwrapped(f2 * MathUtils.TWO_PI_F) + -0.6f + equipProgress * -0.6f,
                -0.4f * MathUtils.fastSinUnwrapped(swingProgress * MathUtils.PI_F) + -0.71999997f);
        stack.mulPose(Vector3f.UNIT_Y.asSegment(f1 * 45.0f));

        float f3 = MathUtils.fastSinUnwrapped(swingProgress * swingProgress * MathUtils.PI_F);

        float f4 = MathUtils.fastSinUnwrapped(f2 * MathUtils.PI_F);

        stack.mulPose(Vector3f.UNIT_Y.asSegment(f1 * f4 * 70.0f));
        stack.mulPose(Vector3f.UNIT_Z.asSegment(f1 * f3 * -20.0f));

        var player = this.player.player;
        // The skin texture must be bound before the arm geometry is drawn.
        RenderStateManager.bindTexture(0, player.getSkinLocation());
        stack.translate(f1 * -1.0f, 3.5999999046325684, 3.5);
        stack.mulPose(Vector3f.UNIT_Z.asSegment(f1 * 120.0f));
        stack.mulPose(Vector3f.UNIT_X.asSegment(200.0f));
        stack.mulPose(Vector3f.UNIT_Y.asSegment(f1 * HAND_ROLL));
        stack.translate(f1 * BOW_ROT_X, 0.0, 0.0);

        // The cast throws ClassCastException unless the renderer registered for the player is an
        // ArmedPlayerRenderer.
        var accessor = (ArmedPlayerRenderer) this.itemRenderer.getRenderer(player);
        if (isRight) {
            accessor.renderRightArm(stack, buffers, light, player);
        } else {
            accessor.renderLeftArm(stack, buffers, light, player);
        }
    }

    private static final float CHARGE_RISE = 0.8f;
    private static final float MAP_OFFSET_X = 0.3f;
    private static final float EQUIP_DOWN = 0.4f;
    private static final float BOW_SHIFT = -0.5f;
    private static final float ARM_LIFT = -0.5f;
    /**
     * Draws one arm under the two-handed map. It pushes and pops its own pose, so the right arm's
     * rotations do not carry into the left arm, which is drawn next from the same frame.
     */
    private void renderMapArm(PoseStack stack, Renderable buffers, int light, HandSide side) {
        var player = this.player.player;
        RenderStateManager.bindTexture(0, player.getSkinLocation());

        var accessor = (ArmedPlayerRenderer) this.itemRenderer.getRenderer(player);

        stack.pushPose();

        float f1 = (side == HandSide.RIGHT) ? 1.0f : -1.0f;

        stack.mulPose(Vector3f.UNIT_Y.asSegment(92.0f));
        stack.mulPose(Vector3f.UNIT_X.asSegment(45.0f));
        stack.mulPose(Vector3f.UNIT_Z.asSegment(f1 * HAND_ANGLE));
        stack.translate(f1 * MAP_OFFSET_X, -1.100000023841858, 0.44999998807907104);

        if (side == HandSide.RIGHT) {
            accessor.renderRightArm(stack, buffers, light, player);
        } else {
            accessor.renderLeftArm(stack, buffers, light, player);
        }

        stack.popPose();
    }

    private static final double POW_EXPONENT = 27.0;
    /**
     * Eat and drink pose: a bob plus a pull toward the face, with angles mirrored by side2.
     */
    private void applyEatDrinkTransform(PoseStack stack, float partialTicks, HandSide side, ItemStack item) {
        // Ticks still left, interpolated by partialTicks. f2 is that as a fraction of getUseDuration,
        // so it falls from about 1 toward 0 during use.
        float f1 = this.player.player.getUseItemRemainingTicks() - partialTicks + 1.0f;
        float f2 = f1 / item.getUseDuration();

        // The bob starts once f2 drops under 0.8, that is after the first fifth of the use. The
        // absolute value of fastCos at f1·π/4 repeats every 4 ticks of f1, with a height of up to
        // 0.1.
        if (f2 < 0.8f) {
            float f3 = MathUtils.absFloat(MathUtils.fastCos(f1 / 4.0f * MathUtils.PI_F) * 0.1f);
            stack.translate(0.0, f3, 0.0);
        }

        // The power of 27 makes the pull nearly immediate. f2 = 0.97 gives f4 ≈ 1 - 0.44 = 0.56,
        // and f2 = 0.9 gives f4 ≈ 1 - 0.058 = 0.94, so the item is almost in place within the
        // first tenth of the use.
        float f4 = 1.0f - (float) Math.pow(f2, 27.0);
        int side2 = (side == HandSide.RIGHT) ? 1 : -1;
        stack.translate(f4 * 0.6f * side2, f4 * -0.5f, f4 * 0.0f);
        stack.mulPose(Vector3f.UNIT_Y.asSegment(side2 * f4 * 90.0f));
        stack.mulPose(Vector3f.UNIT_X.asSegment(f4 * 10.0f));
        stack.mulPose(Vector3f.UNIT_Z.asSegment(side2 * f4 * 30.0f));
    }

    private static final float ARM_OFFSET_Z = 0.04f;
    private static final float SPEAR_DEPTH = -0.2f;
    /**
     * Base hand position, with x mirrored by side. Callers pass equipProgress (1 minus the level)
     * as swing. A right hand at equipProgress 0 sits at (0.56, -0.52, -0.72); at 0.5 the y becomes
     * -0.82.
     */
    private void applyHoldTransform(PoseStack stack, HandSide side, float swing) {
        stack.translate((side == HandSide.RIGHT ? 1 : -1) * HAND_BASE_X, HAND_BASE_Y + swing * HAND_BOB_Y, HAND_BASE_Z);
    }

    private static final float ZERO_OFFSET = 0.0f;
    /**
     * Picks the pose by item kind: empty hand, map, crossbow, then everything else by use
     * animation, spin attack or plain swing. The item is drawn through renderHandItem inside one
     * push/pop.
     */
    private void renderHeldItem(AbstractClientPlayer player, float partialTicks, float pitch, HandSlot hand, float swingProgress, ItemStack stack, float equipProgress, PoseStack stack2, Renderable buffers, int light) {
        if (ClientState.isOptiFineLoaded() && DebugLabels.shouldRenderHand(hand)) return;
        // Both early returns happen before pushPose, so no pop is owed.
        if (player.isSleepingInBed()) return;

        boolean isMainHand = (hand == HandSlot.MAIN_HAND);
        // The off hand is always the side opposite the main arm; for a left-handed player, the off
        // hand is RIGHT.
        HandSide side = isMainHand ? player.getMainArm() : player.getMainArm().opposite();

        stack2.pushPose();

        // An empty off hand draws nothing. An empty main hand draws the bare arm unless the player
        // is invisible.
        if (stack.isEmpty()) {
            if (isMainHand && !player.isInvisible()) {
                applySpearTransform(stack2, buffers, light, equipProgress, swingProgress, side);
            }
        } else if (stack.getItem() instanceof FilledMapItem) {
            // Tests the drawn off-hand stack, not the held one, so a stack still being lowered
            // keeps the map one-handed.
            if (isMainHand && this.offhandItem.isEmpty()) {
                applyMapTransform(stack2, buffers, light, pitch, equipProgress, swingProgress);
            } else {
                applyCrossbowTransform(stack2, buffers, light, equipProgress, side, swingProgress, stack);
            }
        } else if (stack.isItem(ItemRegistry.CROSSBOW)) {
            boolean isCharged = CrossbowItem2.isCharged(stack);
            boolean isRight = (side == HandSide.RIGHT);
            int side2 = isRight ? 1 : -1;

            // The charging pose is used only while this hand is the one in use and ticks remain.
            // Otherwise the crossbow gets the normal swing pose.
            if (player.isUsingItem() && player.getUseItemRemainingTicks() > 0 && player.getUsedItemHand() == hand) {
                applyHoldTransform(stack2, side, equipProgress);
                stack2.translate(side2 * -0.4785682f, -0.0943870022892952, 0.05731530860066414);
                stack2.mulPose(Vector3f.UNIT_X.asSegment(-11.935f));
                stack2.mulPose(Vector3f.UNIT_Y.asSegment(side2 * 65.3f));
                stack2.mulPose(Vector3f.UNIT_Z.asSegment(side2 * -9.785f));

                // Ticks of use so far are getUseDuration minus the interpolated ticks left. Dividing
                // by the charge duration and capping at 1 gives the charge fraction.
                float f1 = stack.getUseDuration() - (this.player.player.getUseItemRemainingTicks() - partialTicks + 1.0f);
                float f2 = f1 / CrossbowItem2.getChargeDuration(stack);

                if (f2 > 1.0f) f2 = 1.0f;

                if (f2 > 0.1f) {
                    float f3 = MathUtils.fastSinUnwrapped((f1 - 0.1f) * 1.3f);
                    float f4 = f2 - 0.1f;
                    stack2.translate(f3 * f4 * 0.0f, f3 * f4 * 0.004f, f3 * f4 * 0.0f);
                }

                // The charge fraction pushes the crossbow back and stretches it in z. For example
                // f2 = 0.5 gives a z shift of 0.02 and a z scale of 1.1. Because of the cap at
                // 305, neither value grows after a full charge.
                stack2.translate(f2 * 0.0f, f2 * 0.0f, f2 * 0.04f);
                stack2.scale(1.0f, 1.0f, 1.0f + f2 * 0.2f);
                stack2.mulPose(Vector3f.NEG_UNIT_Y.asSegment(side2 * 45.0f));
            } else {
                stack2.translate(side2 * (-0.4f * MathUtils.fastSinUnwrapped(MathUtils.sqrtFloat(swingProgress) * MathUtils.PI_F)), 0.2f * MathUtils.fastSinUnwrapped(MathUtils.sqrtFloat(swingProgress) * MathUtils.TWO_PI_F), -0.2f * MathUtils.fastSinUnwrapped(swingProgress * MathUtils.PI_F));
                applyHoldTransform(stack2, side, equipProgress);
                applyUseTransform(stack2, side, swingProgress);

                // A charged crossbow in the main hand, with no swing under way, gets an extra side
                // offset and a 10° turn.
                if (isCharged && swingProgress < 0.001f && isMainHand) {
                    stack2.translate(side2 * -0.641864f, 0.0, 0.0);
                    stack2.mulPose(Vector3f.UNIT_Y.asSegment(side2 * 10.0f));
                }
            }

            // The left hand is drawn with the leftHand flag set, via !isRight.
            ItemDisplayContext ctx = isRight ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

            this.renderHandItem(player, stack, ctx, !isRight, stack2, buffers, light);
        } else {
            boolean isRight = (side == HandSide.RIGHT);

            if (player.isUsingItem() && player.getUseItemRemainingTicks() > 0 && player.getUsedItemHand() == hand) {
                int side2 = isRight ? 1 : -1;

                // NONE and BLOCK get only the hold offset. The default case adds no transform at
                // all. For EAT and DRINK the eat transform is multiplied in first, so the hold
                // translation happens inside the frame the eat rotations produce; swapping the two
                // calls would move the item.
                switch (stack.getUseAnimation()) {
                    case NONE:
                        applyHoldTransform(stack2, side, equipProgress);
                        break;
                    case EAT:
                    case DRINK:
                        applyEatDrinkTransform(stack2, partialTicks, side, stack);
                        applyHoldTransform(stack2, side, equipProgress);
                        break;
                    case BLOCK:
                        applyHoldTransform(stack2, side, equipProgress);
                        break;
                    case BOW:
                        applyHoldTransform(stack2, side, equipProgress);
                        stack2.translate(side2 * -0.2785682f, 0.18344387412071228, 0.15731531381607056);
                        stack2.mulPose(Vector3f.UNIT_X.asSegment(-13.935f));
                        stack2.mulPose(Vector3f.UNIT_Y.asSegment(side2 * 35.3f));
                        stack2.mulPose(Vector3f.UNIT_Z.asSegment(side2 * -9.785f));
                        float f3 = stack.getUseDuration() - (this.player.player.getUseItemRemainingTicks() - partialTicks + 1.0f);
                        // Bow draw fraction: t = ticks / 20, then (t² + 2t) / 3, capped at 1. At
                        // 10 ticks t = 0.5 gives 0.4167, and at 20 ticks it reaches 1. The result
                        // drives a z shift of up to 0.04 and a z stretch of up to 1.2.
                        float f4 = f3 / 20.0f;
                        f4 = (f4 * f4 + f4 * 2.0f) / 3.0f;

                        if (f4 > 1.0f) f4 = 1.0f;

                        if (f4 > 0.1f) {
                            float f5 = MathUtils.fastSinUnwrapped((f3 - 0.1f) * 1.3f);
                            float f6 = f4 - 0.1f;
                            stack2.translate(f5 * f6 * 0.0f, f5 * f6 * 0.004f, f5 * f6 * 0.0f);
                        }

                        stack2.translate(f4 * 0.0f, f4 * 0.0f, f4 * 0.04f);
                        stack2.scale(1.0f, 1.0f, 1.0f + f4 * 0.2f);
                        stack2.mulPose(Vector3f.NEG_UNIT_Y.asSegment(side2 * 45.0f));
                        break;
                    case SPEAR:
                        applyHoldTransform(stack2, side, equipProgress);
                        stack2.translate(side2 * -0.5f, 0.699999988079071, 0.10000000149011612);
                        stack2.mulPose(Vector3f.UNIT_X.asSegment(-55f));
                        stack2.mulPose(Vector3f.UNIT_Y.asSegment(side2 * 35.3f));
                        stack2.mulPose(Vector3f.UNIT_Z.asSegment(side2 * -9.785f));
                        float f5 = stack.getUseDuration() - (this.player.player.getUseItemRemainingTicks() - partialTicks + 1.0f);
                        // The spear fraction is linear: full after 10 ticks. At 5 ticks it is 0.5,
                        // which gives a z shift of 0.1 and a z scale of 1.1.
                        float f6 = f5 / 10.0f;

                        if (f6 > 1.0f) f6 = 1.0f;

                        if (f6 > 0.1f) {
                            float f7 = MathUtils.fastSinUnwrapped((f5 - 0.1f) * 1.3f);
                            float f8 = f6 - 0.1f;
                            stack2.translate(f7 * f8 * 0.0f, f7 * f8 * 0.004f, f7 * f8 * 0.0f);
                        }

                        stack2.translate(0.0, 0.0, f6 * 0.2f);
                        stack2.scale(1.0f, 1.0f, 1.0f + f6 * 0.2f);
                        stack2.mulPose(Vector3f.NEG_UNIT_Y.asSegment(side2 * ANGLE_45));
                        break;
                    default:
                        break;
                }
            } else if (player.isAutoSpinAttack()) {
                applyHoldTransform(stack2, side, equipProgress);
                int side2 = isRight ? 1 : -1;
                stack2.translate(side2 * -0.4f, 0.800000011920929, 0.30000001192092896);
                stack2.mulPose(Vector3f.UNIT_Y.asSegment(side2 * 65.0f));
                stack2.mulPose(Vector3f.UNIT_Z.asSegment(side2 * -85.0f));
            } else {
                // Plain held pose: the swing offsets come first, then the hold position, then the
                // swing rotations of applyUseTransform.
                float f1 = MathUtils.sqrtFloat(swingProgress);

                float f2 = -0.4f * MathUtils.fastSinUnwrapped(f1 * MathUtils.PI_F);
                float f3 = 0.2f * MathUtils.fastSinUnwrapped(f1 * MathUtils.TWO_PI_F);
                float f4 = -0.2f * MathUtils.fastSinUnwrapped(swingProgress * MathUtils.PI_F);

                int side2 = isRight ? 1 : -1;

                stack2.translate(side2 * f2, f3, f4);

                applyHoldTransform(stack2, side, equipProgress);
                applyUseTransform(stack2, side, swingProgress);
            }

            ItemDisplayContext ctx = isRight ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

            this.renderHandItem(player, stack, ctx, !isRight, stack2, buffers, light);
        }

        stack2.popPose();
    }

    private static final float TILT = 0.45f;
    private static final float SWING_PUSH_Y = -0.5f;
    private static final float NEUTRAL_SHIFT = -0.72f;
    private static final float CHARGE_MAX = 0.2f;
    private static final float CROSSBOW_TILT = 70f;
    private static final float EQUIP_ANGLE = -20f;
    private static final float MAP_ANGLE = 45f;
    private static final float ZOOM_ANGLE = -20f;
    private static final float SHIELD_Y = 3.6f;
    private static final float SHIELD_SWING_ANGLE = 10.0f;
    private static final float ZOOM_SCALE = 0.38f;
    private static final float CHARGE_LIFT = 0.2f;
    private static final float ZOOM_OFFSET = -0.4f;

    /**
     * Draws a map facing the viewer. The 180° Y and Z turns flip it around, the 0.38 scale and
     * -0.5 shift centre it, and MAP_SCALE (1/128) makes the 0..128 map pixel range span one unit.
     * The quad spans -7..135, leaving a 7-unit border on each side.
     */
    private void renderMapFrame(PoseStack stack, Renderable buffers, int light, ItemStack item) {
        stack.mulPose(Vector3f.UNIT_Y.asSegment(180.0f));
        stack.mulPose(Vector3f.UNIT_Z.asSegment(180.0f));
        stack.scale(ZOOM_SCALE, ZOOM_SCALE, ZOOM_SCALE);
        stack.translate(-0.5, -0.5, 0.0);
        stack.scale(MAP_SCALE, MAP_SCALE, MAP_SCALE);

        Integer id = FilledMapItem.getMapId(item);
        MapItemSavedData state = FilledMapItem.findMapState(id, this.player.level);
        // When no saved map data is found, only the background quad is drawn. Otherwise the
        // checkerboard background is drawn, and the map contents go through the map renderer
        // afterwards.
        BufferBuilder builder = buffers.resolve(state == null ? BACKGROUND_TEXTURE : CHECKERBOARD_TEXTURE);
        Matrix4 matrix = stack.last().pose();

        builder.vertex(matrix, -7.0f, 135.0f, 0.0f).color(255, 255, 255, 255).uv(0.0f, 1.0f).light(light).endVertex();
        builder.vertex(matrix, 135.0f, 135.0f, 0.0f).color(255, 255, 255, 255).uv(1.0f, 1.0f).light(light).endVertex();
        builder.vertex(matrix, 135.0f, -7.0f, 0.0f).color(255, 255, 255, 255).uv(1.0f, 0.0f).light(light).endVertex();
        builder.vertex(matrix, -7.0f, -7.0f, 0.0f).color(255, 255, 255, 255).uv(0.0f, 0.0f).light(light).endVertex();

        if (state != null) {
            this.player.gameRenderer.getMapRenderer().submit(stack, buffers, id, state, false, light);
        }
    }

    /**
     * Sets lighting for the hand side and raises renderingHand around the draw. Both are reset
     * afterwards, so later draws see the flag false and default lighting. An empty item skips the
     * draw but still toggles both. The last renderItem argument is the entity id plus the
     * display-context ordinal.
     */
    public void renderHandItem(LivingEntity entityIn, ItemStack item, ItemDisplayContext transformType, boolean leftHand, PoseStack stack, Renderable renderTypeBuffer, int combinedLightIn) {
        Lighting.setup(leftHand);
        renderingHand = true;

        if (!item.isEmpty()) {
            this.renderer.renderItem(entityIn, item, transformType, leftHand, stack, renderTypeBuffer, entityIn.level, combinedLightIn, DynamicLightTexture.DEFAULT_LIGHT, entityIn.getId() + transformType.ordinal());
        }

        renderingHand = false;
        Lighting.setup(false);
    }

    private static final float SWAY_SMALL = 0.1f;
    private static final float HAND_BASE_X = 0.56f;
    private static final float SWING_PIVOT = -1.0f;
    private static final float ZERO_TILT = 0.0f;
    private static final float BLOCK_OFFSET = 0.6f;
    private static final float BOW_ROT_X = 5.6f;
    private static final float HAND_BASE_Y = -0.52f;
    private static final float EXTRA_LIFT = -0.6f;
    private static final float SPEAR_OFFSET = 0.8f;
    private static final float CROSSBOW_ROT = 45f;
    private static final float ANGLE_45 = 45f;
    private static final float MAP_OFFSET_Y = 0.8f;
    private static final float EAT_ANGLE = 92f;
    private static final float MAP_ZERO = 0.0f;
    private static final int MAP_PADDING = 7;
    private static final float SPEAR_ROT = -0.75f;
    private static final float EAT_ROLL = -80f;
    private static final float EAT_Z_ANGLE = 30f;
    private static final float CROSSBOW_ANGLE = 20f;
    private static final int ARM_X_ANGLE = 200;
    private static final int MAP_SIZE = 128;
    private static final float SWING_SIDE_OFFSET = -0.3f;

    @VisibleForTesting
    public static HandRenderMode getRenderType(ClientPlayer player) {
        ItemStack mainItem = player.getMainHandItem();
        ItemStack offItem = player.getOffhandItem();

        boolean utilityMapMain = mainItem.isItem(ItemRegistry.TRIDENT) || offItem.isItem(ItemRegistry.TRIDENT);
        boolean utilityMapOff = mainItem.isItem(ItemRegistry.CROSSBOW) || offItem.isItem(ItemRegistry.CROSSBOW);

        if (!utilityMapMain && !utilityMapOff) {
            return HandRenderMode.RENDER_BOTH_HANDS;
        }

        if (player.isUsingItem()) {
            return getSingleHandRenderType(player);
        }

        return isSpecialMap(mainItem) ? HandRenderMode.RENDER_MAIN_HAND_ONLY : HandRenderMode.RENDER_BOTH_HANDS;
    }

    /**
     * Using a trident or crossbow returns whatever HandRenderMode.forHand gives for the using
     * hand. Using with the main hand while the off hand holds a charged crossbow draws the main
     * hand only.
     */
    private static HandRenderMode getSingleHandRenderType(ClientPlayer player) {
        ItemStack usingItem = player.getUseItem();
        HandSlot usingHand = player.getUsedItemHand();

        if (usingItem.isItem(ItemRegistry.TRIDENT) || usingItem.isItem(ItemRegistry.CROSSBOW)) {
            return HandRenderMode.forHand(usingHand);
        }

        if (usingHand == HandSlot.MAIN_HAND && isSpecialMap(player.getOffhandItem())) {
            return HandRenderMode.RENDER_MAIN_HAND_ONLY;
        }

        return HandRenderMode.RENDER_BOTH_HANDS;
    }

    /**
     * True only for a charged crossbow; every other item, including a trident, gives false.
     */
    private static boolean isSpecialMap(ItemStack item) {
        if (item.isItem(ItemRegistry.CROSSBOW) && CrossbowItem2.isCharged(item)) return true;

        return false;
    }

    /**
     * Drops the hand's level to 0, so it renders fully lowered (equipProgress 1) and tick then
     * raises it toward its target. The prev value is left as is, so for the rest of the current
     * tick the interpolation runs from prev down to 0.
     */
    public void resetEquipProgress(HandSlot hand) {
        if (hand == HandSlot.MAIN_HAND) {
            this.mainSwing = 0.0f;
        } else {
            this.offhandSwing = 0.0f;
        }
    }

    public void renderItemInHand(float partialTicks, PoseStack stack, RenderBufferManager bufferSource, ClientPlayer player, int combinedLight) {
        // The attack animation goes only to the swinging hand. The other hand gets 0, and a null
        // swingingHand counts as the main hand.
        float f = player.getAttackAnim(partialTicks);

        HandSlot hand = MoreObjects.firstNonNull(player.swingingHand, HandSlot.MAIN_HAND);

        float origXRot = MathUtils.lerpFloat(partialTicks, player.xRotO, player.getXRot());

        HandRenderMode type = getRenderType(player);

        float prevRenderPitch = MathUtils.lerpFloat(partialTicks, player.prevRenderPitch, player.renderPitch);
        float prevRenderYaw = MathUtils.lerpFloat(partialTicks, player.prevRenderYaw, player.renderYaw);

        // Apply head rotation tilt + sway effect
        stack.mulPose(Vector3f.UNIT_X.asSegment((player.getViewXRot(partialTicks) - prevRenderPitch) * TILT_SMALL));
        stack.mulPose(Vector3f.UNIT_Y.asSegment((player.getViewYRot(partialTicks) - prevRenderYaw) * TILT_SMALL));

        if (type.renderMainHand) {
            float f1 = (hand == HandSlot.MAIN_HAND) ? f : 0.0F;
            // The interpolated level is turned into equipProgress. A fully raised level of 1 gives
            // 0, meaning no lowering offset.
            float f3 = 1.0F - MathUtils.lerpFloat(partialTicks, this.prevMainSwing, this.mainSwing);

            // The hook is tried first. If it is present and returns true, it has drawn the hand
            // and the default path is skipped.
            if (!ClientEnv.renderHooks.hasMethod() || !ClientEnv.renderCustomHand(ClientEnv.renderHooks, HandSlot.MAIN_HAND, stack, bufferSource, combinedLight, partialTicks, origXRot, f1, f3, this.mainHandItem)) {
                this.renderHeldItem(player, partialTicks, origXRot, HandSlot.MAIN_HAND, f1, this.mainHandItem, f3, stack, bufferSource, combinedLight);
            }
        }

        if (type.renderOffHand) {
            float f2 = (hand == HandSlot.OFF_HAND) ? f : 0.0F;
            float f4 = 1.0F - MathUtils.lerpFloat(partialTicks, this.prevOffhandSwing, this.offhandSwing);

            if (!ClientEnv.renderHooks.hasMethod() || !ClientEnv.renderCustomHand(ClientEnv.renderHooks, HandSlot.OFF_HAND, stack, bufferSource, combinedLight, partialTicks, origXRot, f2, f4, this.offhandItem)) {
                this.renderHeldItem(player, partialTicks, origXRot, HandSlot.OFF_HAND, f2, this.offhandItem, f4, stack, bufferSource, combinedLight);
            }
        }

        // Flushes the buffer source once, after both hands have been queued.
        bufferSource.flushAll();
    }
}
