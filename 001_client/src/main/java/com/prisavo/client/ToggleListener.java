/*
 * Callback that receives the new on or off state after a toggle.
 */
package com.prisavo.client;

public interface ToggleListener
{

    void onToggled(boolean state);

}
