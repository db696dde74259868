/*
 * Describes a parameter list as a fixed head, a block that may repeat and a fixed tail, and
 * expands it for a given argument count. getParameterTypes fits as many whole repetitions as both
 * the argument count and maxLength allow. Null arrays become empty, and the with... methods return
 * new sequences instead of changing this one.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RepeatingSequence implements ParamSpec {
    /**
     * Shared substitute for any null array passed to a constructor.
     */
    private static final UniformType[] EMPTY_ARRAY = new UniformType[0];
    private UniformType[] afterArray;
    private UniformType[] repeatedArray;
    private UniformType[] beforeArray;
    /**
     * Cap on the total expanded length; Integer.MAX_VALUE means no cap.
     */
    private int maxLength = Integer.MAX_VALUE;

    public UniformType[] getBeforeArray() {
        return beforeArray;
    }

    public RepeatingSequence(UniformType[] before, UniformType[] repeated, UniformType[] after) {
        this(before, repeated, after, Integer.MAX_VALUE);
    }

    private static UniformType[] nonNullOrEmpty(UniformType[] array) {
        return array == null ? EMPTY_ARRAY : array;
    }

    public RepeatingSequence(UniformType[] before, UniformType[] repeated, UniformType[] after, int maxLength) {
        this.beforeArray = nonNullOrEmpty(before);
        this.repeatedArray = nonNullOrEmpty(repeated);
        this.afterArray = nonNullOrEmpty(after);
        this.maxLength = maxLength;
    }

    @Override
    public UniformType[] getParameterTypes(Renderable2[] decodables) {
        // Example with head 1, repeated 2, tail 1 and 7 arguments: available is 5, two blocks fit
        // (4 <= 5, a third would need 6), giving 6 types. With maxLength 4 only one block fits,
        // since 2 + 2 + 2 > 4. An empty repeated block never repeats.
        int remainder = this.beforeArray.length + this.afterArray.length;
        // Fewer arguments than head plus tail make this negative; no block repeats and the result
        // is still head plus tail.
        int available = decodables.length - remainder;
        int done = 0;

        // count how many repetitions fit into the free slots without exceeding maxLength
        for(int used = 0; this.repeatedArray.length > 0 && used + this.repeatedArray.length <= available && remainder + used + this.repeatedArray.length <= this.maxLength; ++done) {
            used += this.repeatedArray.length;
        }

        // The result is head, then the repeated block done times, then tail.
        List list = new ArrayList();
        list.addAll(Arrays.asList(this.beforeArray));

        for(int i = 0; i < done; ++i) {
            list.addAll(Arrays.asList(this.repeatedArray));
        }

        list.addAll(Arrays.asList(this.afterArray));
        return (UniformType[])list.toArray(new UniformType[list.size()]);
    }

    public RepeatingSequence() {
        this((UniformType[])null, (UniformType[])null, (UniformType[])null);
    }

    /**
     * Only this copy keeps a custom limit. The other with... copies get Integer.MAX_VALUE instead
     * of this instance's maxLength.
     */
    public RepeatingSequence withMaxLength(int maxLength) {
        return new RepeatingSequence(this.beforeArray, this.repeatedArray, this.afterArray, maxLength);
    }

    public UniformType[] getAfterArray() {
        return afterArray;
    }

    public RepeatingSequence withRepeated(UniformType... repeated) {
        return new RepeatingSequence(this.beforeArray, repeated, this.afterArray);
    }

    public int beforeLength() {
        // Constructors replace null with an empty array, so this is beforeArray.length.
        return this.beforeArray == null ? 0 : this.beforeArray.length;
    }

    public RepeatingSequence withAfterArray(UniformType... after) {
        return new RepeatingSequence(this.beforeArray, this.repeatedArray, after);
    }

    /**
     * Same as withAfterArray, under the name the function table uses.
     */
    public RepeatingSequence withLast(UniformType... after) {
        return this.withAfterArray(after);
    }

    /**
     * Same as withMaxLength, under the name the function table uses.
     */
    public RepeatingSequence withMaxCount(int maxLength) {
        return this.withMaxLength(maxLength);
    }

    public UniformType[] getRepeatedArray() {
        return repeatedArray;
    }

    public RepeatingSequence withFirst(UniformType... before) {
        return new RepeatingSequence(before, this.repeatedArray, this.afterArray);
    }
}
