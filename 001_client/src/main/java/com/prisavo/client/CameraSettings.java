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
}
