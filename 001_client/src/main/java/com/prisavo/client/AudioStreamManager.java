/*
 * Runs one voice session at a time: handleConnect checks that the server's version string matches
 * ours, then startSession installs a fresh TaskManager core, tears down any running session,
 * resolves the host and starts a UdpClient on its own daemon thread. While a session exists,
 * sendAudio forwards frames to that client. stop is also registered as a JVM shutdown hook; it
 * resets and wakes the core, stops the client, interrupts the thread and disables the toolkit.
 */
package com.prisavo.client;

public final class AudioStreamManager {
   private Thread thread;
   private UdpClient session;
   private final ClientApplication client;
   private boolean running;

   public void setRunning(boolean running) {
      this.running = running;
   }

   public boolean isRunning() {
      return this.running;
   }

   public UdpClient getSession() {
      return this.session;
   }

   /** The session's link, under the name the voice sender thread (PacketSenderThread) calls it by. */
   public UdpClient getUdpClient() {
      return this.getSession();
   }

   /**
    * Frames are dropped silently when there is no session, so callers need not check hasSession
    * first.
    */
   public void sendAudio(byte[] buffer, byte activationInt, byte valuesInt, byte volumeByte, boolean jobType) {
      if (this.session != null) {
         this.session.sendAction(buffer, activationInt, valuesInt, volumeByte, jobType);
      }

   }

   public void stop() {
      // Clearing running first makes a second call do nothing, for example the shutdown hook after
      // a manual stop.
      if (this.running) {
         this.running = false;
         this.client.getCore().reset();
         this.client.getCore().wakeWorker();
         if (this.session != null) {
            this.session.stop();
            ClientApplication.getLogger().info(DataCompressor.decodeString(""));
         }

         if (this.thread != null) {
            this.thread.interrupt();
         }

         this.session = null;
         this.thread = null;
         this.client.getToolkit().setEnabled(false);
      }

   }

   public void handleConnect(PacketHeader realreq) throws Exception {
      if (!this.client.getFormattedVersion().equals(realreq.getDescription())) {
         throw new Exception(DataCompressor.decodeString(""));
      } else {
         // Packet fields map by position: sequence becomes sampleRate, payload size the MTU, tag
         // the client version and title the host.
         this.startSession(realreq.getSequence(), realreq.getPayloadSize(), realreq.getFlags(), realreq.getMode(), realreq.getPriority(), realreq.getTag(), realreq.getTitle());
      }
   }

   public AudioStreamManager(ClientApplication client) {
      this.client = client;
      Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
   }

   private void startSession(int sampleRate, int clientMtu, byte clientFlags, byte audioMode, byte clientPriority, char clientVersion, String realmIp) {
      this.client.getResources().clear();
      this.client.setCore(new TaskManager(this.client));
      String s;
      if (this.running) {
         s = realmIp;
         // stop reads client.getCore() afresh, so its reset and wake act on the core created just
         // above.
         this.stop();
      } else {
         this.client.getCore().reset();
         s = realmIp;
      }

      realmIp = s;
      // An empty host falls back to the current server's address, or to a fixed default when there
      // is no current server.
      if (realmIp.isEmpty()) {
         ServerData realms = Minecraft.getInstance().getCurrentServer();
         if (realms != null) {
            realmIp = ServerAddress2.parse(realms.ip).getHost2();
         } else {
            realmIp = SkinManager.decodeString("");
         }
      }

      this.session = new UdpClient(this.client.getCore(), sampleRate, realmIp, clientVersion);
      this.client.getResources().setPayloadSize(clientMtu);
      this.client.getResources().setFlagsAndMode(clientFlags, audioMode);
      this.client.getResources().setPriority(clientPriority);
      this.thread = new Thread(this.session, DataCompressor.decodeString(""));
      this.thread.setDaemon(true);
      this.thread.start();
      // running becomes true only after the thread has started.
      this.setRunning(true);
      ClientApplication.getLogger().info(SkinManager.decodeString(""));
   }

   public boolean hasSession() {
      boolean flag;
      if (this.session != null) {
         flag = true;
      } else {
         flag = false;
      }

      return flag;
   }
}
