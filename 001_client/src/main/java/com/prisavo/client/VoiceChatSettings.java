/*
 * Holds the voice chat preferences, which Gson reads and writes under the @SerializedName keys,
 * and builds the settings screen from them. createModel stacks four sliders, then a row with the
 * push-to-talk key and overlay toggle, then a row with the voice toggle and test button, then a
 * microphone dropdown. Slider and overlay callbacks go through applySetting with a slot number,
 * which writes the field and saves the config from ClientBootstrap. The voice toggle and the
 * device dropdown act on the ConnectionWrapper of the voice chat feature. Defaults: overlay on,
 * speak distance 10, push-to-talk code 86, boost 0, quality 5, volume 10, no microphone.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public final class VoiceChatSettings extends ModelProvider {

	@SerializedName("showOverlay")
	private boolean showOverlay = true;

	@SerializedName("speakDistance")
	private byte speakDistance = 10;

	@SerializedName("voiceChatsVolume")
	private int voiceChatsVolume;

	@SerializedName("micBoost")
	private float micBoost;

	@SerializedName("voiceQuality")
	private int voiceQuality;

	@SerializedName("microphoneName")
	private String microphoneName;

	/**
	 * A keyboard code as-is, or -100 minus the button number for a mouse button, as encoded in
	 * buildPttRow.
	 */
	@SerializedName("pttKey")
	private int pttKey = 86;

	/**
	 * Slots are 0 speak distance, 1 mic boost, 2 quality, 3 volume, and 4 overlay, where only 1
	 * turns it on. Values are rounded first, so a boost slider value of 2.6 is stored as 3.0. An
	 * unknown slot changes nothing but still saves and returns true.
	 */
	private boolean applySetting(int uiSlot, float value) {
		int sliderValue = Math.round(value);

		switch (uiSlot) {
			case 0:
				// The byte cast holds the slider's range of 1 to 10 without loss.
				speakDistance = (byte) sliderValue;
				break;
			case 1:
				micBoost = sliderValue;
				break;
			case 2:
				voiceQuality = sliderValue;
				break;
			case 3:
				voiceChatsVolume = sliderValue;
				break;
			case 4:
				showOverlay = sliderValue == 1;
				break;
			default:
		}

		ConfigFile file = ClientBootstrap.getInstance().getServer();
		file.save();
		return true;
	}

	public int getVoiceQuality() {
		return voiceQuality;
	}

	/**
	 * Builds the column holding the voice on/off toggle, which calls onToggleClicked; its starting
	 * state is read from showOverlay.
	 */
	private StackLayout buildOverlayRow(int smallW, int smallH) {
		StackLayout stackLayout = new StackLayout(BadIndexException.decodeText(""));
		stackLayout.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
		stackLayout.putProperty(LayoutProperty.PADDING, 4);

		ToggleTextButton offBtn = new ToggleTextButton(Localizer.translate(""),
			BadIndexException.decodeText(""), showOverlay,
			button -> this.onToggleClicked((ToggleTextButton) button),
			Localizer.translate(""));
		offBtn.setSize(new Dimensions(smallW, smallH));

		Label offLabel = new Label(BadIndexException.decodeText(""), Localizer.translate(""));
		stackLayout.addAll(Arrays.asList(offBtn, offLabel));
		return stackLayout;
	}

	public void setMicrophoneName(String name) {
		this.microphoneName = name;
	}

	public void setPttKey(int pttKey) {
		this.pttKey = pttKey;
	}

	public VoiceChatSettings() {
		this.micBoost = 0.0F;
		this.voiceQuality = 5;
		this.voiceChatsVolume = 10;
		this.microphoneName = null;
	}

	public int getVoiceChatsVolume() {
		return voiceChatsVolume;
	}

	public String getMicrophoneName() {
		return microphoneName;
	}

	private StackLayout buildMicRow(FixedBox parent) {
		StackLayout micRow = new StackLayout(Localizer.translate(""));
		micRow.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
		micRow.putProperty(LayoutProperty.PADDING, 75);
		micRow.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);

		int smallW = (int) ((float) parent.getSize().width * 0.17F);
		// Keeps a 16:9 shape: a parent 400 wide gives smallW 68 and smallH 1080*68/1920 = 38.
		int smallH = 1080 * smallW / 1920;

		StackLayout offSection = buildOverlayRow(smallW, smallH);
		StackLayout onSection = buildTestButtonRow(smallW, smallH);

		micRow.addChild(offSection);
		micRow.addChild(onSection);
		return micRow;
	}

	public boolean isShowOverlay() {
		return showOverlay;
	}

	public float getMicBoost() {
		return micBoost;
	}

	/**
	 * Returns true only when voice was just enabled. When ready and enabled, it resets the
	 * network, disables it and unticks the button. When ready and not connected, it needs a
	 * selected device before enabling. When not ready, it reports differently depending on whether
	 * the game is connected to a server. A ready, connected but disabled network falls through to
	 * false with no change.
	 */
	private boolean onToggleClicked(ToggleTextButton button) {
		VoiceChatFeature api = ClientBootstrap.getInstance().getServer().getVoiceChat();
		ConnectionWrapper network = api.getNetwork();
		Minecraft mc = Minecraft.getInstance();

		if (network.isReady()) {
			if (network.getStats().isEnabled()) {
				network.reset();
				network.getStats().setEnabled(false);
				button.setToggled(false);

				mc.gui.getChatHud().addMessage(new PlainTextComponent(ChatColor.GREEN + ""));
			} else if (!network.isConnected()) {
				AudioInputDevice device = network.getStats().getDevice();

				if (device == null) {
					mc.gui.getChatHud().addMessage(new PlainTextComponent(BadIndexException.decodeText("")));
					return false;
				}

				network.isActive();

				network.getStats().setEnabled(true);
				button.setToggled(true);

				mc.gui.getChatHud().addMessage(new PlainTextComponent(ChatColor.GREEN + ""));
				return true;
			}
		} else if (!mc.isConnectedToServer()) {
			mc.gui.setOverlayMessage(Localizer.translate(""));
			mc.gui.getChatHud().addMessage(new PlainTextComponent(BadIndexException.decodeText("")));

			return false;
		} else {
			mc.gui.getChatHud().addMessage(
				new PlainTextComponent(Localizer.translate("")));
		}

		return false;
	}

	private void onDeviceSelected(CyclingButton2 button) {
		// A null selection is ignored; otherwise the device name, the active device and the saved
		// config are updated together.
		if (button.getCurrentValue() != null) {
			ConfigFile config = ClientBootstrap.getInstance().getServer();
			microphoneName = button.getCurrentValue().getNameOrEmpty();
			ConnectionWrapper network = config.getVoiceChat().getNetwork();

			network.getStats().setDevice(button.getCurrentValue());

			config.save();
		}
	}

	private CyclingButton2 buildDeviceDropdown() {
		VoiceChatFeature api = ClientBootstrap.getInstance().getServer().getVoiceChat();
		ConnectionWrapper network = api.getNetwork();
		// Options come from the device manager's input lines, and the initial selection is the
		// current device.
		List<AudioInputDevice> list = network.getStats().getDeviceManager().getLines();
		CyclingButton2 deviceDropdown = new CyclingButton2(network.getStats().getDevice(), list, button -> this.onDeviceSelected((CyclingButton2) button), 150, 20, Localizer.translate(""));
		deviceDropdown.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
		deviceDropdown.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.BOTTOM);
		return deviceDropdown;
	}

	public void setVoiceChatsVolume(int voiceChatsVolume) {
		this.voiceChatsVolume = voiceChatsVolume;
	}

	public byte getSpeakDistance() {
		return speakDistance;
	}

	private StackLayout buildTestButtonRow(int width, int height) {
		StackLayout testLayout = new StackLayout(BadIndexException.decodeText(""));
		testLayout.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
		testLayout.putProperty(LayoutProperty.PADDING, 4);

		TextButtonWidget onBtn = new TextButtonWidget(Localizer.translate(""), clicked -> {
			Minecraft.getInstance().setScreen(new TestScreen());
		}, width, height, true, BadIndexException.decodeText(""));
		Label onLabel = new Label(Localizer.translate(""), BadIndexException.decodeText(""));

		testLayout.addAll(Arrays.asList(onBtn, onLabel));
		return testLayout;
	}

	private StackLayout buildPttRow() {
		StackLayout pttRow = new StackLayout(Localizer.translate(""));
		pttRow.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
		pttRow.putProperty(LayoutProperty.PADDING, 10);

		InputKey pttBinding = ClientBootstrap.getInstance().getServer().getVoiceChat()
			.getKeyBindings().getPttBinding();
		// Mouse button 1 becomes -101 and decodes back as -(-101 + 100) = 1; keys keep their code.
		setPttKey(pttBinding.getType() == KeyNames.MOUSE ? -pttBinding.getKeyCode() - 100 : pttBinding.getKeyCode());

		String inputCode = pttKey <= -100 ? null : GlfwInput.getKeyOrMouseButton(getPttKey(), 0).getDisplayName().getString();

		// Codes at or below -100 are mouse buttons (-100 - button) rather than GLFW key codes
		if (pttKey <= -100) {
			inputCode = KeyNames.MOUSE.fromCode(-(pttKey + 100)).getDisplayName().getString();
		}

		// Capitalizes only the first letter, so a name like "LEFT SHIFT" shows as "Left shift".
		// This needs a non-empty display name.
		String fixedCode = inputCode.substring(0, 1).toUpperCase() + inputCode.substring(1).toLowerCase();

		Label keyInput = new Label("" + fixedCode, BadIndexException.decodeText(""));
		pttRow.addChild(keyInput);

		TextButtonWidget changeBtn = new TextButtonWidget(
			Localizer.translate(""),
			clicked -> Minecraft.getInstance().setScreen(new KeyBindingScreen()),
			20, 18, true, BadIndexException.decodeText(""));
		changeBtn.putProperty(LayoutProperty.OFFSET_X, -6);
		changeBtn.putProperty(LayoutProperty.OFFSET_Y, -5);

		pttRow.addAll(Arrays.asList(keyInput, changeBtn));
		return pttRow;
	}

	public void setShowOverlay(boolean showOverlay) {
		this.showOverlay = showOverlay;
	}

	@Override
	public CompositeWidget createModel(FixedBox parent) {
		StackLayout style = new StackLayout(Localizer.translate(""));
		style.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
		style.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);

		// Each slider spans 90% of the parent, e.g. 360 for a width of 400. The ranges are 1-10
		// for distance, quality and volume, and 0-5 for boost.
		int totalSliderWidth = parent.getSize().width * 90 / 100;
		int keyBarHeight = 15;
		int buttonSize = 85;

		SliderWidget distanceSlider = new SliderWidget(BadIndexException.decodeText(""), Localizer.translate(""),
			value -> applySetting(0, (Float) value),
			buttonSize, totalSliderWidth, keyBarHeight,
			(float) speakDistance, 1.0F, 10.0F);
		style.addChild(distanceSlider);

		SliderWidget micBoostSlider = new SliderWidget(BadIndexException.decodeText(""), Localizer.translate(""),
			value -> applySetting(1, (Float) value),
			buttonSize, totalSliderWidth, keyBarHeight,
			micBoost, 0.0F, 5.0F);
		style.addChild(micBoostSlider);

		SliderWidget qualitySlider = new SliderWidget(BadIndexException.decodeText(""), Localizer.translate(""),
			value -> applySetting(2, (Float) value),
			buttonSize, totalSliderWidth, keyBarHeight,
			(float) voiceQuality, 1.0F, 10.0F);
		style.addChild(qualitySlider);

		SliderWidget volumeSlider = new SliderWidget(BadIndexException.decodeText(""), Localizer.translate(""),
			value -> applySetting(3, (Float) value),
			buttonSize, totalSliderWidth, keyBarHeight,
			voiceChatsVolume, 1.0F, 10.0F);
		style.addChild(volumeSlider);

		StackLayout buildAudioSettingsRow = buildAudioRow();
		StackLayout buildMicPreviewRow = buildMicRow(parent);
		style.addChild(buildAudioSettingsRow);
		style.addChild(buildMicPreviewRow);
		style.addChild(buildDeviceDropdown());
		return style;
	}

	public int getPttKey() {
		return pttKey;
	}

	public void setMicBoost(float micBoost) {
		this.micBoost = micBoost;
	}

	private StackLayout buildOverlayToggleRow() {
		StackLayout offRow = new StackLayout(Localizer.translate(""));
		offRow.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
		offRow.putProperty(LayoutProperty.PADDING, 10);

		Label overlayLabel = new Label(BadIndexException.decodeText(""), Localizer.translate(""));
		offRow.addChild(overlayLabel);

		ToggleTextButton overlayBtn = new ToggleTextButton(BadIndexException.decodeText(""),
			Localizer.translate(""), showOverlay,
			button -> applySetting(4, !showOverlay ? 1.0F : 0.0F), BadIndexException.decodeText(""));
		overlayBtn.setSize(new Dimensions(48, 27));
		overlayBtn.putProperty(LayoutProperty.OFFSET_X, -8);
		overlayBtn.putProperty(LayoutProperty.OFFSET_Y, -5);

		offRow.addAll(Arrays.asList(overlayLabel, overlayBtn));
		return offRow;
	}

	private StackLayout buildAudioRow() {
		StackLayout audioRow = new StackLayout(BadIndexException.decodeText(""));
		audioRow.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
		audioRow.putProperty(LayoutProperty.OFFSET_X, 5);
		audioRow.putProperty(LayoutProperty.MARGIN_TOP, -12);
		audioRow.putProperty(LayoutProperty.PADDING, 90);
		audioRow.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);

		// Puts the push-to-talk row first and the overlay toggle row second, side by side.
		StackLayout pttRow = buildPttRow();
		StackLayout overlayRow = buildOverlayToggleRow();

		audioRow.addChild(pttRow);
		audioRow.addChild(overlayRow);
		return audioRow;
	}

	public void setSpeakDistance(byte speakDistance) {
		this.speakDistance = speakDistance;
	}

	public void setVoiceQuality(int voiceQuality) {
		this.voiceQuality = voiceQuality;
	}
}
