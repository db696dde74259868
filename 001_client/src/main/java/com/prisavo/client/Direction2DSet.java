package com.prisavo.client;

import com.google.common.collect.Iterators;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import java.util.stream.Stream;

/**
 * The horizontal and vertical sets of directions, with the axes that lie in each.
 */
public enum Direction2DSet implements Iterable<Direction3> {
    HORIZONTAL(new Direction3[]{Direction3.NORTH, Direction3.EAST, Direction3.SOUTH, Direction3.WEST}, new Axis[]{Axis.X, Axis.Z}),
    VERTICAL(new Direction3[]{Direction3.UP, Direction3.DOWN}, new Axis[]{Axis.Y});

    private final Direction3[] faces;
    private final Axis[] axes;

    Direction2DSet(Direction3[] faces, Axis[] axes) {
        this.faces = faces;
        this.axes = axes;
    }

    public Direction3 randomDirection(Random random) {
        return this.faces[random.nextInt(this.faces.length)];
    }

    public Axis randomAxis(Random random) {
        return this.axes[random.nextInt(this.axes.length)];
    }

    @Override
    public Iterator<Direction3> iterator() {
        return Iterators.forArray(this.faces);
    }

    public Stream<Direction3> stream() {
        return Arrays.stream(this.faces);
    }
}
