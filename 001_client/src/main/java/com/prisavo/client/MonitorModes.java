/*
 * Builds a filtered, sorted list of a GLFW monitor's video modes and records the monitor's
 * position and current mode. The constructor calls reloadModes at once, so the list is filled
 * before any getter runs. getMode and indexOfMode address that same sorted list. Most methods
 * first check that the render state is initialized.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

public final class MonitorModes {
   private final List modes;
   private final long handle;
   private int monitorX;
   private int monitorY;
   private VideoMode currentMode;

   public MonitorModes(long handle) {
      this.handle = handle;
      this.modes = Lists.newArrayList();
      this.reloadModes();
   }

   /**
    * Returns -1 when the mode is not in the filtered list, for example one dropped for having
    * fewer than 8 bits in a colour channel.
    */
   public int indexOfMode(VideoMode mode) {
       RenderStateManager.checkState(RenderStateManager::isInitialized);
      return this.modes.indexOf(mode);
   }

   public int getModeCount() {
      return this.modes.size();
   }

   /**
    * An empty Optional, or a wanted mode that equals no listed mode, falls back to the current
    * mode rather than returning null.
    */
   public VideoMode findModeOrCurrent(Optional wanted) {
       RenderStateManager.checkState(RenderStateManager::isInitialized);
      if (wanted.isPresent()) {
         VideoMode mode;
         for (Iterator it = this.modes.iterator(); it.hasNext();) {
            mode = (VideoMode) it.next();
            if (mode.equals(wanted.get())) {
               return mode;
            }
         }
      }

      return this.getCurrentMode();
   }

   public VideoMode getCurrentMode() {
      return this.currentMode;
   }

   public int getMonitorX() {
      return this.monitorX;
   }

   /**
    * Matches on width and height only and returns the first hit or null, so refresh rate and bit
    * depth are ignored.
    */
   public static VideoMode findMatchingMode(List modeList, int width, int height) {
      VideoMode mode;
      for (Iterator it = modeList.iterator(); it.hasNext();) {
         if ((mode = (VideoMode) it.next()).getWidth() == width && mode.getHeight() == height) {
            return mode;
         }
      }

      return null;
   }

   public long getHandle() {
      return this.handle;
   }

   public VideoMode getMode(int index) {
      return (VideoMode) this.modes.get(index);
   }

   /**
    * Must run on an initialized render state. It rebuilds the list from scratch, so earlier
    * indices from getMode or indexOfMode may no longer point to the same mode.
    */
   public void reloadModes() {
      RenderStateManager.checkState(RenderStateManager::isInitialized);
      this.modes.clear();
      GLFWVidMode.Buffer modes = GLFW.glfwGetVideoModes(this.handle);
      GLFWVidMode desktopMode = GLFW.glfwGetVideoMode(this.handle);
      VideoMode desktopVideoMode = new VideoMode(desktopMode);
      ArrayList unusualModes = new ArrayList();
      int i = modes.limit() - 1;

      VideoMode videoMode;

      while (i >= 0) {
         modes.position(i);
         videoMode = new VideoMode(modes);
         // Modes with fewer than 8 bits in any colour channel are skipped entirely.
         if (videoMode.getRedBits() >= 8 && videoMode.getGreenBits() >= 8 && videoMode.getBlueBits() >= 8) {
            // The comparison is against the desktop mode read before the loop. Modes at or above
            // its refresh rate are always kept, and slower ones are held back for the filtering
            // below.
            if (videoMode.getRefreshRate() < desktopVideoMode.getRefreshRate()) {
               unusualModes.add(videoMode);
            } else {
               this.modes.add(videoMode);
            }
         }
         --i;
      }

      unusualModes.sort(new StatsComparator().reversed());
      Iterator it = unusualModes.iterator();

      // lower-refresh modes are only kept for resolutions not already listed
      while (it.hasNext()) {
         videoMode = (VideoMode) it.next();
         // Accepted slower modes join this.modes straight away, so a later slower mode with the
         // same resolution is also rejected. For each new resolution, only the first such mode in
         // reversed-comparator order is kept.
         if (findMatchingMode(this.modes, videoMode.getWidth(), videoMode.getHeight()) == null) {
            this.modes.add(videoMode);
         }
      }

      this.modes.sort(new StatsComparator());
      // GLFW writes the position through one-element arrays, and only index 0 is read.
      int[] posX = new int[1];
      int[] posY = new int[1];
      GLFW.glfwGetMonitorPos(this.handle, posX, posY);
      this.monitorX = posX[0];
      this.monitorY = posY[0];
      GLFWVidMode currentMode = GLFW.glfwGetVideoMode(this.handle);
      this.currentMode = new VideoMode(currentMode);
   }

   @Override
   public String toString() {
      return String.format(OffsetGrid3D.xorText(""),
              this.handle, this.monitorX, this.monitorY, this.currentMode);
   }

   public int getMonitorY() {
      return this.monitorY;
   }
}
