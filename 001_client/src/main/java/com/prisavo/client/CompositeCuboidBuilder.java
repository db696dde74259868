package com.prisavo.client;

public final class CompositeCuboidBuilder extends DelegatingWrapper implements BufferBuilder{
    
    private final BufferBuilder second;
    private boolean useScaledUv;
    private final BufferBuilder first;
    
    public CompositeCuboidBuilder(BufferBuilder first, BufferBuilder second){
        
        super(second);
        
        if (first == second)
            throw new IllegalArgumentException(SortEntry.message(""));
        
        this.first = first;
        this.second = second;
        
        updateScaledFlag();
        
    }
    
    @Override
    public void clear(){
        first.clear();
        second.clear();
    }
    
    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        updateScaledFlag();
    }
    
    @Override
    public BufferBuilder setRotation(float yaw, float pitch){
        first.setRotation(yaw, pitch);
        second.setRotation(yaw, pitch);
        return this;
    }
    
    @Override
    public BufferBuilder setPos(double x, double y, double z){
        first.setPos(x, y, z);
        second.setPos(x, y, z);
        return this;
    }
    
    @Override
    public BufferBuilder setColor(int red, int green, int blue, int alpha){
        first.setColor(red, green, blue, alpha);
        second.setColor(red, green, blue, alpha);
        return this;
    }
    
    @Override
    public void endVertex(){
        first.endVertex();
        second.endVertex();
    }
    
    @Override
    public BufferBuilder setNormal(float x, float y, float z){
        first.setNormal(x, y, z);
        second.setNormal(x, y, z);
        return this;
    }
    
    @Override
    public BufferBuilder getFirst(){
        return first;
    }
    
    @Override
    public void putPosition(int x, int y, int z, int w){
        first.putPosition(x, y, z, w);
        second.putPosition(x, y, z, w);
    }
    
    @Override
    public BufferBuilder setLight(int block, int sky){
        first.setLight(block, sky);
        second.setLight(block, sky);
        return this;
    }
    
    @Override
    public void addVertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float nx, float ny, float nz){
        
        CompositeCuboidBuilder self;
        
        if (useScaledUv){
            self = this;
            self.first.addVertex(x, y, z, red, green, blue, alpha, u / 32.0F, v / 32.0F, overlay, light, nx, ny, nz);
        }
        else{
            self = this;
            self.first.addVertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
        }
        self.second.addVertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, nx, ny, nz);
        
    }
    
    // The first builder receives scaled-down UVs only while it is disabled and the second one is enabled
    private void updateScaledFlag(){
        boolean scaled;
        useScaledUv = !first.isEnabled() && second.isEnabled() && (scaled = true);
    }
    
    @Override
    public BufferBuilder setOverlay(int u, int v){
        first.setOverlay(u, v);
        second.setOverlay(u, v);
        return this;
    }
    
}
