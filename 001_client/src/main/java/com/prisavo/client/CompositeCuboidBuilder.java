/*
 * Vertex consumer that forwards each per-vertex call to two builders, first and then second, and
 * returns itself from chained calls, so one pass of vertex data fills both. Only addVertex treats
 * them differently: while useScaledUv is set, the first builder gets u and v divided by 32 and the
 * second keeps the originals. The flag is worked out in the constructor and again after each
 * setEnabled call, so it follows both builders' isEnabled values.
 */
package com.prisavo.client;

public final class CompositeCuboidBuilder extends DelegatingWrapper implements BufferBuilder{
    
    /**
     * The second builder is also handed to the superclass constructor.
     */
    private final BufferBuilder second;
    private boolean useScaledUv;
    private final BufferBuilder first;
    
    public CompositeCuboidBuilder(BufferBuilder first, BufferBuilder second){
        
        super(second);
        
        // Rejects the same builder passed twice, which would otherwise receive every call two
        // times.
        if (first == second)
            throw new IllegalArgumentException(SortEntry.message(""));
        
        this.first = first;
        this.second = second;
        
        updateScaledFlag();
        
    }
    
    @Override
    public void reset(){
        first.reset();
        second.reset();
    }
    
    @Override
    public void setEnabled(boolean enabled){
        // The flag depends on enabled state, so it is recomputed after the superclass changes that
        // state.
        super.setEnabled(enabled);
        updateScaledFlag();
    }
    
    @Override
    public BufferBuilder uv(float yaw, float pitch){
        first.uv(yaw, pitch);
        second.uv(yaw, pitch);
        return this;
    }
    
    @Override
    public BufferBuilder vertex(double x, double y, double z){
        first.vertex(x, y, z);
        second.vertex(x, y, z);
        return this;
    }
    
    @Override
    public BufferBuilder color(int red, int green, int blue, int alpha){
        first.color(red, green, blue, alpha);
        second.color(red, green, blue, alpha);
        return this;
    }
    
    @Override
    public void endVertex(){
        first.endVertex();
        second.endVertex();
    }
    
    @Override
    public BufferBuilder normal(float x, float y, float z){
        first.normal(x, y, z);
        second.normal(x, y, z);
        return this;
    }
    
    @Override
    public BufferBuilder getFirst(){
        return first;
    }
    
    @Override
    public void defaultColor(int x, int y, int z, int w){
        first.defaultColor(x, y, z, w);
        second.defaultColor(x, y, z, w);
    }
    
    @Override
    public BufferBuilder uv2(int block, int sky){
        first.uv2(block, sky);
        second.uv2(block, sky);
        return this;
    }
    
    @Override
    public void addVertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float nx, float ny, float nz){
        
        CompositeCuboidBuilder self;
        
        // Example: u = 16 and v = 8 reach the first builder as 0.5 and 0.25, while the second
        // still gets 16 and 8.
        if (useScaledUv){
            self = this;
            self.first.addVertex(x, y, z, red, green, blue, alpha, u / 32.0F, v / 32.0F, overlay, light, nx, ny, nz);
        }
        else{
            self = this;
            self.first.addVertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
        }
        // The second builder always gets the unscaled coordinates, after the first.
        self.second.addVertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
        
    }
    
    // The first builder receives scaled-down UVs only while it is disabled and the second one is enabled
    private void updateScaledFlag(){
        boolean scaled;
        useScaledUv = !first.isEnabled() && second.isEnabled() && (scaled = true);
    }
    
    @Override
    public BufferBuilder overlayCoords(int u, int v){
        first.overlayCoords(u, v);
        second.overlayCoords(u, v);
        return this;
    }
    
}
