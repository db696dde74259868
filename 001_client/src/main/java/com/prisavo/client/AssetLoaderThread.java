/*
 * Fetches four LevelSettings through a RealmsApiClient on this thread, one per element kind with
 * the same 1 and 10 arguments, then hands them to the owner's game executor so all four button
 * fields are set together on that thread.
 */
package com.prisavo.client;

public final class AssetLoaderThread extends Thread {
	public final WorldEntry owner;
	
	public AssetLoaderThread(WorldEntry owner, String name) {
		super(name);
		this.owner = owner;
	}
	
	@Override
	public void run() {
		RealmsApiClient proxy = RealmsApiClient.create();
		
		try {
			LevelSettings warriorButton = proxy.fetchLevelSettings(1, 10, ElementKind.WARRIOR);
			LevelSettings archerButton = proxy.fetchLevelSettings(1, 10, ElementKind.ARCHER);
			LevelSettings mageButton = proxy.fetchLevelSettings(1, 10, ElementKind.MAGE);
			LevelSettings healerButton = proxy.fetchLevelSettings(1, 10, ElementKind.HEALER);
			Minecraft renderer1 = WorldEntry.getGame(this.owner);
			
			renderer1.execute(() -> {
				this.owner.warriorButton = warriorButton;
				this.owner.archerButton = archerButton;
				this.owner.mageButton = mageButton;
				this.owner.healerButton = healerButton;
			});
		} catch(RealmsServiceException e) {
			// If any fetch throws, no field is assigned and the owner keeps its earlier values.
			WorldEntry.logger.error(ImageFormat.unmaskText(""), e);
		}
	}
}
