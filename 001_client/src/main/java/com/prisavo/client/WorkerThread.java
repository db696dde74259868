/*
 * A named thread whose run only calls halt(true) on its server, so starting it halts that server.
 */
package com.prisavo.client;

public final class WorkerThread extends Thread {
   public final ServerThread server;

   public WorkerThread(String name, ServerThread server) {
      super(name);
      this.server = server;
   }

   @Override
   public void run() {
      this.server.halt(true);
   }
}
