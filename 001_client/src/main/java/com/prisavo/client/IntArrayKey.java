/*
 * Int tuple used as a hash key. The constructors and copyValues clone the array so callers cannot
 * change the stored values. equals compares element by element, and hashCode is computed once and
 * cached.
 */
package com.prisavo.client;

public final class IntArrayKey {
    private int[] values;

    @Override
    public String toString() {
        return "[" + ClientState.joinIntsComma(this.values) + "]";
    }

    public IntArrayKey(int[] argv) {
        // The clone keeps later changes to the caller's array out of the key.
        this.values = argv.clone();
    }

    /**
     * Returns the stored array without a clone, for use only in equals.
     */
    private int[] getValues() {
        return this.values;
    }

    public int[] copyValues() {
        return this.values.clone();
    }

    public IntArrayKey(int i1, int i2) {
        this(new int[]{i1, i2});
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a tuple whose hash works out to 0 is recomputed on every
        // call. Example: {1, 2} gives 7*31+1=218, then 218*31+2=6760.
        if (this.cachedHash == 0) {
            this.cachedHash = 7;

            for (int argument : this.values) {
                this.cachedHash = 31 * this.cachedHash + argument;
            }
        }

        return this.cachedHash;
    }

    private int cachedHash = 0;

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }

        if (object == this) {
            return true;
        }

        if (!(object instanceof IntArrayKey)) {
            return false;
        }

        final int[] oValues = ((IntArrayKey) object).getValues();

        // A length mismatch fails before any element is compared.
        if (oValues.length != this.values.length) {
            return false;
        }

        for (int i = 0; i < this.values.length; i++) {
            if (this.values[i] != oValues[i]) {
                return false;
            }
        }

        return true;
    }

    public IntArrayKey(int i1, int i2, int i3) {
        this(new int[]{i1, i2, i3});
    }

    public IntArrayKey(int i1, int i2, int i3, int i4) {
        this(new int[]{i1, i2, i3, i4});
    }
}
