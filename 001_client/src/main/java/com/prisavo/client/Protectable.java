/*
 * Adds a tick callback and an enabled flag to LivingEntityView.
 */
package com.prisavo.client;

public interface Protectable extends LivingEntityView
{
   void tick();

   boolean isEnabled();
}
