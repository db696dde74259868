/*
 * Four plain flag constants: MOVE, LOOK, JUMP and TARGET, with no fields.
 */
package com.prisavo.client;

public enum GoalFlag {
   MOVE,
   LOOK,
   JUMP,
   TARGET
}
