package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * A client-side particle: a small box at x, y, z that moves by xd, yd, zd each tick, falls by its
 * gravity, slows by its friction, collides with blocks while hasPhysics is set and is removed when
 * its age reaches its lifetime. Subclasses draw it and name the render type that batches it.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    private BoundingBox bb;
    protected boolean onGround;
    protected boolean hasPhysics = true;
    protected boolean stoppedByCollision;
    protected boolean removed;
    protected float bbWidth = 0.2F;
    protected float bbHeight = 0.2F;
    protected final Random random = new Random();
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;
    protected float roll;
    protected float oRoll;
    protected float friction = 0.98F;
    // Set by particles that should keep drifting sideways when something stops them rising.
    protected boolean boostWhenStalled;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.setSize(0.2F, 0.2F);
        this.setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        // Between 10 and 29 ticks unless the subclass sets its own.
        this.lifetime = 10 + this.random.nextInt(20);
    }

    /**
     * The given speed plus a small random drift on each axis, so particles spawned with zero speed
     * still spread a little.
     */
    public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.xd = xSpeed + (this.random.nextDouble() * 2.0D - 1.0D) * 0.05D;
        this.yd = ySpeed + (this.random.nextDouble() * 2.0D - 1.0D) * 0.05D;
        this.zd = zSpeed + (this.random.nextDouble() * 2.0D - 1.0D) * 0.05D;
    }

    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        if (this.age++ >= this.lifetime) {
            this.remove();
            return;
        }
        this.yd -= 0.04D * (double)this.gravity;
        this.move(this.xd, this.yd, this.zd);
        if (this.boostWhenStalled && this.y == this.yo) {
            this.xd *= 1.1D;
            this.zd *= 1.1D;
        }
        this.xd *= (double)this.friction;
        this.yd *= (double)this.friction;
        this.zd *= (double)this.friction;
        if (this.onGround) {
            this.xd *= 0.7D;
            this.zd *= 0.7D;
        }
    }

    public abstract void render(BufferBuilder buffer, EntityCamera camera, float partialTicks);

    public abstract ParticleRenderType getRenderType();

    /**
     * Moves by the wanted amount, cut short on each axis by the blocks in the way while hasPhysics
     * is set. A particle that was stopped while rising or falling no longer moves at all.
     */
    public void move(double dx, double dy, double dz) {
        if (this.stoppedByCollision) {
            return;
        }
        double wantedX = dx;
        double wantedY = dy;
        double wantedZ = dz;
        if (this.hasPhysics && (dx != 0.0D || dy != 0.0D || dz != 0.0D)) {
            BoundingBox box = this.getBoundingBox();
            List shapes = (List)this.level.getBlockCollisions(null, box.expandTowards(dx, dy, dz)).collect(Collectors.toList());
            dy = RegionOps.collide(Axis.Y, box, shapes.stream(), dy);
            box = box.move(0.0D, dy, 0.0D);
            dx = RegionOps.collide(Axis.X, box, shapes.stream(), dx);
            box = box.move(dx, 0.0D, 0.0D);
            dz = RegionOps.collide(Axis.Z, box, shapes.stream(), dz);
        }
        if (dx != 0.0D || dy != 0.0D || dz != 0.0D) {
            this.setBoundingBox(this.getBoundingBox().move(dx, dy, dz));
            this.setLocationFromBoundingBox();
        }
        if (Math.abs(wantedY) >= 1.0E-5D && Math.abs(dy) < 1.0E-5D) {
            this.stoppedByCollision = true;
        }
        this.onGround = wantedY != dy && wantedY < 0.0D;
        if (wantedX != dx) {
            this.xd = 0.0D;
        }
        if (wantedZ != dz) {
            this.zd = 0.0D;
        }
    }

    /**
     * Packed sky and block light at the particle's block.
     */
    public int getLightColor(float partialTicks) {
        BlockPos pos = new BlockPos(this.x, this.y, this.z);
        return LevelRenderer.getLightColor(this.level, this.level.getState(pos), pos);
    }

    public void setVelocity(double xd, double yd, double zd) {
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    /**
     * Sets how many ticks the particle lives.
     */
    public void setLightLevel(int lifetime) {
        this.lifetime = lifetime;
    }

    public int getMaxAge() {
        return this.lifetime;
    }

    public void remove() {
        this.removed = true;
    }

    public void setColor(float red, float green, float blue) {
        this.rCol = red;
        this.gCol = green;
        this.bCol = blue;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Grows or shrinks the collision box; quad particles also scale what they draw.
     */
    public Particle scale(float scale) {
        this.setSize(0.2F * scale, 0.2F * scale);
        return this;
    }

    /**
     * Keeps the box centred on x and z, with its bottom at y.
     */
    public void setSize(float width, float height) {
        if (width != this.bbWidth || height != this.bbHeight || this.bb == null) {
            this.bbWidth = width;
            this.bbHeight = height;
            if (this.bb != null) {
                double centerX = (this.bb.minX + this.bb.maxX) / 2.0D;
                double centerZ = (this.bb.minZ + this.bb.maxZ) / 2.0D;
                this.setBoundingBox(new BoundingBox(centerX - width / 2.0F, this.bb.minY, centerZ - width / 2.0F, centerX + width / 2.0F, this.bb.minY + height, centerZ + width / 2.0F));
            }
        }
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = this.bbWidth / 2.0F;
        this.setBoundingBox(new BoundingBox(x - half, y, z - half, x + half, y + this.bbHeight, z + half));
    }

    public BoundingBox getBoundingBox() {
        return this.bb;
    }

    public void setBoundingBox(BoundingBox bb) {
        this.bb = bb;
    }

    public void setLocationFromBoundingBox() {
        BoundingBox box = this.getBoundingBox();
        this.x = (box.minX + box.maxX) / 2.0D;
        this.y = box.minY;
        this.z = (box.minZ + box.maxZ) / 2.0D;
    }
}
