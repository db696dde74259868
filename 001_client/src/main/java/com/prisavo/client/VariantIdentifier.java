/*
 * Resource location extended with a lowercased variant after '#', which takes part in toString,
 * equals and hashCode; every constructor ends in the String[] one, most of them by building and
 * splitting a "location#variant" string.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;

import java.util.Locale;

public final class VariantIdentifier extends ResourceLocation
{
    @VisibleForTesting
    public static final char SEPARATOR = '#';
    private final String variant;

    @Override
    public String toString()
    {
        return super.toString() + '#' + this.variant;
    }

    public VariantIdentifier(String namespace, String name, String variant)
    {
        this(new String[]{namespace, name, variant});
    }

    public VariantIdentifier(ResourceLocation id, String variant)
    {
        this(id.toString(), variant);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        } else if (!(o instanceof VariantIdentifier) || !super.equals(o)) {
            return false;
        } else {
            VariantIdentifier ModelResourceLocation = (VariantIdentifier)o;
            return this.variant.equals(ModelResourceLocation.variant);
        }
    }

    @Override
    public int hashCode()
    {
        return 31 * super.hashCode() + this.variant.hashCode();
    }

    public static String[] splitLocation(String location)
    {
        // Slot 0 starts null and slot 2 starts empty, so input without '#' gets an empty variant
        // and the whole string goes to the namespace split.
        String[] astring = new String[]{null, location, ""};
        int i = location.indexOf('#');
        String s = location;

        if (i >= 0)
        {
            astring[2] = location.substring(i + 1, location.length());
            // A '#' at index 0 or 1 still fills the variant but leaves s as the whole input.
            if (i > 1)
                s = location.substring(0, i);
        }

        // Only the first two elements of the split result are copied, over slots 0 and 1.
        System.arraycopy(ResourceLocation.splitNamespace(s, ':'), 0, astring, 0, 2);

        return astring;
    }

    public String getVariant()
    {
        return this.variant;
    }

    public VariantIdentifier(String[] arr)
    {
        super(arr);
        // Only the variant is lowercased here, using Locale.ROOT so the result does not depend on
        // the default locale.
        this.variant = arr[2].toLowerCase(Locale.ROOT);
    }

    public VariantIdentifier(String id, String variant)
    {
        this(splitLocation(id + '#' + variant));
    }

    public VariantIdentifier(String data)
    {
        this(splitLocation(data));
    }
}
