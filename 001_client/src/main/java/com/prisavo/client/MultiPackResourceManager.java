/*
 * Gathers resource packs of one category into per-namespace folders and routes each lookup to the
 * folder for the location's namespace. A reload closes and drops the current packs, then adds the
 * new ones in list order. It then starts a reload over a snapshot of the registered listeners. The
 * pack list, the namespace map and the namespace name set are shared state that clearAll empties
 * together.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class MultiPackResourceManager implements ResourceSource {
   private final PackCategory packType;
   private final List listeners;
   private final List packs;
   private final Map namespaces = Maps.newHashMap();
   /**
    * The linked set keeps namespaces in first-seen order, and getKeys hands out this same set, so
    * a later reload or close empties what callers hold.
    */
   private final Set namespaceNames;
   private static final Logger logger = LogManager.getLogger();

   @Override
   public List readAll(ResourceLocation location) throws IOException {
      ResourceIndex index;
      if ((index = (ResourceIndex)this.namespaces.get(location.getNamespace())) != null) {
         return index.readAll(location);
      } else {
         // A namespace that no added pack provides fails at once here, before any folder is asked.
         throw new FileNotFoundException(location.toString());
      }
   }

   @Override
   public ReadableResource load(ResourceLocation location) throws IOException {
      ResourceIndex index;
      if ((index = (ResourceIndex)this.namespaces.get(location.getNamespace())) != null) {
         return index.load(location);
      } else {
         throw new FileNotFoundException(location.toString());
      }
   }

   @Override
   public void addListener(ReloadStep listener) {
      this.listeners.add(listener);
   }

   @Override
   public Set getKeys() {
      return this.namespaceNames;
   }

   @Override
   public PendingResult reload(Executor prepareExecutor, Executor applyExecutor, CompletableFuture waitingFor, List packList) {
      // The names are joined inside a supplier, so the stream runs only when info logging is on.
      logger.info("Reloading ResourceManager: {}", () -> {
         return (String)((List<ResourcePack>)packList).stream().map(ResourcePack::getName).collect(Collectors.joining(", "));
      });
      // Old packs are closed and forgotten before any new pack is added.
      this.clearAll();
      Iterator iterator = packList.iterator();

      while(iterator.hasNext()) {
         ResourcePack pack = (ResourcePack)iterator.next();

         try {
            this.addPack(pack);
         } catch (Exception e) {
            logger.error("Failed to add resource pack {}", pack.getName(), e);
            // Adding stops at the first failing pack and the error is returned, not thrown. Packs
            // added before it stay registered.
            return new FailedFutureHolder(new ResourcePackLoadException(pack, e));
         }
      }

      if (logger.isDebugEnabled()) {
         // The listener list is copied, so listeners added after this point do not join this
         // reload. Debug logging selects a different reload instance.
         return new DebugReloadInstance(this, Lists.newArrayList(this.listeners), prepareExecutor, applyExecutor, waitingFor);
      } else {
         return ProgressTracker.create(this, Lists.newArrayList(this.listeners), prepareExecutor, applyExecutor, waitingFor);
      }
   }

   private void clearAll() {
      this.namespaces.clear();
      this.namespaceNames.clear();
      this.packs.forEach((Consumer<ResourcePack>)ResourcePack::close);
      this.packs.clear();
   }

   @Override
   public Collection searchWith(String path, Predicate filter) {
      // A set drops matches that appear in more than one namespace. The sort then needs every
      // result to be Comparable.
      Set found = Sets.newHashSet();
      Iterator iterator = this.namespaces.values().iterator();

      while(iterator.hasNext()) {
         PackResourcesFolder folder = (PackResourcesFolder)iterator.next();
         found.addAll(folder.searchWith(path, filter));
      }

      ArrayList sorted = Lists.newArrayList(found);
      Collections.sort(sorted);
      return sorted;
   }

   public MultiPackResourceManager(PackCategory packType) {
      this.listeners = Lists.newArrayList();
      this.namespaceNames = Sets.newLinkedHashSet();
      this.packs = Lists.newArrayList();
      this.packType = packType;
   }

   @Override
   public boolean contains3(ResourceLocation location) {
      ResourceIndex index;
      if ((index = (ResourceIndex)this.namespaces.get(location.getNamespace())) != null) {
         return index.contains3(location);
      } else {
         // Unlike load and readAll, an unknown namespace yields false here instead of an
         // exception.
         return false;
      }
   }

   public void addPack(ResourcePack pack) {
      // The pack is stored before its namespaces are listed, so clearAll still closes it if
      // listing throws.
      this.packs.add(pack);
      Iterator iterator = pack.listNamespaces(this.packType).iterator();

      while(iterator.hasNext()) {
         String namespace = (String)iterator.next();
         this.namespaceNames.add(namespace);
         PackResourcesFolder folder;
         // A folder is made the first time a namespace appears, and each later pack with that
         // namespace joins the same folder after the earlier packs.
         if ((folder = (PackResourcesFolder)this.namespaces.get(namespace)) == null) {
            folder = new PackResourcesFolder(this.packType, namespace);
            this.namespaces.put(namespace, folder);
         }

         folder.addFilter(pack);
      }

   }

   @Override
   public void close() {
      this.clearAll();
   }

   @Override
   public Stream streamEntries() {
      // The stream reads the live pack list, so it must not be consumed while a reload changes
      // that list.
      return this.packs.stream();
   }
}
