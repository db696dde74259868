/*
 * Brigadier argument type that parses a compound tag literal from command input with TagParser.
 * getNbt reads the parsed value back from a command context under the argument's name. The
 * constructor is private, so instances come only from create.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Collection;

public final class NbtArgumentType2 implements ArgumentType {
   private static final Collection EXAMPLES;

   private NbtArgumentType2() {
      super();
   }

   public Object parse(StringReader stringReader) throws CommandSyntaxException {
      return parseNbt(stringReader);
   }

   public static CompoundTag getNbt(CommandContext commandContext, String string) {
      // Brigadier's getArgument throws if no argument has this name or its value is not a
      // CompoundTag.
      return (CompoundTag)commandContext.getArgument(string, CompoundTag.class);
   }

   public static NbtArgumentType2 create() {
      return new NbtArgumentType2();
   }

   public Collection getExamples() {
      return EXAMPLES;
   }

   static {
      // Fixed-size sample inputs, shared by every instance and returned from getExamples.
      EXAMPLES = Arrays.asList(new String[]{"{}", "{foo=bar}"});
   }

   public CompoundTag parseNbt(StringReader source) throws CommandSyntaxException {
      return (new TagParser(source)).parseCompound();
   }
}
