package com.prisavo.client;

import java.io.IOException;
import java.net.URI;
import java.util.Locale;

import org.lwjgl.glfw.GLFW;

/**
 * The desktop the client runs on, with the commands that hand a link to its browser.
 */
public enum OperatingSystem {
   WINDOWS("rundll32", "url.dll,FileProtocolHandler"),
   OSX("open"),
   LINUX("xdg-open"),
   UNKNOWN("xdg-open");

   private final String[] command;

   OperatingSystem(String... command) {
      this.command = command;
   }

   public static OperatingSystem current() {
      String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
      if (name.contains("win")) {
         return WINDOWS;
      } else if (name.contains("mac")) {
         return OSX;
      } else {
         return name.contains("linux") || name.contains("unix") ? LINUX : UNKNOWN;
      }
   }

   /**
    * Starts the desktop's handler for the link. A failure is recorded with Util.setLastError
    * instead of thrown.
    */
   public void openUri(URI uri) {
      String[] args = new String[this.command.length + 1];
      System.arraycopy(this.command, 0, args, 0, this.command.length);
      args[this.command.length] = uri.toString();
      try {
         new ProcessBuilder(args).start();
      } catch (IOException | SecurityException e) {
         Util.LOGGER.error("Couldn't open uri '{}'", uri, e);
         Util.setLastError(e);
      }
   }

   public void open(String uri) {
      try {
         this.openUri(new URI(uri));
      } catch (Exception e) {
         Util.LOGGER.error("Couldn't open uri '{}'", uri, e);
         Util.setLastError(e);
      }
   }

   public void copyToClipboard(String text) {
      GLFW.glfwSetClipboardString(GLFW.glfwGetCurrentContext(), text);
   }
}
