/*
 * Adapts a held block entity to LocationSource: biome, position and custom name are read from it,
 * getX and getZ return -1, and getY returns a hash of the position. setHolder must run before
 * those getters, since holder starts null.
 */
package com.prisavo.client;

public final class EntityHolder2 implements LocationSource {

    private BlockEntity holder;
    public void setHolder(BlockEntity blockEntity){ holder=blockEntity; }


    @Override
    public Biome getLevel(){
        return holder.getLevel().getBiome(this.holder.getPos());
    }
    public BlockEntity getHolder(){ return this.holder; }
    @Override
    public int getZ(){
        return -1;
    }
    @Override
    public int getX(){ return -1; }
    @Override
    public BlockPos getPosition(){ return holder.getPos(); }
    @Override
    public String getName(){
        return ItemNbtHelper.getCustomName(holder);
    }
    @Override
    public int getY(){
        return ClientState.hashCombine(holder.getPos(), 0);
    }
}
