package com.prisavo.client;

public final class CameraSettings {
    private float scale = 1f;
    private float turnRate = 0f;
    private int mode = 1;
    private int maxValue = 10;
    private int currentValue = 5;
    private boolean enabled = true;
    private boolean inverted = false;
    private byte sensitivity = 10;
    private int cameraHeight = 140;
    private AudioInputDevice target;
    private final AudioInputList helper = new AudioInputList();
    private boolean recording;

    public void setSensitivity(byte sens) {
        this.sensitivity = sens;
    }

    public void setCurrentValue(int value) {
        this.currentValue = value;
    }

    public void setModeAndMax(int mode, int maxValue) {
        this.mode = mode;
        this.maxValue = maxValue;
    }

    public final int getCameraHeight() {
        return this.cameraHeight;
    }

    public void setTarget(AudioInputDevice target) {
        this.target = target;
    }

    public boolean isInverted() {
        return this.inverted;
    }

    public AudioInputDevice getTarget() {
        return this.target;
    }

    /**
     * The chosen microphone, the target, under the names the voice screens and the microphone
     * command use.
     */
    public AudioInputDevice getDevice() {
        return this.getTarget();
    }

    public void setDevice(AudioInputDevice device) {
        this.setTarget(device);
    }

    public AudioInputDevice getCurrentDevice() {
        return this.getTarget();
    }

    public void setCurrentDevice(AudioInputDevice device) {
        this.setTarget(device);
    }

    /** The list of microphones found, the helper, under the names its callers use. */
    public AudioInputList getDevices() {
        return this.getHelper();
    }

    public AudioInputList getDeviceManager() {
        return this.getHelper();
    }

    public int getClampedMode() {
        return this.clamp(this.mode, 0, 2);
    }

    public void setInverted(boolean inv) {
        this.inverted = inv;
    }

    public void setCameraHeight(int height) {
        this.cameraHeight = height;
    }

    public float getScale() {
        return this.scale;
    }

    private int clamp(int val, int min, int max) {
        return Math.max(min, Math.min(max, val));
    }

    public CameraSettings() {
        super();
        this.target = this.helper.findDefaultInput();
        this.helper.refreshLines();
    }

    public float getTurnRate() {
        return this.turnRate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AudioInputList getHelper() {
        return this.helper;
    }

    public void setScale(float scl) {
        this.scale = scl;
    }

    public void resetMaxValue() {
        this.maxValue = 10;
    }

    public int getClampedValue() {
        return this.clamp(this.currentValue, 0, this.maxValue);
    }

    public void setTurnRate(float rate) {
        this.turnRate = rate / 10.0F;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getModeName() {
        String s = "";
        switch (this.mode) {
            case 0:
                s = MobSpawnUtil.decryptString("");
                break;
            case 1:
                s = SkinManager.decodeString("");
                break;
            case 2: {
                s = MobSpawnUtil.decryptString("");
                break;
            }
            default:
                break;
        }
        return s;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public final byte getSensitivity() {
        return this.sensitivity;
    }

    /** Whether the microphone is being recorded (MicRecorder sets it as it starts and stops). */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return this.recording;
    }

    /*
     * The session's values under the names the audio stream and the microphone recorder use: the
     * server's limits arrive through the setters (AudioStreamManager), and the recorder reads the
     * codec mode, the quality as bitrate, the packet size, the distance byte each packet carries,
     * the microphone boost as gain and the chosen microphone.
     */

    public void clear() {
        this.resetMaxValue();
    }

    public void setPayloadSize(int size) {
        this.setCameraHeight(size);
    }

    public int getPacketThreshold() {
        return this.getCameraHeight();
    }

    public void setFlagsAndMode(byte flags, byte mode) {
        this.setModeAndMax(flags, mode);
    }

    public int getCodecMode() {
        return this.getClampedMode();
    }

    public int getBitrate() {
        return this.getClampedValue();
    }

    public void setPriority(byte priority) {
        this.setSensitivity(priority);
    }

    public byte getVoiceChannel() {
        return this.getSensitivity();
    }

    public float getMicGain() {
        return this.getTurnRate();
    }

    public AudioInputDevice getInputDevice() {
        return this.getTarget();
    }
}
