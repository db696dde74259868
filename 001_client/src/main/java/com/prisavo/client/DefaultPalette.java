/*
 * Configures an ArgbBlender with an Average4Mixer and three fixed channel settings.
 */
package com.prisavo.client;

public final class DefaultPalette extends ArgbBlender {

	public DefaultPalette() {
		super(new Average4Mixer(), new ChannelSetting(230, true),
				new ChannelSetting(65, false),
				new ChannelSetting(255, true));
	}

}
