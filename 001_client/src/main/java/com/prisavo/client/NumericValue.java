/*
 * Base for numeric tags. Each subclass exposes its value in every primitive width and as a Number.
 * toString prints the tag's getAsString form.
 */
package com.prisavo.client;

public abstract class NumericValue implements Tag
{
    @Override
    public String toString() {
        return getAsString();
    }
    
    public abstract long getLongValue();
    
    public abstract int getIntValue();
    
    public abstract double getDoubleValue();
    
    public abstract byte getByteValue();
    
    public abstract short getShortValue();
    
    public abstract float getFloatValue();
    
    public abstract Number getNumberValue();
}
