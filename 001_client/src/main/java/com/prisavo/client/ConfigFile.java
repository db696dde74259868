/*
 * Keeps the client's settings in a JSON file under the game directory and holds the feature
 * modules built from them. load reads the file with Gson, migrates it to the current version if
 * needed, and falls back to fresh defaults when reading fails. save writes the whole object back.
 * The module and listener lists are transient and stay null after loading until initModules runs,
 * so it must come before applyModules and tickModules.
 */
package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class ConfigFile {
     static {
          gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
     }

     @SerializedName("version")
     private int version;
     @SerializedName("voiceChat")
     private final VoiceChatFeature voiceChat = new VoiceChatFeature();
     @SerializedName("fpsMod")
     private final OptionsScreen fpsMod;
     @SerializedName("serverAddressMod")
     private final SearchScreen serverAddressMod;
     /**
      * Gson skips transient fields, so hudSettings comes from the constructor and is never read
      * from or written to the file.
      */
     private final transient CommandTask hudSettings;
     private transient ArrayList modules;
     private transient ArrayList listeners;
     private static final int CURRENT_VERSION = 1;
     private static transient File configDir = new File(Minecraft.getInstance().gameDirectory, ParallelArrays.decodeText(""));
     private static transient File configFile = new File(ConfigFile.configDir, OffsetGrid3D.xorText(""));
     private static transient Gson gson;

     public ArrayList getModules() {
          return modules;
     }

     public CommandTask getHudSettings() {
          return hudSettings;
     }

     /**
      * Calls onAttach on each enabled module, adds every ListenerModule to listeners whether or
      * not it is enabled, and then saves.
      */
     public void tickModules() {
          final Minecraft client = Minecraft.getInstance();
          modules.forEach((Consumer<ToggleableFeature>) module -> {
               if (module.isEnabled()) {
                    module.onAttach(client);
               }
               if (module instanceof ListenerModule) {
                    listeners.add((ListenerModule) module);
               }
          });
          save();
     }

     private ConfigFile migrateToCurrentVersion() {
          ConfigFile config = this;
          // A file without a version field yields 0, because the constructor leaves the int at 0.
          // Such a file is replaced by defaults, while any other version keeps its loaded values
          // and is only restamped as 1.
          if (getVersion() == 0) {
               config = new ConfigFile();
          }

          config.version = CURRENT_VERSION;
          config.save();
          return config;
     }

     public OptionsScreen getFpsMod() {
          return fpsMod;
     }

     public int getVersion() {
          return version;
     }

     public SearchScreen getServerAddressMod() {
          return serverAddressMod;
     }

     public static ConfigFile load() {
          try {
               // Gson builds the object through the no-arg constructor and then overwrites the
               // serialized fields, including final ones, with the file's values.
               ConfigFile config = gson.fromJson(new FileReader(configFile), ConfigFile.class);

               if (config.getVersion() != CURRENT_VERSION) {
                    config = config.migrateToCurrentVersion();
               }

               return config;
          } catch (IOException e) {
               ClientBootstrap.LOGGER.error(OffsetGrid3D.xorText(""), e);
               ConfigFile config = new ConfigFile();
               config.save();
               return config;
          }
     }

     public void initModules() {
          modules = new ArrayList();
          listeners = new ArrayList();
          modules.add(voiceChat);
          modules.add(fpsMod);
          modules.add(serverAddressMod);
          modules.add(hudSettings);
     }

     public void applyModules() {
          Minecraft client = Minecraft.getInstance();
          modules.forEach((Consumer<ToggleableFeature>) module -> module.setHolder(client));
     }

     public ConfigFile() {
          fpsMod = new OptionsScreen();
          serverAddressMod = new SearchScreen();
          hudSettings = new CommandTask();
     }

     public ArrayList getListeners() {
          return listeners;
     }

     public void save() {
          // The directory tree is created first so that FileWriter can open the file. A write
          // failure is logged and not thrown, so the caller does not learn of it.
          if (!configDir.exists()) {
               configDir.mkdirs();
          }

          try {
               try (FileWriter writer = new FileWriter(configFile)) {
                    gson.toJson(this, writer);
                    writer.flush();
               }
          } catch (IOException e) {
               ClientBootstrap.LOGGER.error(ParallelArrays.decodeText(""), e);
          }
     }

     public VoiceChatFeature getVoiceChat() {
          return voiceChat;
     }

     /**
      * Returns the same instance as getVoiceChat.
      */
     public VoiceChatFeature getVoiceManager() {
          return voiceChat;
     }

     public ArrayList getFeatures() {
          return modules;
     }

     /** Writes the settings again after one of them has changed. */
     public void refresh() {
          save();
     }

}
