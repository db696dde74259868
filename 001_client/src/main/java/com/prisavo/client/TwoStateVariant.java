/*
 * Button variant built with true passed to AbstractButton, playing SoundEventKeys.ON when pressed
 * and OFF otherwise.
 */
package com.prisavo.client;

public final class TwoStateVariant extends AbstractButton {

    public TwoStateVariant(BehaviorBuilder settings) {
        super( true, settings);
    }

    @Override
    public ConfigHolder getSound(boolean pressed) {
        return pressed ? SoundEventKeys.ON : SoundEventKeys.OFF;
    }


}
