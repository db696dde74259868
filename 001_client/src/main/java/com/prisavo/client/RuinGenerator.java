/*
 * Places a feature in the vertical gap around the origin. When the origin is air,
 * BlockRange.findBounds searches within searchRadius for a Column, using StructureHelper's
 * isReplaceable and isBuildable tests, and columns shorter than 4 are rejected. Two Scatterers
 * with one shared random length start one block inside the column's top and bottom. Both search
 * for a surface with one shared offset, and each one that finds a surface scatters. Once a column
 * is accepted the method returns true, even if neither segment finds a surface.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.Random;

public final class RuinGenerator extends FeatureBase {
    public RuinGenerator(Codec codec) {
        super(codec);
    }

    @Override
    public boolean place(GenerationContext context) {
        StreamSource level = context.getLevel();
        BlockPos origin = context.getPosition();
        RuinConfig config = (RuinConfig) context.getConfig();
        Random random = context.getRandom();
        if (!StructureHelper.hasAirAt(level, origin)) {
            return false;
        } else {
            Optional<Column> bounds = BlockRange.findBounds(
                    level,
                    origin,
                    config.searchRadius,
                    StructureHelper::isReplaceable,
                    StructureHelper::isBuildable
            );
            if (bounds.isPresent() && bounds.get() instanceof Column) {
                Column column;
                if ((column = bounds.get()).getHeight() < 4) {
                    return false;
                }

                // The column height times heightRatio is clamped to the config's height range and
                // caps the random length. For example, height 10 with ratio 0.5 and range 2..8
                // gives 5, so length is 2 to 5 inclusive.
                int maxLength    = MathUtils.clampInt((int)((float)column.getHeight() * config.heightRatio), config.height.getMin(), config.height.getMax());
                int length   = MathUtils.randomIntInclusive(random, config.height.getMin(), maxLength);
                Scatterer topSegment = createSideSegment(origin.withY(column.getTop() - 1), false, random, length, config.topBlock, config.fillBlock);
                Scatterer bottomSegment = createSideSegment(origin.withY(column.getBottom() + 1), true, random, length, config.bottomBlock, config.fillBlock);
                RandomOffset offset;
                Scatterer   firstSegment;
                // A random offset around the origin's Y is used only when both segments fit the
                // config; otherwise the empty offset is used.
                if (topSegment.fitsWithin(config) && bottomSegment.fitsWithin(config)) {
                    offset = new RandomOffset(origin.getY(), random, config.offsetRange);
                    firstSegment = topSegment;
                } else {
                    offset = RandomOffset.empty();
                    firstSegment = topSegment;
                }

                // Both surface searches run before either segment scatters.
                boolean topFound = firstSegment.findSurface(level, offset);
                boolean bottomFound = bottomSegment.findSurface(level, offset);
                if (topFound) {
                    topSegment.scatter(level, random, offset);
                }

                if (bottomFound) {
                    bottomSegment.scatter(level, random, offset);
                }

                return true;
            } else {
                return false;
            }
        }
    }

    private static Scatterer createSideSegment(BlockPos position, boolean fromBottom, Random random, int segmentLength, BlockProvider topProvider, BlockProvider fillProvider) {
        // Each provider is sampled once, so each segment receives a single top state and a single
        // fill state.
        return new Scatterer(position, fromBottom, segmentLength, topProvider.sample(random), fillProvider.sample(random));
    }

    private void fillRuinPath(StreamSource level, BlockPos start, Column column, RandomOffset offset) {
        BlockPos    pathPos;
        level.setBlock(offset.applyOffset(start.withY(column.getTop() - 1)), BlockRegistry.CEILING_MARKER.defaultBlockState(), 2);
        level.setBlock(offset.applyOffset(start.withY(column.getBottom() + 1)), BlockRegistry.FLOOR_MARKER.defaultBlockState(), 2);
        MutableVec3 cursor    = (pathPos = start.withY(column.getBottom() + 2)).mutable();

        while (cursor.getY() < column.getTop() - 1) {
            if (StructureHelper.hasAirAt(level, pathPos = offset.applyOffset(pathPos)) || level.getState(pathPos).isBehaviour(BlockRegistry.PATH_REPLACEABLE)) {
                level.setBlock(pathPos, BlockRegistry.PATH_FILL.defaultBlockState(), 2);
            }

            pathPos = cursor;
            cursor.offsetBy(Direction3.UP);
        }

    }
}
