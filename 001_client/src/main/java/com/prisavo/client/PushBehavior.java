/*
 * Defines five constants with no fields or methods; any meaning comes from the code that uses
 * them.
 */
package com.prisavo.client;

public enum PushBehavior {
   NORMAL,
   DESTROY,
   BLOCK,
   IGNORE,
   PUSH_ONLY;


}
