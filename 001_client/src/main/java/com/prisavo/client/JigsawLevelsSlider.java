package com.prisavo.client;

/**
 * Slider whose label shows the jigsaw screen's level count, and which writes a new level count
 * back to that screen.
 */
public final class JigsawLevelsSlider extends SliderButton
{
    public final JigsawBlockEditScreen block;
    
    @Override
    public void updateMessage() {
        this.setMessage(new TranslatableComponent("jigsaw_block.levels", new Object[] { this.block.levels }));
    }
    
    public JigsawLevelsSlider(final JigsawBlockEditScreen block, final int headOffsetX, final int headOffsetY, final int headOffsetZ, final int headSize, final TextNode focused, final double focusX) {
        super(headOffsetX, headOffsetY, headOffsetZ, headSize, focused, focusX);
        this.block = block;
        // Runs only after block is assigned, because the label reads block.levels.
        this.updateMessage();
    }
    
    @Override
    public void applyValue() {
        this.block.levels = MathUtils.floorToInt(MathUtils.clampedLerp(0.0, 7.0, this.value));
    }
}
