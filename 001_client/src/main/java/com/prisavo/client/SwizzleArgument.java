/*
 * Command argument that reads a set of axes from the letters x, y and z, stopping at the first
 * space or the end of input. getSwizzle reads the parsed set back from a command context by
 * argument name.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;

public final class SwizzleArgument implements ArgumentType {
   private static final SimpleCommandExceptionType INVALID_SWIZZLE = new SimpleCommandExceptionType(new TranslatableComponent("arguments.swizzle.invalid"));
   private static final Collection EXAMPLES = Arrays.asList("xyz", "x");

   public static EnumSet getSwizzle(CommandContext commandContext, String string) {
      return (EnumSet)commandContext.getArgument(string, EnumSet.class);
   }

   public EnumSet parseSwizzle(StringReader reader) throws CommandSyntaxException {
      // An empty token, with a space or the end straight away, yields an empty set, because no
      // letter is required.
      EnumSet enumSet = EnumSet.noneOf(Axis.class);

      while(reader.canRead() && reader.peek() != ' ') {
         char c = reader.read();
         Axis axis;
         // Any other character, upper-case letters included, fails with the invalid-swizzle error.
         switch (c) {
            case 'x':
               axis = Axis.X;
               break;
            case 'y':
               axis = Axis.Y;
               break;
            case 'z':
               axis = Axis.Z;
               break;
            default:
               throw INVALID_SWIZZLE.create();
         }

         // A repeated letter also fails, so "xx" is rejected while "zx" gives X and Z.
         if (enumSet.contains(axis)) {
            throw INVALID_SWIZZLE.create();
         }

         enumSet.add(axis);
      }

      return enumSet;
   }

   public Collection getExamples() {
      return EXAMPLES;
   }

   /**
    * The raw ArgumentType entry point, which returns the EnumSet from parseSwizzle.
    */
   public Object parse(StringReader stringReader) throws CommandSyntaxException {
      return this.parseSwizzle(stringReader);
   }

   public static SwizzleArgument create() {
      return new SwizzleArgument();
   }
}
