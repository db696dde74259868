/*
 * Reacts to two events for the owning voice chat feature and does nothing while the feature is
 * disabled. On close it empties the menu items and ticks a layout that has a party. On tick it
 * updates, then resets, the state of a ready layout.
 */
package com.prisavo.client;

public final class CacheClearListener implements MarkerInterface2 {
	public final VoiceChatFeature owner;
	@MarkerAnnotation
	public void onClose(SharedInstanceProvider event)
	{
		if (!this.owner.isEnabled()) return;
		this.owner.menu.getItems().clear();
		if (owner.getLayout().hasParty())
		{
			owner.getLayout().tick();
		}
	}
	public CacheClearListener(VoiceChatFeature ownerIn)
	{
		this.owner = ownerIn;
	}
	@MarkerAnnotation
    public void onTick(TypeSupplier event)
    {
		if (!this.owner.isEnabled()) return;
		ConnectionWrapper layout;
        if ((layout = this.owner.getLayout()).isReady())
        {
			layout.getState().update();
			layout.resetState();
		}
    }
}
