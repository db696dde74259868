/*
 * Carries the context a command runs in: where output goes, position, rotation, dimension,
 * permission level, name, issuing entity, result callback, anchor and a silent flag. All fields
 * are final, so the with*, lookAt, rotateTowards and permission methods return either this
 * unchanged source or a new copy with one value replaced. Command code can therefore derive
 * variants without touching the original. Feedback goes through the CommandOutput held in level,
 * gated by its accept flags and by silent, and can also reach operators and the server log.
 * Suggestion data such as team names, player names, level keys, recipe ids and registries is
 * delegated to the server.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.ResultConsumer;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BinaryOperator;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class CommandSourceStack implements SuggestionProvider2 {
   /**
    * Thrown by getPlayerOrException and getEntityOrException; the types are shared statics, and
    * each create call builds a fresh exception.
    */
   public static final SimpleCommandExceptionType requiresPlayerException = new SimpleCommandExceptionType(new TranslatableComponent("permissions.requires.player"));
   public static final SimpleCommandExceptionType requiresEntityException = new SimpleCommandExceptionType(new TranslatableComponent("permissions.requires.entity"));
   private final CommandOutput level;
   private final Vector3 position;
   private final ServerLevel dimension;
   private final Vec2 rotation;
   private final ListenerHub server;
   private final int permissionLevel;
   private final String name;
   private final TextNode displayName;
   @Nullable
   private final Entity entity;
   private final ResultConsumer consumer;
   private final EntityAnchor anchor;
   private final boolean silent;

   public void sendFailure(TextNode msg) {
      // Failures are dropped when the output rejects them or the source is silent; otherwise msg
      // is wrapped in an empty plain component, so the red modifier is put on the wrapper rather
      // than on msg itself.
      if (this.level.acceptsFailure() && !this.silent) {
         this.level.sendMessage((new PlainTextComponent("")).append(msg).addModifier(ChatColor.RED), Util.NIL_UUID);
      }
   }

   public CommandSourceStack withConsumer(ResultConsumer newConsumer) {
      // Uses equals, not identity, so an equal consumer keeps the same source; every other field
      // is carried over unchanged.
      return this.consumer.equals(newConsumer) ? this : new CommandSourceStack(this.level, this.position, this.rotation, this.dimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, newConsumer, this.anchor);
   }

   public EntityAnchor getAnchor() {
      return this.anchor;
   }

   public Vector3 getPosition() {
      return this.position;
   }

   /**
    * Also throws when entity is null, because instanceof is false for null; a non-player entity
    * gives the same player error.
    */
   public ServerSidePlayer getPlayerOrException() throws CommandSyntaxException {
      if (this.entity instanceof ServerSidePlayer) {
         return (ServerSidePlayer)this.entity;
      } else {
         throw requiresPlayerException.create();
      }
   }

   @Override
   public Collection getOptions() {
      return this.server.getScoreboard().getTeamNames();
   }

   /**
    * The targetAnchor argument picks the point on target to aim at; this source's own anchor picks
    * the point aimed from, inside rotateTowards.
    */
   public CommandSourceStack lookAt(Entity target, EntityAnchor targetAnchor) {
      return this.rotateTowards(targetAnchor.computeOffset(target));
   }

   public CommandSourceStack withPosition(Vector3 newPosition) {
      return this.position.equals(newPosition) ? this : new CommandSourceStack(this.level, newPosition, this.rotation, this.dimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, this.anchor);
   }

   public CommandSourceStack(CommandOutput level, Vector3 position, Vec2 rotation, ServerLevel dimension, int permissionLevel, String name, TextNode displayName, ListenerHub server, @Nullable Entity sender, boolean silent, ResultConsumer con, EntityAnchor anchor) {
      this.level = level;
      this.position = position;
      this.dimension = dimension;
      this.silent = silent;
      this.entity = sender;
      this.permissionLevel = permissionLevel;
      this.name = name;
      this.displayName = displayName;
      this.server = server;
      this.consumer = con;
      this.anchor = anchor;
      this.rotation = rotation;
   }

   @Override
   public Collection getAllValues() {
      return Registries.BUILTIN.keySet();
   }

   public ListenerHub getServer() {
      return this.server;
   }

   public CommandSourceStack withDimension(ServerLevel newDimension) {
      // Identity comparison: only the very same level object short-circuits.
      if (newDimension == this.dimension) {
         return this;
      } else {
         // Only x and z are scaled and y is kept; a scale of 8 would turn position (10, 64, -3)
         // into (80, 64, -24).
         double d0 = SoundSet.getTeleportationScale(this.dimension.getDimensionType(), newDimension.getDimensionType());
         Vector3 vec3 = new Vector3(this.position.x * d0, this.position.y, this.position.z * d0);
         return new CommandSourceStack(this.level, vec3, this.rotation, newDimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, this.anchor);
      }
   }

   @Override
   public RegistryLoader2 getRegistry() {
      return this.server.registryAccess();
   }

   @Override
   public Set getNames() {
      return this.server.getLevelKeys();
   }

   @Override
   public Stream getStream() {
      return this.server.getRecipeManager().getRecipeIds();
   }

   public CommandSourceStack withEntity(Entity newEntity) {
      // Name and display name are taken from the new entity, so messages and admin broadcasts name
      // it; newEntity must be non-null here, unlike the constructor's sender.
      return this.entity == newEntity ? this : new CommandSourceStack(this.level, this.position, this.rotation, this.dimension, this.permissionLevel, newEntity.getName().getString(), newEntity.getDisplayName(), this.server, newEntity, this.silent, this.consumer, this.anchor);
   }

   public CommandSourceStack elevatePermission(int permissionLevel) {
      // Only raises the level: a source at level 2 asked for 1 returns itself, while asked for 4
      // it returns a copy at 4; withPermission is the way to lower it.
      return permissionLevel <= this.permissionLevel ? this : new CommandSourceStack(this.level, this.position, this.rotation, this.dimension, permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, this.anchor);
   }

   @Nullable
   public Entity getEntityOrNull() {
      return this.entity;
   }

   public CommandSourceStack withAnchor(EntityAnchor newAnchor) {
      return newAnchor == this.anchor ? this : new CommandSourceStack(this.level, this.position, this.rotation, this.dimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, newAnchor);
   }

   public CommandSourceStack withLevel(CommandOutput newLevel) {
      return newLevel == this.level ? this : new CommandSourceStack(newLevel, this.position, this.rotation, this.dimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, this.anchor);
   }

   public CommandSourceStack withRotation(Vec2 newRotation) {
      return this.rotation.isEqualTo(newRotation) ? this : new CommandSourceStack(this.level, this.position, newRotation, this.dimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, this.anchor);
   }

   public void sendSuccess(TextNode chatMessage, boolean broadcastToAdmins) {
      // The issuer's own feedback and the admin broadcast are checked separately, so a source
      // whose output rejects success messages can still inform operators.
      if (this.level.acceptsSuccess() && !this.silent) {
         this.level.sendMessage(chatMessage, Util.NIL_UUID);
      }

      if (broadcastToAdmins && this.level.shouldInformAdmins() && !this.silent) {
         this.broadcastToAdmins(chatMessage);
      }

   }

   public void onCommandComplete(CommandContext context, boolean success, int result) {
      // The null check covers consumers passed to the full constructor; the shorter constructor
      // supplies a no-op instead.
      if (this.consumer != null) {
         this.consumer.onCommandComplete(context, success, result);
      }

   }

   public CommandSourceStack rotateTowards(Vector3 target) {
      // Offsets are measured from the point this source's anchor resolves to, not from the raw
      // position.
      Vector3 vec3 = this.anchor.resolveOffset(this);
      double d0 = target.x - vec3.x;
      double d1 = target.y - vec3.y;
      double d2 = target.z - vec3.z;
      // d3 is the horizontal distance, so pitch depends on the height difference against it and
      // yaw only on x and z. Treating fastAtan2 as atan2(y, x), a target one block along +x at
      // equal height gives pitch 0 and yaw -90. One along +z gives yaw 0, and a target above gives
      // a negative pitch.
      double d3 = Math.sqrt(d0 * d0 + d2 * d2);
      float pitch = MathUtils.wrapDegreesFloat((float)(-(MathUtils.fastAtan2(d1, d3) * (double)(180F / (float)Math.PI))));
      float yaw = MathUtils.wrapDegreesFloat((float)(MathUtils.fastAtan2(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F);
      return this.withRotation(new Vec2(pitch, yaw));
   }

   @Override
   public Collection getTags() {
      // Returns a fresh list copied from the server's player names.
      return Lists.newArrayList(this.server.getPlayerNames());
   }

   public CommandSourceStack withSilent() {
      // Sources that are already silent, and outputs whose alwaysAccepts is true, keep this
      // instance, so such outputs are never silenced.
      return !this.silent && !this.level.alwaysAccepts() ? new CommandSourceStack(this.level, this.position, this.rotation, this.dimension, this.permissionLevel, this.name, this.displayName, this.server, this.entity, true, this.consumer, this.anchor) : this;
   }

   public CommandSourceStack withPermission(int permissionLevel) {
      // Sets the level exactly, lowering it if asked, unlike elevatePermission.
      return permissionLevel == this.permissionLevel ? this : new CommandSourceStack(this.level, this.position, this.rotation, this.dimension, permissionLevel, this.name, this.displayName, this.server, this.entity, this.silent, this.consumer, this.anchor);
   }

   private void broadcastToAdmins(TextNode message) {
      // Built once and reused for every recipient; it names this source by its display name.
      TextNode component = (new TranslatableComponent("chat.type.admin", this.getDisplayName(), message)).addModifiers(ChatColor.ITALIC, ChatColor.GRAY);
      if (this.server.getGameRules().getBoolean(GameRules.sendCommandFeedback)) {
         for(ServerSidePlayer serverplayer : this.server.getPlayerList().getPlayers()) {
            // Skips the player that is this source's own output, which sendSuccess messages
            // directly, and anyone who is not an operator.
            if (serverplayer != this.level && this.server.getPlayerList().isOp(serverplayer.getGameProfile())) {
               serverplayer.sendMessage(component, Util.NIL_UUID);
            }
         }
      }

      // When the server itself is the output, sendSuccess is what reaches it, so the log copy is
      // skipped.
      if (this.level != this.server && this.server.getGameRules().getBoolean(GameRules.logAdminCommands)) {
         this.server.sendMessage(component, Util.NIL_UUID);
      }

   }

   public String getName() {
      return this.name;
   }

   @Override
   public boolean hasPermission(int level) {
      // Inclusive: a level-2 source passes hasPermission(2) and fails hasPermission(3).
      return this.permissionLevel >= level;
   }

   @Override
   public CompletableFuture getSuggestions(CommandContext context, SuggestionsBuilder builder) {
      return null;
   }

   public CommandSourceStack withCallback(ResultConsumer callback, BinaryOperator combiner) {
      // The combiner receives the current consumer first and the new callback second; its result
      // replaces the consumer through withConsumer.
      ResultConsumer resultconsumer = (ResultConsumer) combiner.apply(this.consumer, callback);
      return this.withConsumer(resultconsumer);
   }

   public TextNode getDisplayName() {
      return this.displayName;
   }

   public Entity getEntityOrException() throws CommandSyntaxException {
      if (this.entity == null) {
         throw requiresEntityException.create();
      } else {
         return this.entity;
      }
   }

   public CommandSourceStack(CommandOutput level, Vector3 position, Vec2 rotation, ServerLevel dimension, int permissionLevel, String name, TextNode displayName, ListenerHub server, @Nullable Entity sender) {
      // Defaults are: not silent, a callback that does nothing, and the feet anchor.
      this(level, position, rotation, dimension, permissionLevel, name, displayName, server, sender, false, (context, success, result) -> {
      }, EntityAnchor.FEET);
   }

   public ServerLevel getDimensionValue() {
      return this.dimension;
   }

   public Vec2 getRotationValue() {
      return this.rotation;
   }
}
