/*
 * Computes a value at a block position by summing contributions from structure pieces and sample
 * points gathered around one chunk. The constructor that takes a lookup collects nearby pieces
 * into entityList and nearby sample points into blockList, then creates one iterator per list.
 * sampleLight walks both iterators and rewinds them at the end, so these iterators are shared
 * state that every call reuses. The shared INSTANCE is built with empty lists.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class LightSampler {

    public static final LightSampler INSTANCE = new LightSampler();

    private final ObjectListIterator entityIterator;
    private final ObjectListIterator blockIterator;
    private final ObjectList blockList;
    private final ObjectList entityList;
    private static final int SIZE = 24;
    public static final int RADIUS = 12;
    // Precomputed kernel values for offsets in [-RADIUS, RADIUS) on each axis
    private static final float[] KERNEL = Util.make(new float[SIZE * SIZE * SIZE], kernel -> {
        for (int x = 0; x < SIZE; ++x)
            for (int y = 0; y < SIZE; ++y)
                for (int z = 0; z < SIZE; ++z) {
                    kernel[x * SIZE * SIZE + y * SIZE + z] = (float) computeKernel(y - RADIUS, z - RADIUS, x - RADIUS);
                }
    });

    public double sampleLight(int x, int y, int z) {
        double value = 0.0;
        for (StructurePiece piece; entityIterator.hasNext(); ) {
            piece = (StructurePiece) entityIterator.next();

            BoundingBox2 box = piece.getBoundingBox();
            // Horizontal gap outside the box, zero when x lies within [minX, maxX]. For example
            // minX 10, maxX 20 and x 25 give 5.
            int offX = Math.max(0, Math.max(box.getMinX() - x, x - box.getMaxX()));
            // Unlike X and Z, the vertical offset is signed and measured from the box bottom. For
            // BlockEntityObject pieces the bottom is raised by the object's Y offset.
            int offY = y - (box.getMinY() + (piece instanceof BlockEntityObject o ? o.getYOffset() : 0));
            int offZ = Math.max(0, Math.max(box.getMinZ() - z, z - box.getMaxZ()));

            SampleType type = piece.getGenerationType();

            // BURY pieces use the distance falloff and BEARD pieces use the kernel scaled by 0.8.
            // Any other type adds nothing.
            if (type == SampleType.BURY) {

                double contribution = gaussianCoverage(offX, offY, offZ);
                value += contribution;
            } else if (type == SampleType.BEARD)
                value += kernelAt(offX, offY, offZ) * 0.8;
        }
        // Moves back over every element so the next call starts again from the list head.
        entityIterator.back(entityList.size());

        for (SamplePoint point; blockIterator.hasNext(); ) {
            point = (SamplePoint) blockIterator.next();

            // Offset from each sample point to the query. Points farther than RADIUS on any axis
            // get 0 from kernelAt.
            double kernelValue = kernelAt(x - point.offsetX(), y - point.offsetY(), z - point.offsetZ());

            value += kernelValue * 0.4;
        }
        blockIterator.back(blockList.size());

        return value;
    }

    private static double gaussianCoverage(int offX, int offY, int offZ) {
        // Halving the vertical offset makes the falloff reach twice as far in Y.
        double distance = MathUtils.vectorLength(offX, offY / 2.0, offZ);  // vertical compression
        // Maps distance 0 to 1 and distance 6 to 0; for example distance 3 gives 0.5.
        double factor = MathUtils.remapClamped(distance, 0.0, 6.0, 1.0, 0.0);
        return factor;
    }

    private static double kernelAt(int offX, int offY, int offZ) {
        offX += RADIUS;
        offY += RADIUS;
        offZ += RADIUS;

        // Offsets outside [-RADIUS, RADIUS) on any axis contribute 0, which also keeps the index
        // inside the table.
        if (offX < 0 || offX >= SIZE
                || offY < 0 || offY >= SIZE
                || offZ < 0 || offZ >= SIZE) return 0.0;

        // offZ selects the outer block, matching the build loop's x. The entry therefore equals
        // computeKernel(offX, offY, offZ) on the unshifted offsets.
        return KERNEL[offZ * SIZE * SIZE + offX * SIZE + offY];
    }

    /**
     * Gaussian falloff over all three axes with divisor 16, scaled by -yCenter over a distance.
     * The result is positive below the center and negative above it. The 0.5 shift keeps ySquared
     * at least 0.25, so the inverse square root never receives 0.
     */
    private static double computeKernel(int x, int y, final int z) {
        final double dst = x * x + z * z;
        final double yCenter = y + 0.5;
        final double ySquared = yCenter * yCenter;
        double value = Math.pow(2.718281828459045, -(ySquared / 16.0 + dst / 16.0));
        return -yCenter * MathUtils.fastInvSqrtDouble(ySquared / 2.0 + dst / 2.0) / 2.0 * value;
    }

    /**
     * With both lists empty, sampleLight on this instance always returns 0.
     */
    private LightSampler() {
        this.blockList = new ObjectArrayList();
        this.entityList = new ObjectArrayList();

        this.entityIterator = entityList.iterator();
        this.blockIterator = blockList.iterator();
    }

    public LightSampler(FeatureLookup lookup, ChunkData2 data) {
        final ColumnPos origin = data.getHeightmaps();

        final int ox = origin.localX(), oz = origin.localZ();

        this.blockList = new ObjectArrayList(32);
        this.entityList = new ObjectArrayList(10);

        for (Feature3 feature : (Registries<Feature3>) Registries.STRUCTURE_FEATURES) {
            lookup.streamFeatures(PackedSectionPos.fromEntityPos(data), feature).forEach(section -> {
                for (StructurePiece piece : section.getPieces()) {
                    // Only pieces within RADIUS of the chunk are considered at all.
                    if (piece.isCloseToChunk(origin, RADIUS)) {
                        if (piece instanceof BlockEntityObject object) {
                            // Only rigid-shape objects join the piece list. Every object's sample
                            // points are still filtered below.
                            if (object.getShapeSettings().getShapeType() == ShapeType.RIGID)
                                entityList.add(object);

                            for (SamplePoint sample : (List<SamplePoint>) object.getSamples()) {
                                final int x = sample.offsetX(), z = sample.offsetZ();
                                // Keeps samples strictly inside the chunk's 16-block span padded
                                // by RADIUS. For example ox 0 keeps x from -11 to 26.
                                if (x > ox - RADIUS && z > oz - RADIUS && x < ox + 15 + RADIUS && z < oz + 15 + RADIUS) {
                                    blockList.add(sample);
                                }
                            }
                        } else {
                            entityList.add(piece);
                        }
                    }
                }
            });
        }

        // Iterators are created after the lists are filled, since they are reused by every
        // sampleLight call.
        this.entityIterator = entityList.iterator();
        this.blockIterator = blockList.iterator();
    }
}
