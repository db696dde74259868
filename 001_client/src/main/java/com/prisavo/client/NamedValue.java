/*
 * Immutable name and double value with a mutable enabled flag, which defaults to false. setEnabled
 * returns this so that calls can chain. identity returns its input unchanged.
 */
package com.prisavo.client;

public class NamedValue
{

    private final double value;

    public static final int DEFAULT_CAPACITY =  64;

    private final String name;

    private boolean enabled = false;


    public String getName()
    {
        return this.name;
    }

    public double getValue()
    {
        return this.value;
    }

    public double identity(double in)
    {
        return in;
    }

    public NamedValue(String nameIn, double valueIn)
    {
        this.value = valueIn;
        this.name = nameIn;
    }

    public NamedValue setEnabled(boolean flag)
    {
        this.enabled = flag;
        return this;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

}
