/*
 * Parses a command argument that names an entity anchor. parse passes the reader to parseAnchor,
 * which reads one unquoted word and looks it up with EntityAnchor.byName. Suggestions come from
 * the keys of EntityAnchor.BY_NAME. getAnchor fetches the parsed value back from a command context
 * by the argument's name.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public final class AnchorArgument implements ArgumentType<EntityAnchor> {
   /**
    * Sample inputs returned by getExamples.
    */
   private static final Collection<String> EXAMPLES = Arrays.asList("eyes", "feet");
   private static final DynamicCommandExceptionType INVALID_ANCHOR_EXCEPTION = new DynamicCommandExceptionType((anchorName) -> {
      return new TranslatableComponent("argument.anchor.invalid", anchorName);
   });

   public static AnchorArgument create() {
      return new AnchorArgument();
   }

   public static EntityAnchor getAnchor(CommandContext<?> pContext, String pName) {
      return pContext.getArgument(pName, EntityAnchor.class);
   }

   public EntityAnchor parse(StringReader pReader) throws CommandSyntaxException {
      return parseAnchor(pReader);
   }

   public EntityAnchor parseAnchor(StringReader pReader) throws CommandSyntaxException {
      // The start position is saved so that an unknown name can rewind the cursor. The error then
      // points at the start of the bad word rather than just past it.
      int i = pReader.getCursor();
      String s = pReader.readUnquotedString();
      EntityAnchor entityanchor = EntityAnchor.byName(s);
      if (entityanchor == null) {
         pReader.setCursor(i);
         throw INVALID_ANCHOR_EXCEPTION.createWithContext(pReader, s);
      } else {
         return entityanchor;
      }
   }

   public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> pContext, SuggestionsBuilder pBuilder) {
      return SuggestionProvider2.suggestIterable(EntityAnchor.BY_NAME.keySet(), pBuilder);
   }

   public Collection<String> getExamples() {
      return EXAMPLES;
   }
}
