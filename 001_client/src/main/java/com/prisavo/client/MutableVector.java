/*
 * Three-component double vector changed in place: add, scale, copyFrom and set overwrite this
 * instance's fields and return nothing, so every holder of the instance sees each change.
 */
package com.prisavo.client;

public final class MutableVector {
    public double zCoord;
    public double xCoord;
    public double yCoord;

    public void add(MutableVector vec){
        this.xCoord += vec.xCoord;
        this.yCoord += vec.yCoord;
        this.zCoord += vec.zCoord;
    }

    /**
     * Each component is multiplied by the same factor; a factor of 0 zeroes the vector.
     */
    public void scale(double factor){
        this.xCoord *= factor;
        this.yCoord *= factor;
        this.zCoord *= factor;
    }

    public MutableVector(double x, double y, double z){
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }

    public void copyFrom(MutableVector vec){
        this.xCoord = vec.xCoord;
        this.yCoord = vec.yCoord;
        this.zCoord = vec.zCoord;
    }

    public void set(double x, double y, double z){
        this.xCoord = x;
        this.yCoord = y;
        this.zCoord = z;
    }
}
