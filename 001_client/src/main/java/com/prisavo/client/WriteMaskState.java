/*
 * Render state named write_mask_state. Its setup turns off depth or color writes when the matching
 * flag is false, and its clear turns them back on. A true flag leaves that write untouched in both
 * steps.
 */
package com.prisavo.client;

public final class WriteMaskState extends Callbacks {
    private final boolean writeColor;
    private final boolean writeDepth;
    
    @Override
    public String toString() {
        return this.name + "[writeColor=" + this.writeColor + ", " + "writeDepth" + "=" + this.writeDepth + "]";
    }
    
    public WriteMaskState(boolean writeColor, boolean writeDepth) {
        super("write_mask_state", () -> {
            if (!writeDepth) {
                // writeDepth is false here, so this turns depth writes off.
                RenderStateManager.setDepthWrite(writeDepth);
            }
            if (!writeColor) {
                RenderStateManager.setColorMask(writeColor, writeColor, writeColor, writeColor);
            }
        }, () -> {
            if (!writeDepth) {
                RenderStateManager.setDepthWrite(true);
            }
            if (!writeColor) {
                // Turns on all four channels rather than restoring their earlier values.
                RenderStateManager.setColorMask(true, true, true, true);
            }
        });
        this.writeColor = writeColor;
        this.writeDepth = writeDepth;
    }
}
