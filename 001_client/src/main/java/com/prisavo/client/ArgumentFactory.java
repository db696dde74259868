/*
 * Two static factories hand out ItemArgument and ColorArgument, building a new instance on each
 * call.
 */
package com.prisavo.client;

import com.mojang.brigadier.arguments.ArgumentType;

public interface ArgumentFactory extends ArgumentType {
   static ItemArgument itemArgument() {
      return new ItemArgument();
   }

   static ColorArgument colorArgument() {
      return new ColorArgument();
   }
}
