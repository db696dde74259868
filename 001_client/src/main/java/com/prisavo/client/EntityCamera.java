/*
 * Holds the view camera's position, yaw, pitch and three facing axes, rebuilt each frame from an
 * entity by setup, and answers which block, fluid or hazard surrounds the camera. setRotation
 * turns the angles into a quaternion and rotates unit axes with it; move and clipCameraDistance
 * walk along those axes, so a rotation must be set before moving. setPosition keeps the exact
 * position and its block position in step. The block and fluid queries answer air or no hazard
 * until setup runs, and clear returns to that state.
 */
package com.prisavo.client;

import java.util.Arrays;

public final class EntityCamera {
    private BestPathSearch level;
    private Entity entity;
    private float yaw;
    private float pitch;
    /**
     * The block holding pos; only setPosition updates it, and both move and setPositionRaw go
     * through setPosition.
     */
    private final MutableVec3 blockPosition = new MutableVec3();
    private Vector3 pos = Vector3.ZERO;
    private boolean thirdPerson;
    private final Vector3f forwardAxis = new Vector3f(0.0F, 0.0F, 1.0F);
    private final Vector3f upAxis = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f rightAxis = new Vector3f(1.0F, 0.0F, 0.0F);
    /**
     * Rebuilt in place by setRotation; getModelViewMatrix returns this same object, so holders see
     * later turns.
     */
    private final Quaternion modelViewMatrix = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);
    private float eyeHeight;
    /**
     * Value before the last updateEyeHeight, so setup can interpolate between the two with the
     * partial tick.
     */
    private float prevEyeHeight;
    public static final float ROTATION_STEP = 0.083333336F;
    /**
     * True from setup until clear; level is null outside that span, so the public block and fluid
     * queries check this first.
     */
    private boolean initialized;

    public float getYaw() {
        return this.yaw;
    }

    public void updateEyeHeight() {
        if (this.entity != null) {
            this.prevEyeHeight = this.eyeHeight;
            // Eases halfway toward the entity's eye height on each call: from 1.0 toward 1.6 it
            // reads 1.3, then 1.45.
            this.eyeHeight = this.eyeHeight + (this.entity.getEyeHeight() - this.eyeHeight) * 0.5F;
        }

    }

    public Quaternion getModelViewMatrix() {
        return this.modelViewMatrix;
    }

    public Entity getEntity() {
        return this.entity;
    }

    public boolean isThirdPerson() {
        return this.thirdPerson;
    }

    public void setup(BestPathSearch level, Entity entity, boolean thirdperson, boolean mirrored, float partialtick) {
        this.initialized = true;
        this.level = level;
        this.entity = entity;
        this.thirdPerson = thirdperson;
        this.setRotation(entity.getViewYRot(partialtick), entity.getViewXRot(partialtick));
        // Position lerps between the entity's previous and current coordinates, with the
        // interpolated eye height added to y.
        this.setPositionRaw(MathUtils.lerp(partialtick, entity.xOld, entity.getX()), MathUtils.lerp(partialtick, entity.yOld, entity.getY()) + MathUtils.lerpFloat(partialtick, this.prevEyeHeight, this.eyeHeight), MathUtils.lerp(partialtick, entity.zOld, entity.getZ()));
        if (thirdperson) {
            if (mirrored) {
                this.setRotation(this.yaw + 180.0F, -this.pitch);
            }

            // Backs up to 4 blocks behind the final facing, mirrored or not, cut short at the
            // nearest hit.
            this.move(-this.clipCameraDistance(4.0D), 0.0D, 0.0D);
        } else if (entity instanceof LivingEntity && ((LivingEntity)entity).isSleeping()) {
            Direction3 direction = ((LivingEntity)entity).getBedDirection();
            // A sleeping entity with a bed direction gets that direction's yaw minus 180 and level
            // pitch, otherwise yaw 0, then rises 0.3.
            this.setRotation(direction != null ? direction.toYRot() - 180.0F : 0.0F, 0.0F);
            this.move(0.0D, 0.3D, 0.0D);
        }

    }

    /**
     * Yaw turns about Y as -yaw, then pitch about X; each axis restarts from its unit vector, so
     * the result depends only on the new angles.
     */
    public void setRotation(float yaw, float pitch) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.modelViewMatrix.set(0.0F, 0.0F, 0.0F, 1.0F);
        this.modelViewMatrix.multiply(Vector3f.UNIT_Y.asSegment(-yaw));
        this.modelViewMatrix.multiply(Vector3f.UNIT_X.asSegment(pitch));
        this.forwardAxis.set(0.0F, 0.0F, 1.0F);
        this.forwardAxis.rotateAround(this.modelViewMatrix);
        this.upAxis.set(0.0F, 1.0F, 0.0F);
        this.upAxis.rotateAround(this.modelViewMatrix);
        this.rightAxis.set(1.0F, 0.0F, 0.0F);
        this.rightAxis.rotateAround(this.modelViewMatrix);
    }

    public void clear() {
        this.level = null;
        this.entity = null;
        this.initialized = false;
    }

    /**
     * Casts eight segments from the corners of a cube 0.2 wide around pos, back along forwardAxis
     * by dist, and cuts dist to the nearest non-miss hit measured from pos. Bits 0 to 2 of i
     * choose -0.1 or +0.1 per axis: i = 5 gives (+0.1, -0.1, +0.1).
     */
    private double clipCameraDistance(double dist) {
        for(int i = 0; i < 8; ++i) {
            float f = (i & 1) * 2 - 1;
            float f1 = (i >> 1 & 1) * 2 - 1;
            float f2 = (i >> 2 & 1) * 2 - 1;
            f *= 0.1F;
            f1 *= 0.1F;
            f2 *= 0.1F;
            Vector3 vec31 = this.pos.add(f, f1, f2);
            Vector3 vec3 = new Vector3(this.pos.x - this.forwardAxis.getX() * dist + f, this.pos.y - this.forwardAxis.getY() * dist + f1, this.pos.z - this.forwardAxis.getZ() * dist + f2);
            PositionHolder hitresult = this.level.findBestPath(new ScriptedEntryHolder(vec31, vec3, HitboxType.VISUAL, TargetSelectionMode.NONE, this.entity));
            if (hitresult.createBehavior() != HitResultType.MISS) {
                double d0 = hitresult.getPosition().distanceTo(this.pos);
                if (d0 < dist) {
                    dist = d0;
                }
            }
        }

        return dist;
    }

    public BlockState getBlockStateAtCamera() {
        return !this.initialized ? Blocks.AIR.defaultBlockState() : this.level.getState(this.blockPosition);
    }

    /**
     * Only stores the angles: the quaternion and axes keep the previous rotation, so move still
     * follows it.
     */
    public void setRotationRaw(float yRot, float xRot) {
        this.yaw = yRot;
        this.pitch = xRot;
    }

    public boolean isInitialized() {
        return this.initialized;
    }


    /**
     * When the STATE_AT_VIEWPOINT hook has a method, its result through ClientEnv.call replaces
     * the level's state.
     */
    public BlockState getBlockStateForRender() {
        if (!this.initialized) return Blocks.AIR.defaultBlockState();
        BlockState blockstate = this.level.getState(this.blockPosition);

        if (HookRegistry.STATE_AT_VIEWPOINT.hasMethod())
        {
            blockstate = (BlockState)ClientEnv.call(blockstate, HookRegistry.STATE_AT_VIEWPOINT, this.level, this.blockPosition, this.pos);
        }
        return blockstate;
    }

    public void setPosition(Vector3 position) {
        this.pos = position;
        this.blockPosition.setFromDoubles(position.x, position.y, position.z);
    }

    public final Vector3f getRightAxis() {
        return this.rightAxis;
    }

    public Vector3 getPosition() {
        return this.pos;
    }

    public HazardType getFluidInCamera() {
        if (!this.initialized) {
            return HazardType.NONE;
        } else {
            FluidState fluidstate = this.level.getSnapshot(this.blockPosition);
            // Water counts only below its surface, that is the block's y plus the fluid's
            // getShadeBrightness value.
            if (fluidstate.isPathfindable(FluidTags.water) && this.pos.y < this.blockPosition.getY() + fluidstate.getShadeBrightness(this.level, this.blockPosition)) {
                return HazardType.WATER;
            } else {
                OffsetVectors vec3 = this.getOffsetVectors();

                // The centre and four corner offsets are tried in order and the first match wins;
                // a lava point above its surface is not checked for powder snow.
                for(Vector3 vec31 : Arrays.asList(vec3.origin, vec3.getSubSub(), vec3.getSubAdd(), vec3.getAddSub(), vec3.getAddAdd())) {
                    Vector3 vec32 = this.pos.add(vec31);
                    BlockPos blockpos = new BlockPos(vec32);
                    FluidState fluidstate1 = this.level.getSnapshot(blockpos);
                    if (fluidstate1.isPathfindable(FluidTags.lava)) {
                        if (vec32.y <= fluidstate1.getShadeBrightness(this.level, blockpos) + blockpos.getY()) {
                            return HazardType.LAVA;
                        }
                    } else {
                        BlockState blockstate = this.level.getState(blockpos);
                        if (blockstate.isBehaviour(Blocks.POWDER_SNOW)) {
                            return HazardType.POWDER_SNOW;
                        }
                    }
                }

                return HazardType.NONE;
            }
        }
    }

    public float getPitch() {
        return this.pitch;
    }

    /**
     * Mixes offsets along forward, up and right into world x, y, z: unrotated, forward is +Z, so
     * move(-4, 0, 0) lowers z by 4.
     */
    public void move(double fOffset, double uOffset, double rOffset) {
        double d0 = this.forwardAxis.getX() * fOffset + this.upAxis.getX() * uOffset + this.rightAxis.getX() * rOffset;
        double d1 = this.forwardAxis.getY() * fOffset + this.upAxis.getY() * uOffset + this.rightAxis.getY() * rOffset;
        double d2 = this.forwardAxis.getZ() * fOffset + this.upAxis.getZ() * uOffset + this.rightAxis.getZ() * rOffset;
        this.setPosition(new Vector3(this.pos.x + d0, this.pos.y + d1, this.pos.z + d2));
    }

    public void setPositionRaw(double x, double y, double z) {
        this.setPosition(new Vector3(x, y, z));
    }

    /**
     * Near plane 0.05 ahead: the up offset is tan(fov/2) * 0.05 and the right offset is that times
     * width/height, so fov 70 at 16:9 gives about 0.035 and 0.062.
     */
    public OffsetVectors getOffsetVectors() {
        Minecraft minecraft;
        double d0 = (double)(minecraft = Minecraft.getInstance()).getWindow().getWidth() / minecraft.getWindow().getHeight();
        double d1 = Math.tan(minecraft.options.fov * ((float)Math.PI / 180F) / 2.0D) * (double)0.05F;
        double d2 = d1 * d0;
        Vector3 vec3 = (new Vector3(this.forwardAxis)).scale(0.05F);
        Vector3 vec31 = (new Vector3(this.rightAxis)).scale(d2);
        Vector3 vec32 = (new Vector3(this.upAxis)).scale(d1);
        return new OffsetVectors(vec3, vec31, vec32);
    }

    /**
     * The near plane of the view, as getOffsetVectors builds it, under the name renderers read it
     * by.
     */
    public OffsetVectors getNearPlane() {
        return this.getOffsetVectors();
    }

    public BlockPos getBlockPos() {
        return this.blockPosition;
    }

    public final Vector3f getUpAxis() {
        return this.upAxis;
    }

    public final Vector3f getForwardAxis() {
        return this.forwardAxis;
    }
}
