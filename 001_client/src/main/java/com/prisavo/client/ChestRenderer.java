/*
 * Renders chest block entities as three model parts (lid, lock and bottom) for single chests and
 * for each half of a double chest. Static factories build the 64x64 textured layers, and the
 * constructor pulls each part out of the baked bundle by key. renderItem picks the part set and
 * texture from the chest type, rotates by facing, and opens lid and lock together by an eased
 * angle. A holiday flag, fixed at construction, feeds into the texture choice.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.Calendar;

public final class ChestRenderer implements EntityDataHolder {
    private static final String LOCK_KEY = "lock";
    private static final String LID_KEY = "lid";
    private static final String BOTTOM_KEY = "bottom";

    /**
     * In the single layer the bottom box takes texture offset (0,19). Lid and lock use offset
     * (0,0) and pivot at heights 9 and 8, which is where the X rotation set in renderParts swings
     * them from.
     */
    public static RegionFactory createSingleChestLayer() {
        RecipeHolder i = new RecipeHolder();
        TreeNodeBuilder recipes = i.getRecipes();
        recipes.addChild(BOTTOM_KEY, EffectBuilder.create().setSize(0, 19).addUnnamedEntry(1.0f, 0.0f, 1.0f, 15.0f, 10.0f, 14.0f), FloatBox.EMPTY);
        recipes.addChild(LID_KEY, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(1.0f, 0.0f, 0.0f, 15.0f, 5.0f, 14.0f), FloatBox.ofMin(0.0f, 9.0f, 1.0f));
        recipes.addChild(LOCK_KEY, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(15.0f, -1.0f, 15.0f, 1.0f, 4.0f, 1.0f), FloatBox.ofMin(0.0f, 8.0f, 0.0f));
        return RegionFactory.of(i, 64, 64);
    }

    private final PartModel singleLock;
    private final PartModel rightLock;
    private final PartModel leftLock;
    private final PartModel singleBottom;
    private final PartModel rightBottom;
    private final PartModel singleLid;
    private final PartModel leftLid;
    private final PartModel rightLid;
    private final PartModel leftBottom;
    private boolean isChristmas;

    /**
     * The right half differs from the single layer only in a 14-wide body starting at x 1 and a
     * 2-wide lock at x 7.
     */
    public static RegionFactory createRightChestLayer() {
        RecipeHolder i = new RecipeHolder();
        TreeNodeBuilder treeNodeBuilder = i.getRecipes();
        treeNodeBuilder.addChild(BOTTOM_KEY, EffectBuilder.create().setSize(0, 19).addUnnamedEntry(1.0f, 0.0f, 1.0f, 14.0f, 10.0f, 14.0f), FloatBox.EMPTY);
        treeNodeBuilder.addChild(LID_KEY, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(1.0f, 0.0f, 0.0f, 14.0f, 5.0f, 14.0f), FloatBox.ofMin(0.0f, 9.0f, 1.0f));
        treeNodeBuilder.addChild(LOCK_KEY, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(7.0f, -1.0f, 15.0f, 2.0f, 4.0f, 1.0f), FloatBox.ofMin(0.0f, 8.0f, 0.0f));
        return RegionFactory.of(i, 64, 64);
    }

    /**
     * The left half starts its body at x 0 with width 15 and places a 1-wide lock at x 0.
     */
    public static RegionFactory createLeftChestLayer() {
        RecipeHolder i = new RecipeHolder();
        TreeNodeBuilder recipes = i.getRecipes();
        recipes.addChild(BOTTOM_KEY, EffectBuilder.create().setSize(0, 19).addUnnamedEntry(0.0f, 0.0f, 1.0f, 15.0f, 10.0f, 14.0f), FloatBox.EMPTY);
        recipes.addChild(LID_KEY, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(0.0f, 0.0f, 0.0f, 15.0f, 5.0f, 14.0f), FloatBox.ofMin(0.0f, 9.0f, 1.0f));
        recipes.addChild(LOCK_KEY, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(0.0f, -1.0f, 15.0f, 1.0f, 4.0f, 1.0f), FloatBox.ofMin(0.0f, 8.0f, 0.0f));
        return RegionFactory.of(i, 64, 64);
    }

    public ChestRenderer(RecipeBundle bundle) {
        Calendar calendar = Calendar.getInstance();
        // festive textures from 24 to 26 December
        if (calendar.get(2) + 1 == 12 && calendar.get(5) >= 24 && calendar.get(5) <= 26) {
            this.isChristmas = true;
        }
        PartModel st = bundle.getSlotInfo(ModelPart.CHEST);
        this.singleBottom = st.getChild(BOTTOM_KEY);
        this.singleLid = st.getChild(LID_KEY);
        this.singleLock = st.getChild(LOCK_KEY);
        PartModel bo = bundle.getSlotInfo(ModelPart.DOUBLE_CHEST_LEFT);
        this.leftBottom = bo.getChild(BOTTOM_KEY);
        this.leftLid = bo.getChild(LID_KEY);
        this.leftLock = bo.getChild(LOCK_KEY);
        PartModel st1 = bundle.getSlotInfo(ModelPart.DOUBLE_CHEST_RIGHT);
        this.rightBottom = st1.getChild(BOTTOM_KEY);
        this.rightLid = st1.getChild(LID_KEY);
        this.rightLock = st1.getChild(LOCK_KEY);
    }


    @Override
    public void renderItem(BlockEntity entity, float se, PoseStack stack, Renderable bufferSource, int i, int j) {
        Level level = entity.getLevel();
        // With no level, a default chest facing south and a combiner returning an empty result are
        // used in place of world state.
        boolean b = level != null;
        BlockState bl = b ? entity.getBlockState() : Blocks2.CHEST.defaultBlockState().withProperty(ChestProperties.FACING, Direction3.SOUTH);
        // Blocks without a chest-type property render as single chests, and states whose block is
        // not a ChestBlock draw nothing.
        Handedness chestType = bl.hasProperty(ChestProperties.CHEST_TYPE) ? bl.getValue(ChestProperties.CHEST_TYPE) : Handedness.SINGLE;
        CustomBlock block = bl.getBlock();
        if (block instanceof ChestBlock) {
            ChestBlock chestBlock = (ChestBlock) block;
            boolean isDouble = chestType != Handedness.SINGLE;
            BufferBuilder builder;
            stack.pushPose();
            float f = bl.getValue(ChestProperties.FACING).toYRot();
            // Translating to the centre before rotating turns the model about the block's middle
            // rather than its corner.
            stack.translate(0.5, 0.5, 0.5);
            stack.mulPose(Vector3f.UNIT_Y.asSegment(-f));
            stack.translate(-0.5, -0.5, -0.5);
            ResultMapper propertysource;
            ResultMapper propertysource1;
            if (b) {
                propertysource = chestBlock.combine(bl, level, entity.getPos(), true);
                propertysource1 = propertysource;
            } else {
                propertysource = ObjectOperations::empty;
                propertysource1 = propertysource;
            }
            float f1 = ((Float2FloatFunction) propertysource.apply(ChestProperties.lidProgressFor((FloatTransform) entity))).get(se);
            // Ease-out of the lid progress p as 1 - (1 - p)^3. For example, p = 0.5 gives 1 -
            // 0.125 = 0.875, so the lid moves fast at first and slows near fully open.
            f1 = 1.0f - f1;
            f1 = 1.0f - f1 * f1 * f1;
            // Light comes from applying the combiner's LightBlendFactory result to the incoming
            // packed light i.
            int light = ((Int2IntFunction) propertysource1.apply(new LightBlendFactory())).applyAsInt(i);
            builder = ChestModels.select(entity, chestType, this.isChristmas).buffer(bufferSource, BlockRenderType::getEntityCutout);
            if (isDouble) {
                if (chestType == Handedness.LEFT) {
                    this.renderParts(stack, builder, this.leftLid, this.leftLock, this.leftBottom, f1, light, j);
                } else {
                    this.renderParts(stack, builder, this.rightLid, this.rightLock, this.rightBottom, f1, light, j);
                }
            } else {
                this.renderParts(stack, builder, this.singleLid, this.singleLock, this.singleBottom, f1, light, j);
            }
            stack.popPose();
        }
    }

    private void renderParts(PoseStack stack, BufferBuilder builder, PartModel lidModel, PartModel lock, PartModel baseModel, float xRot, int light, int overlay) {
        // Progress 0 to 1 maps to 0 to -π/2 radians about X, so 1 is a full quarter-turn open. The
        // lock copies the angle so it moves with the lid.
        lidModel.rotateAngleX = -(xRot * 1.5707964f);
        lock.rotateAngleX = lidModel.rotateAngleX;
        lidModel.render(stack, builder, light, overlay);
        lock.render(stack, builder, light, overlay);
        baseModel.render(stack, builder, light, overlay);
    }
}
