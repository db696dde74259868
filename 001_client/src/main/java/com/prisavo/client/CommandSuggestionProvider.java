/*
 * Supplies command-completion data on the client: online player names, scoreboard objective names,
 * the connection's suggestion keys, and the coordinates of the block or the type of the entity
 * under the crosshair. Full suggestions come from the server asynchronously. getSuggestions sends
 * the input with a new request id and returns a future, and onSuggestionsReady completes that
 * future only if the reply's id matches the newest request. Starting a new request cancels the
 * pending future, so callers only ever receive the latest answer.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public final class CommandSuggestionProvider implements SuggestionProvider2 {
   private final LevelData host;
   private CompletableFuture pendingSuggestions;
   private final Minecraft owner;
   /**
    * -1 means no request is outstanding, so the pre-increment in getSuggestions gives the first
    * request id 0.
    */
   private int requestId = -1;

   @Override
   public Collection getOptions() {
      // The names of the players the connection lists as online.
      List<String> names = Lists.newArrayList();
      for (Object info : this.host.getOnlinePlayers()) {
         names.add(((PlayerTextures) info).getProfile().getName());
      }
      return names;
   }

   @Override
   public boolean hasPermission(int level) {
      ClientPlayer player = this.owner.player;
      if (player != null) {
         return player.hasPermissions(level);
      } else {
         // With no local player, only permission level 0 is granted.
         return level == 0;
      }
   }

   @Override
   public Collection getTags() {
      // Builds the same list as getOptions: the profile name of each entry in the host's online
      // list.
      List names = Lists.newArrayList();
      Iterator textures = this.host.getOnlinePlayers().iterator();

      while(textures.hasNext()) {
         PlayerTextures texture = (PlayerTextures)textures.next();
         names.add(texture.getProfile().getName());
      }

      return names;
   }

   @Override
   public Collection getAllValues() {
      return this.owner.getConnection().getSuggestionKeys();
   }

   public CommandSuggestionProvider(LevelData host, Minecraft owner) {
      this.host = host;
      this.owner = owner;
   }

   public void onSuggestionsReady(int id, Suggestions suggestions) {
      // A reply for an older request is ignored; for example, if request 4 was sent after request
      // 3, a late reply for 3 finds requestId 4 and is dropped.
      if (id == this.requestId) {
         this.pendingSuggestions.complete(suggestions);
         this.pendingSuggestions = null;
         // After a completion the counter returns to -1, so the next request again gets id 0.
         this.requestId = -1;
      }
   }

   @Override
   public Collection getDefaultKeys() {
      PositionHolder hitResult = this.owner.hitResult;
      if (hitResult != null && hitResult.createBehavior() == HitResultType.BLOCK) {
         BlockPos pos = ((BlockHitResult)hitResult).getPos();
         // The targeted block's integer coordinates are offered as one suggestion.
         return Collections.singleton(new TextMarkers(formatInt(pos.getX()), formatInt(pos.getY()), formatInt(pos.getZ())));
      } else {
         // Falls back to the interface's default when the crosshair is not on a block.
         return SuggestionProvider2.super.getDefaultKeys();
      }
   }

   @Override
   public CompletableFuture getSuggestions(CommandContext context, SuggestionsBuilder builder) {
      if (this.pendingSuggestions != null) {
         // The previous caller's future is cancelled without interruption before it is replaced.
         this.pendingSuggestions.cancel(false);
      }

      this.pendingSuggestions = new CompletableFuture();
      int id = ++this.requestId;
      this.host.send(new IndexedName(id, context.getInput()));
      return this.pendingSuggestions;
   }

   private static String formatDouble(double d) {
      // Locale.ROOT keeps a dot as the decimal separator whatever the user's locale; for example,
      // 12.5 becomes "12.50".
      return String.format(Locale.ROOT, "%.2f", d);
   }

   @Override
   public Set getNames() {
      return this.host.getNames();
   }

   @Override
   public Collection getDefaultItems() {
      PositionHolder hitResult = this.owner.hitResult;
      if (hitResult != null && hitResult.createBehavior() == HitResultType.BLOCK) {
         Vector3 position = hitResult.getPosition();
         // Unlike getDefaultKeys, this uses the exact hit point rather than the block position.
         return Collections.singleton(new TextMarkers(formatDouble(position.x), formatDouble(position.y), formatDouble(position.z)));
      } else {
         return SuggestionProvider2.super.getDefaultItems();
      }
   }

   @Override
   public RegistryLoader2 getRegistry() {
      return this.host.getRegistryLoader();
   }

   private static String formatInt(int j) {
      return Integer.toString(j);
   }

   @Override
   public Stream getStream() {
      return this.host.getScoreboard().getObjectiveNames().stream();
   }

   @Override
   public Collection getNoItems() {
      // Offers the key of the targeted entity's type, or nothing when the crosshair is not on an
      // entity.
      return (Collection)(this.owner.hitResult != null && this.owner.hitResult.createBehavior() == HitResultType.ENTITY ? Collections.singleton(((EntityTarget)this.owner.hitResult).getEntityType().getKey()) : Collections.emptyList());
   }
}
