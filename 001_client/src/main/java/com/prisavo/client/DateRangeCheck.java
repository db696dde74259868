/*
 * Returns true only while the keys with codes 340 and 344 are both reported down for the current
 * game window.
 */
package com.prisavo.client;

public final class DateRangeCheck {
    public static boolean isWithinEventWindow(){
        long windowHandle = Minecraft.getInstance().getWindow().getHandle();
        if(GlfwInput.isKeyDown(windowHandle, 340) && GlfwInput.isKeyDown(windowHandle, 344)){
            return true;
        }else{
            return false;
        }
    }
}
