/*
 * Looks up resources in one namespace across an ordered list of packs that addFilter fills, so
 * packs must be added before any lookup finds anything. contains3 and load scan from the
 * last-added pack backward, so later packs override earlier ones, while readAll and searchWith
 * gather from every pack. Each resource may pair with a sibling metadata file at the same path
 * plus ".mcmeta". Paths containing ".." are rejected before any pack is touched.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PackResourcesFolder implements ResourceIndex {
   private final String namespace;
   public static final Logger LOGGER = LogManager.getLogger();
   /**
    * Holds packs in the order they were added, and the raw list is cast to ResourcePack wherever
    * it is read.
    */
   public final List filters = Lists.newArrayList();
   private final PackCategory sourceType;
   
   /**
    * Any ".." in the path fails, so "textures/../x.png" is refused.
    */
   private boolean isValidPath(ResourceLocation pLocation) {
		return !pLocation.getPath().contains("..");
	}
   
   /**
    * For example, ns:a/b.png maps to ns:a/b.png.mcmeta in the same namespace.
    */
   public static ResourceLocation getMetadataLocation(ResourceLocation pLocation) {
	      return new ResourceLocation(pLocation.getNamespace(), pLocation.getPath() + ".mcmeta");
	   }

   private void checkPath(ResourceLocation pPath) throws IOException {
	      if (!this.isValidPath(pPath)) {
	         throw new IOException("Invalid relative path to resource: " + pPath);
	      }
	   }
   
   public PackResourcesFolder(PackCategory pSourceType, String pNamespace) {
      this.sourceType = pSourceType;
      this.namespace = pNamespace;
   }

   @Override
   public boolean contains3(ResourceLocation pLocation) {
	  // An invalid path reports absent here, whereas readAll and load throw IOException for it.
	  if(!this.isValidPath(pLocation)) {
		  return false;
	  } else {
		  for(int i = this.filters.size() - 1; i >= 0; --i) {
	    	 ResourcePack pack = (ResourcePack)this.filters.get(i);
	    	 if (pack.hasResource(this.sourceType, pLocation)) {
	    		 return true;
	    	 }
	      }
	      return false;
	   }
   }
   
   @Override
   public Stream streamEntries() {
      return this.filters.stream();
   }
   
   @Override
   public List readAll(ResourceLocation pResource) throws IOException {
	      this.checkPath(pResource);
	      List list = Lists.newArrayList();
	      ResourceLocation resourcelocation = PackResourcesFolder.getMetadataLocation(pResource);

	      // Results run from first-added to last-added pack, and each entry's metadata stream
	      // comes only from that same pack, or is null when the pack lacks it.
	      for(ResourcePack packresources : (List<ResourcePack>) this.filters) {
	         if (packresources.hasResource(this.sourceType, pResource)) {
	            InputStream inputstream = packresources.hasResource(this.sourceType, resourcelocation) ? this.openStream(resourcelocation, packresources) : null;
	            list.add(new StreamResource(packresources.getName(), pResource, this.openStream(pResource, packresources), inputstream));
	         }
	      }

	      // No pack having the resource is signalled by FileNotFoundException, never by an empty
	      // list.
	      if (list.isEmpty()) {
	         throw new FileNotFoundException(pResource.toString());
	      } else {
	         return list;
	      }
	   }
   
   @Override
   public ReadableResource load(ResourceLocation pLocation) throws IOException {
	      this.checkPath(pLocation);
	      // topmost pack seen so far that provides the metadata file
	      ResourcePack metadataPack = null;
	      ResourceLocation resourcelocation = PackResourcesFolder.getMetadataLocation(pLocation);

	      // The first pack hit from the top supplies the data, but metadata may come from a higher
	      // pack. With packs [A, B, C] where C has only x.mcmeta and B has x, the result uses B's
	      // data with C's metadata. If only A had x.mcmeta, it would be ignored and metadata would
	      // be null.
	      for(int i = this.filters.size() - 1; i >= 0; --i) {
	         ResourcePack packresources = (ResourcePack)this.filters.get(i);
	         if (metadataPack == null && packresources.hasResource(this.sourceType, resourcelocation)) {
	            metadataPack = packresources;
	         }

	         if (packresources.hasResource(this.sourceType, pLocation)) {
	            InputStream inputstream = null;
	            if (metadataPack != null) {
	               inputstream = this.openStream(resourcelocation, metadataPack);
	            }

	            return new StreamResource(packresources.getName(), pLocation, this.openStream(pLocation, packresources), inputstream);
	         }
	      }

	      throw new FileNotFoundException(pLocation.toString());
	   }
   
   /**
    * With debug logging enabled, the pack's stream is wrapped in LeakWarningInputStream tagged
    * with the location and pack name; otherwise it is returned as is.
    */
   public InputStream openStream(ResourceLocation pLocation, ResourcePack pResources) throws IOException {
	      InputStream inputstream = pResources.openResource(this.sourceType, pLocation);
	      return (InputStream)(LOGGER.isDebugEnabled() ? new LeakWarningInputStream(inputstream, pLocation, pResources.getName()) : inputstream);
	   }
   
   @Override
   public Set getKeys() {
	      // The single namespace given at construction is the only key.
	      return ImmutableSet.of(this.namespace);
	   }
   
   @Override
   public Collection searchWith(String pPathIn, Predicate pFilter) {
	      List list = Lists.newArrayList();

	      for(ResourcePack packresources : (List<ResourcePack>) this.filters) {
	         // Matches from every pack are concatenated without removing duplicates, then sorted
	         // by natural order, which requires the elements to be Comparable.
	         list.addAll(packresources.getResources(this.sourceType, this.namespace, pPathIn, Integer.MAX_VALUE, pFilter));
	      }

	      Collections.sort(list);
	      return list;
	   }
   
   public void addFilter(ResourcePack pPackResources) {
      this.filters.add(pPackResources);
   }
}
