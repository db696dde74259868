package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**Block entity of a Jigsaw Block, it contains data for the name of the Jigsaw Block, what it targets, the Pool,
 * the joint type and the state left after this piece is placed.
 *
 * This also has a method to place the jigsaw pieces starting from this block.
 */
public final class JigsawBlockEntity extends BlockEntity {

    //what this is for
    private ResourceLocation name = new ResourceLocation("empty");
    //what this wants to connect to
    private ResourceLocation target = new ResourceLocation("empty");
    //the pool this is attached to
    private ResourceLocation pool = new ResourceLocation("empty");
    //the joint type of this
    private JointType joint = JointType.ROLLABLE;
    //the state after placing this pool piece
    private String finalState = "minecraft:air";

    //simple getters and setters
    public ResourceLocation getName() {
        return this.name;
    }

    public ResourceLocation getTarget() {
        return this.target;
    }

    public ResourceLocation getPool() {
        return this.pool;
    }

    public JointType getJoint() {
        return this.joint;
    }

    public String getFinalState() {
        return this.finalState;
    }

    public void setName(ResourceLocation name) {
        this.name = name;
    }

    public void setTarget(ResourceLocation target) {
        this.target = target;
    }

    public void setPool(ResourceLocation pool) {
        this.pool = pool;
    }

    public void setFinalState(String finalState) {
        this.finalState = finalState;
    }

    public void setJoint(JointType joint) {
        this.joint = joint;
    }

    //save to NBT
    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        // These keys must match loadAdditional; renaming one leaves existing saved data unread.
        tag.putString(NAME_TAG, this.name.toString());
        tag.putString(TARGET_TAG, this.target.toString());
        tag.putString(POOL_TAG, this.pool.toString());
        tag.putString(FINAL_STATE_TAG, this.finalState);
        tag.putString(JOINT_TAG, this.joint.getSerializedName());
        return tag;
    }

    //read from NBT
    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.name = new ResourceLocation(tag.getString(NAME_TAG));
        this.target = new ResourceLocation(tag.getString(TARGET_TAG));
        this.pool = new ResourceLocation(tag.getString(POOL_TAG));
        this.finalState = tag.getString(FINAL_STATE_TAG);
        // When no joint name is recognised, a horizontal facing gives ALIGNED and any other facing
        // gives ROLLABLE.
        this.joint = (JointType) JointType.byName(tag.getString(JOINT_TAG)).orElseGet(() -> {
            return RotatableBlock.getFacing(this.getBlockState()).getAxis().isHorizontal() ? JointType.ALIGNED : JointType.ROLLABLE;
        });
    }

    public JigsawBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.JIGSAW, pos, state);
    }

    /**
     * Starts generation from a one-block template of this block, then places every piece the
     * generator collected.
     */
    public void placeJigsawPieces(ServerLevel level, int size,  boolean placeFlag) {
        ChunkGenerator generator = level.getLevelData2().getGenerator();
        StructureManager structuremanager = level.getStructureManager();
        FeatureLookup randomsource = level.getFeatureLookup();

        //Get random;
        Random random = level.getRandom();
        //get BlockPos
        BlockPos blockpos = this.getPos();
        //we use this later spawn each piece
        List<BlockEntityObject> list = Lists.newArrayList();
        //the starting piece is a dummy structure of just this block
        StructureTemplate template = new StructureTemplate();
        // Captures only this block's own 1×1×1 volume.
        template.fillFromWorld(level, blockpos, new BlockPos(1, 1, 1), false, (CustomBlock)null);
        SinglePoolElement element = new SinglePoolElement(template);
        BlockEntityObject piece = new BlockEntityObject(structuremanager, element, blockpos, 1, Rotation3.NONE, new BoundingBox2(blockpos));
        //generate this piece
        JigsawPlacement.placeRootPiece(level.getLevelData(), piece, size, BlockEntityObject::new, generator, structuremanager, list, random, level);

        //for each piece, place the pieces
        for(BlockEntityObject piece2 : list) {
            // Infinite bounds mean no placed piece is clipped.
            piece2.place(level, randomsource, generator, random, BoundingBox2.infinite(), blockpos, placeFlag);
        }
    }

    //Client Side Sync
    @Nullable
    @Override
    public SlotReference getUpdatePacket() {
        // The packet carries getUpdateTag, so the client receives every field saveAdditional
        // writes.
        return new SlotReference(this.pos, 12, this.getUpdateTag());
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The update tag is the same data that is saved, so a new field added there syncs without
        // further changes.
        return this.saveAdditional(new CompoundTag());
    }

    //NBT keys
    public static final String NAME_TAG = "name";
    public static final String TARGET_TAG = "target";
    public static final String POOL_TAG = "pool";
    public static final String FINAL_STATE_TAG = "final_state";
    public static final String JOINT_TAG = "joint";
}
