package com.prisavo.client;

import java.util.UUID;

/**
 * A boss bar: its id, name, progress, colour, style and three flags. The boss-bar update
 * messages take their values from it through the read* accessors; the overlays draw it.
 * Flag one is sent as bit 1, flag two as bit 2 and flag three as bit 4.
 */
public class PacketBuffer {
	private final UUID id;
	protected TextNode name;
	protected float currentValue;
	protected BossBarColor color;
	protected BossBarOverlay overlay;
	protected boolean flagOne;
	protected boolean flagTwo;
	protected boolean flagThree;

	public PacketBuffer(UUID id, TextNode name, BossBarColor color, BossBarOverlay overlay) {
		this.id = id;
		this.name = name;
		this.color = color;
		this.overlay = overlay;
	}

	public UUID readUuid() {
		return id;
	}

	public TextNode getName() {
		return name;
	}

	public TextNode readDisplayName() {
		return name;
	}

	public TextNode readComponent() {
		return name;
	}

	public void setTarget(float value) {
		currentValue = value;
	}

	public float getProgress() {
		return currentValue;
	}

	public float readFloat() {
		return getProgress();
	}

	public float readUpdateData() {
		return getProgress();
	}

	public BossBarColor getColor() {
		return color;
	}

	public BossBarColor readDyeColor() {
		return color;
	}

	public BossBarColor readKey() {
		return color;
	}

	public BossBarOverlay getStyle() {
		return overlay;
	}

	public BossBarOverlay readOverlay() {
		return overlay;
	}

	public BossBarOverlay readCodec() {
		return overlay;
	}

	public void setFlagOne(boolean value) {
		flagOne = value;
	}

	public void setFlagTwo(boolean value) {
		flagTwo = value;
	}

	public void setFlagThree(boolean value) {
		flagThree = value;
	}

	public boolean isVisible() {
		return flagOne;
	}

	public boolean readIsHidden() {
		return flagOne;
	}

	public boolean readFlying() {
		return flagOne;
	}

	public boolean isWarning() {
		return flagTwo;
	}

	public boolean readIsLocked() {
		return flagTwo;
	}

	public boolean readMayFly() {
		return flagTwo;
	}

	public boolean hasTimer() {
		return flagThree;
	}

	public boolean readIsGlowing() {
		return flagThree;
	}

	public boolean readInvulnerable() {
		return flagThree;
	}
}
