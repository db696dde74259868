/*
 * Button block that passes false to its parent. getSound gives the stone click-on sound when b is
 * true and click-off otherwise.
 */
package com.prisavo.client;

public final class OpaqueBlock extends AbstractButton
{
    public OpaqueBlock(final BehaviorBuilder properties) {
        super(false, properties);
    }
    
    @Override
    public ConfigHolder getSound(final boolean b) {
        if (b) {
            return SoundEventKeys.BLOCK_STONE_BUTTON_CLICK_ON;
        }
        return SoundEventKeys.BLOCK_STONE_BUTTON_CLICK_OFF;
    }
}
