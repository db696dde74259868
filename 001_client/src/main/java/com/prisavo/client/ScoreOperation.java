package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * An operation between two scores: it changes the target score, reading the source score
 * (IntOperation is the one that replaces the target with a value worked out from both).
 */
@FunctionalInterface
public interface ScoreOperation {
   void execute(Score target, Score source) throws CommandSyntaxException;
}
