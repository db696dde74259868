package com.prisavo.client;

import java.awt.Color;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * The microphone test of the voice chat settings: while it is open it records from the microphone
 * VoiceChatSettings names (or the system's default input when none is named or found) and shows
 * the device and how loud its input is. Nothing recorded here is sent or kept.
 */
public final class TestScreen extends Screen2 {
    private AudioInputDevice device;
    private TargetDataLine line;
    private byte[] buffer;
    private float level;

    public TestScreen() {
        super(PlainTextComponent.EMPTY);
    }

    @Override
    public void init() {
        this.clearWidgets();
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 40, 200, 20, ComponentFactory.DONE, button -> this.onClose()));
        // init runs again on resize; the line stays open until the screen is removed.
        if (this.line == null) {
            this.openDevice();
        }
    }

    private void openDevice() {
        VoiceChatSettings settings = (VoiceChatSettings) ClientBootstrap.getInstance().getServer().getVoiceChat().getContext();
        AudioInputList inputs = new AudioInputList();
        inputs.refreshLines();
        this.device = inputs.findTarget(settings.getMicrophoneName());
        if (this.device == null) {
            return;
        }
        TargetDataLine target = this.device.getLine();
        try {
            target.open(AudioFormats.getAudioFormat());
        } catch (LineUnavailableException e) {
            ClientApplication.getLogger().error(e.getMessage());
            return;
        }
        target.start();
        this.buffer = new byte[target.getBufferSize()];
        this.line = target;
    }

    @Override
    public void tick() {
        if (this.line == null) {
            return;
        }
        // Whole 16-bit samples only (AudioFormats records 16-bit little-endian PCM).
        int n = Math.min(this.line.available(), this.buffer.length) & ~1;
        if (n <= 0) {
            return;
        }
        n = this.line.read(this.buffer, 0, n);
        int peak = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            int sample = (short) ((this.buffer[i] & 0xFF) | (this.buffer[i + 1] << 8));
            peak = Math.max(peak, Math.abs(sample));
        }
        // The loudest sample of the tick, as a share of full scale.
        this.level = Math.min(1.0F, peak / 32768.0F);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        String name = this.device != null ? this.device.getNameOrEmpty() : "";
        drawCenteredString(poseStack, this.font, name, this.width / 2, this.height / 2 - 30, Color.WHITE.getRGB());
        int left = this.width / 2 - 100;
        int top = this.height / 2 - 5;
        DrawUtils.drawRect(left, top, left + 200, top + 10, Color.DARK_GRAY);
        DrawUtils.drawRect(left, top, left + 200 * this.level, top + 10, new Color(255, 14, 16));
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void removed() {
        if (this.line != null) {
            this.line.stop();
            this.line.close();
            this.line = null;
        }
    }
}
