package com.prisavo.client;

public final class AmbientSound extends AbstractFinishable {
	private final ClientPlayer source;
	public AmbientSound(final ClientPlayer source, final ConfigHolder config) {
		super(config, MobType.AMBIENT);
		this.source = source;
	    this.relative = false;
	    this.tickCount = 0;
	    this.volume = 1F;
	    this.looping = true;
	}
	  @Override
	  public void tick() {
		  // The sound loops until its source is removed or no longer under water.
		  if(this.source.isRemoved() || !this.source.isUnderWater()) this.finish();
	  }

}
