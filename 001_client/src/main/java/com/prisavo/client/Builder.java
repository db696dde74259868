/*
 * Gathers the options for an ExplorerMapFunction and passes them to its constructor when build is
 * called, together with the conditions collected by the parent builder; each setter returns the
 * same builder so calls can be chained.
 */
package com.prisavo.client;

public final class Builder extends LootFunctionBuilder {
	private boolean spawnFlag;
	private byte flagByte;
	private int radius;
	private MapDecorationType settings;
	private Feature3 type;

	/**
	 * Options never set keep these defaults: flagByte 2, radius 50 and spawnFlag true.
	 */
	public Builder() {
		this.type = ExplorerMapFunction.DEFAULT_DESTINATION;
		this.settings = ExplorerMapFunction.DEFAULT_FEATURE;
		this.flagByte = 2;
		this.radius = 50;
		this.spawnFlag = true;
	}
	@Override
	public Builder self() {
		return this;
	}
	public Builder setSettings(MapDecorationType settings) {
		this.settings = settings;
		return this;
	}

	public Builder setType(Feature3 type) {
		this.type = type;
		return this;
	}

	public Builder setRadius(int radius) {
		this.radius = radius;
		return this;
	}

	public Builder setSpawnFlag(boolean b) {
		this.spawnFlag = b;
		return this;
	}

	public Builder setFlagByte(byte b) {
		this.flagByte = b;
		return this;
	}
	@Override
	public ResultConsumerFunction build() {
		return new ExplorerMapFunction(this.getConditions(), this.type, this.settings, this.flagByte, this.radius, this.spawnFlag);
	}
}
