/*
 * Sprite widget that hands its own narration text to a MessageMapper, so a caller can rewrite what
 * is read aloud without subclassing again.
 */
package com.prisavo.client;

public final class MappedEntry extends SpriteWidget
{
    public final MessageMapper mapper;
    
    public MappedEntry(final MessageMapper mapper, final int x, final int y, final int width, final int height, final int hue, final int light, final int brightness, final ResourceLocation image, final int imageWidth, final int imageHeight, final WidgetVisitor onPress, final ButtonTooltip template, final TextNode title) {
        super(x, y, width, height, hue, light, brightness, image, imageWidth, imageHeight, onPress, template, title);
        this.mapper = mapper;
    }
    
    @Override
    public TextBuilder createNarrationMessage() {
        // Builds the parent's narration first, then returns whatever the mapper makes of it.
        return this.mapper.map(super.createNarrationMessage());
    }
}
