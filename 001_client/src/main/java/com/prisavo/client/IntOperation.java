/*
 * A score operation built from an int function: execute passes the target and source scores to
 * apply and writes the result back to the target.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface IntOperation extends ScoreOperation {
   public int apply(int current, int other) throws CommandSyntaxException;

   @Override
   default public void execute(Score target, Score source) throws CommandSyntaxException {
      target.setScore(this.apply(target.getScore(), source.getScore()));
   }
}
