package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.awt.Color;
import java.util.UUID;

public final class VoiceChatFeature extends SettingsScreenBase {
   transient SettingsMenu menu;
   @SerializedName("settings")
   VoiceChatSettings settings = new VoiceChatSettings();
   transient KeyBindingEntry rootScreen;
   private transient ConnectionWrapper layout;

   public VoiceChatFeature() {
      super(ObscuredStrings.decode(""));
      this.enabled = true;
   }

   public ConnectionWrapper getLayout() {
      return this.layout;
   }

   /**
    * The voice connection, the one getLayout gives, under the names its other callers use.
    */
   public ConnectionWrapper getConnection() {
      return this.layout;
   }

   public ConnectionWrapper getNetwork() {
      return this.layout;
   }

   public KeyBindingEntry getRoot() {
      return this.rootScreen;
   }

   /**
    * The voice chat's key bindings (VoiceChatSettings): the feature holds one, the push-to-talk entry
    * that ItemTabInjector adds to the options' key mappings.
    */
   public VoiceChatFeature getKeyBindings() {
      return this;
   }

   /**
    * The key of the push-to-talk entry.
    */
   public InputKey getPttBinding() {
      return this.rootScreen.getKey();
   }

   public SettingsMenu getMenu() {
      return this.menu;
   }

   /**
    * Whether the voice chat feature is on, under the name its event handlers use.
    */
   public boolean isOpen() {
      return this.isEnabled();
   }

   @Override
   public void onActivate() {
      this.onAttach(Minecraft.getInstance());
      this.enabled = true;
   }

   @Override
   public void registerPlayers() {
      super.registerPlayers();
      if (this.reverseOrder) {
         this.menu.addPlayerUuid(UUID.fromString(EncodedStrings.decode("")));
         this.menu.addPlayerUuid(UUID.fromString(ObscuredStrings.decode("")));
      } else {
         this.menu.queuePlayerUuid(UUID.fromString(EncodedStrings.decode("")));
         this.menu.queuePlayerUuid(UUID.fromString(ObscuredStrings.decode("")));
      }
   }

   @Override
   public void setHolder(Minecraft a) {
      super.setHolder(a);
      HandlerRegistry.getInstance().register(EncodedStrings.decode(""), new ItemTabInjector(this));
   }

   @Override
   public void onAttach(Minecraft a) {
      this.setContext(this.settings);
      this.layout = new ConnectionWrapper();
      this.applyLayoutSettings();
      this.menu = new SettingsMenu(this);
      this.registerListeners();
      this.setRootLayout(new StackLayout(EncodedStrings.decode("")));
      StackLayout root = this.createRoot();
      root.putProperty(LayoutProperty.BACKGROUND, new Color(83, 83, 83, 142));
      root.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
      root.putProperty(LayoutProperty.SPACING, 3);
      root.putProperty(LayoutProperty.FILL, true);
      this.applyLayout();
   }

   private void registerListeners() {
      HandlerRegistry registry = HandlerRegistry.getInstance();
      registry.register(ObscuredStrings.decode(""), new MicrophoneCommand(this.holder));
      registry.register(EncodedStrings.decode(""), new PlayerStateHandler(this, this.holder));
      registry.register(ObscuredStrings.decode(""), new UrlOpenHandler(this));
      registry.register(EncodedStrings.decode(""), new MobNameTagRenderer(this));
      registry.register(ObscuredStrings.decode(""), new CacheClearListener(this));
   }

   @Override
   public void update() {
      HandlerRegistry registry = HandlerRegistry.getInstance();
      registry.unregister(ObscuredStrings.decode(""));
      registry.unregister(EncodedStrings.decode(""));
      registry.unregister(ObscuredStrings.decode(""));
      registry.unregister(EncodedStrings.decode(""));
      registry.unregister(ObscuredStrings.decode(""));
      this.enabled = false;
   }

   private void applyLayoutSettings() {
      CameraSettings scroll = this.layout.getStats();
      scroll.setSensitivity(this.settings.getSpeakDistance());
      scroll.setTurnRate(this.settings.getMicBoost());
      scroll.setCurrentValue(this.settings.getVoiceQuality());
      scroll.setScale(this.settings.getVoiceChatsVolume() / 10.0F);
      scroll.setTarget(this.layout.getStats().getHelper().findTarget(this.settings.getMicrophoneName()));
   }
}
