/*
 * Loads a texture image from resourceLocation through PackLoadResult and uploads it to its own
 * texture id. load reads and checks the result, takes two flags from its metadata, and runs upload
 * on the render thread now or queues it there. upload allocates storage, sends the full image,
 * then runs optional extra steps when ClientState or CompatLayer reports them loaded.
 */
package com.prisavo.client;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StitchedTextureLoader extends AbstractTexture {
	public final ResourceLocation resourceLocation;
	
	public StitchedTextureLoader(ResourceLocation location) {
	  resourceLocation = location;
	}
	
	@Override
	public void load(ResourceIndex manager) throws IOException {
	  // Stored before upload runs because upload reads it, including when upload is queued and
	  // runs after load returns.
	  resourceManager = manager;
	  PackLoadResult loader = this.createTextureLoader(manager);
	  PackLoadResult loaderRef = loader;
	  // Failure throws here, before any metadata is read or any upload is attempted.
	  loader.throwIfFailed();
	  TransferFlags metadata = loader.getMetadata();
	  boolean canPush;
	  boolean canPull;
	  PackLoadResult source;
	  if (metadata != null) {
	      source = loaderRef;
	      canPush = metadata.canPushItems();
	      canPull = metadata.canPullItems();
	  } else {
	      // Without metadata both flags default to false.
	      canPush = false;
	      canPull = false;
	      source = loaderRef;
	  }
	
	  NativeImageBuffer ni = source.getPackResources();
	  if(!RenderStateManager.isRecordingOrMain()) {
	  	 // Queued uploads capture the image and flags now, so load may return before the texture
	  	 // holds any pixels.
	  	 RenderStateManager.runOnRenderThread(()->this.upload(ni, canPush, canPull));
	  } else {
	 	this.upload(ni, canPush, canPull);
	  }
	}
	
	private void upload(NativeImageBuffer image, boolean canPush, boolean canPull) {
	  // Allocates mip level 0 storage sized to the image before the raw upload fills it from
	  // offset (0, 0).
	  TextureUtil2.uploadTextureMipmapFromDefault(this.getId(), 0, image.getWidth(), image.getHeight());
	  image.uploadTextureRaw(0, 0, 0, 0, 0, image.getWidth(), image.getHeight(), canPush, canPull, false, true);
	  if (ClientState.isOptiFineLoaded()) {
	      TextureUtils.uploadTextureMaps(this.getId(), image, canPush, canPull, resourceManager, resourceLocation, createSnapshot());
	  }
	  
	  if(CompatLayer.isLoaded()) {
	  	 CompatLayer.track(this.resourceLocation, this);
	  }
	}
	
	/**
	 * The resource manager
	 */
	private ResourceIndex resourceManager;
	
	public ResourceLocation secondaryLocation;
	
	public static final Logger LOGGER = LogManager.getLogger();
	
	public boolean blurred;
	
	/**
	 * Public and overridable, so subclasses can change how the image and metadata are read.
	 */
	public PackLoadResult createTextureLoader(ResourceIndex manager) {
	  return PackLoadResult.read(manager, this.resourceLocation);
	}
}
