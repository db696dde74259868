/*
 * Handles payload events for a voice chat feature. When the feature is enabled and the packet's
 * channel matches TARGET, it cancels the event and passes the data to the feature's layout. It
 * then registers listeners that add or remove player ids in the feature's menu. A payload that
 * fails to read instead posts a clickable chat message and stops before any listener is added.
 */
package com.prisavo.client;

public final class UrlOpenHandler implements MarkerInterface2 {
   private final VoiceChatFeature owner;
   private static final String TARGET;
   private static final String MESSAGE = ChatColor.STYLE + "";

   @MarkerAnnotation
   public void onEvent(PayloadEvent event) {

		if (!this.owner.isEnabled()) {
			return;
		}

					    // Only packets on the TARGET channel are canceled; all others pass through
					    // untouched.
					    if (!TARGET.equals(event.getPacket().getChannel().toString())) return;
					    event.setCanceled(true);
				    	try {
				    		this.owner.getLayout().readPayload(event.getPacket().getData());
				    	} catch (Exception e) {
				      		PlainTextComponent messageComponent;
				      		(messageComponent = new PlainTextComponent(MESSAGE)).setComponent(messageComponent.getStyle().withClickEvent(new ClickEvent(ClickEventAction.OPEN_URL, Text.decodeString(""))));
				      		Minecraft.getInstance().gui.getChatHud().addMessage(messageComponent);
				    		e.printStackTrace();
				    		return;
				    	}
				    	// This listener tracks the local player's own id, and the next one tracks
				    	// any player id it is given; both add on true and remove on false.
				    	this.owner.getLayout().getSync().addListener((Toggleable) (chunkVboEnabled) -> {
				    		if (chunkVboEnabled) {
				    			this.owner.getMenu().add(Minecraft.getInstance().player.getId());
				    		} else {
				    			this.owner.getMenu().remove(Minecraft.getInstance().player.getId());
				    		}
				    	});
				    	this.owner.getLayout().getSync().addPlayerListener((enabled, mouseX) -> {
				    		if (enabled) {
				    			this.owner.getMenu().add(mouseX);
				    		} else {
				    			this.owner.getMenu().remove(mouseX);
				    		}
				    	});
   }

   public UrlOpenHandler(VoiceChatFeature o) {
      this.owner = o;
   }

   static {
      // TARGET is decoded once, when the class loads.
      TARGET = StepResult.decodeString("");
   }

}
