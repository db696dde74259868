/*
 * Captures microphone audio on its own thread, amplifies it when a gain is set, encodes it frame
 * by frame and sends the encoded bytes as voice packets. startCapture runs this object on a new
 * thread when settings allow transmitting. The loop in run continues while the running flag is set
 * and settings still report transmitting, and stopCapture clears that flag. Encoded output gathers
 * in pcmBuffer until it reaches the packet threshold, and whatever is left is sent before an
 * end-of-transmission packet.
 */
package com.prisavo.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

public final class MicRecorder implements Runnable {

    private byte[] pcmBuffer;
    private boolean running;
    private Thread captureThread;
    private final ClientApplication context;

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Does not touch the audio line; run sees the cleared flag at its next loop check, then sends
     * the remaining data and closes the line.
     */
    public void stopCapture() {
        this.running = false;
        this.captureThread = null;
        this.context.getToolkit().setRecording(false);
    }

    public MicRecorder(ClientApplication m) {
        this.context = m;
    }

    /**
     * Computes 20·log10(x), with zero replaced by 0.0001 so the result is -80 rather than negative
     * infinity; x = 10 gives 20.
     */
    private float toDecibels(float x) {
        return (float) (Math.log(x == 0.0D ? 0.0001D : x) / Math.log(10.0D) * 20.0D);
    }

    // Scales every 16-bit little-endian sample by the configured gain factor.
    private byte[] applyGain(byte[] aByte) {
        ByteBuffer o = ByteBuffer.wrap(aByte).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer p = ByteBuffer.allocate(aByte.length).order(ByteOrder.LITTLE_ENDIAN);
        // The decibel value itself is the multiplier: a gain of 9 gives toDecibels(10) = 20, so
        // each sample is multiplied by 20. A gain of 0 would give a multiplier of 0, so run calls
        // this only for a nonzero gain.
        float g = this.toDecibels(1.0f + this.context.getResources().getMicGain());
        while (o.hasRemaining()) {
            short s = o.getShort();
            int i = (int) (s * g);
            p.putShort((short) i);
        }
        return p.array();
    }

    public boolean startCapture() {
        if (this.context.getSettings().canTransmit()) {
            this.captureThread = new Thread(this, StructuralUtils.decryptString(""));
            this.running = true;
            this.captureThread.start();
            this.context.getToolkit().setRecording(true);
            return true;
        }
        return false;
    }

    /**
     * Grows the buffer by copying both arrays into a new one; an empty chunk leaves it unchanged.
     */
    private void appendToBuffer(byte[] chunk) {
        if (chunk.length > 0) {
            byte[] d = new byte[this.pcmBuffer.length + chunk.length];
            System.arraycopy(this.pcmBuffer, 0, d, 0, this.pcmBuffer.length);
            System.arraycopy(chunk, 0, d, this.pcmBuffer.length, chunk.length);
            this.pcmBuffer = d;
        }
    }

    /**
     * On failure logs the line's format and returns false, after which run calls stopCapture.
     */
    private boolean openLine(TargetDataLine d) {
        try {
            d.open();
            return true;
        } catch (LineUnavailableException e) {
            e.printStackTrace();
            ClientApplication.getLogger().fatal(StringDecrypter.decrypt("") + d.getFormat());
        }
        return false;
    }

    @Override
    public void run() {
        AudioFormat aud = AudioFormats.getAudioFormat();
        TargetDataLine line;
        if ((line = this.context.getResources().getInputDevice().getTargetLine()) == null) {
            ClientApplication.getLogger().fatal(StringDecrypter.decrypt(""));
            return;
        } else if (this.openLine(line)) {
            int rpp = 0, i;
            AudioCodec mCodec;
            (mCodec = new AudioCodec()).init(this.context.getResources().getCodecMode(), this.context.getResources().getBitrate(), (int) aud.getSampleRate(), aud.getChannels());
            // i is the byte length of one frame of 16-bit samples, for example 960 samples × 1
            // channel × 2 bytes = 1920; the buffer holds twice that.
            byte[] micBuffer = new byte[(i = mCodec.getFrameSize() * aud.getChannels() * 2) * 2];
            line.start();
            this.pcmBuffer = new byte[0];
            while (this.running && this.context.getSettings().isTransmitting()) {
                if (line.read(micBuffer, 0, i) == -1) {
                    break;
                }
                if (this.context.getResources().getMicGain() != 0.0f) {
                    micBuffer = this.applyGain(micBuffer);
                }
                if (!mCodec.processPcmBytes(micBuffer, 0, i)) {
                    break;
                }
                // drainBytes writes the encoded frame back into micBuffer from index 0, so only
                // its first rpp bytes are copied out.
                byte[] chunk = new byte[rpp = mCodec.drainBytes(micBuffer, 0)];
                System.arraycopy(micBuffer, 0, chunk, 0, rpp);
                this.appendToBuffer(chunk);
                if (this.pcmBuffer.length >= this.context.getResources().getPacketThreshold()) {
                    this.context.getSettings().sendVoiceData(this.pcmBuffer, (byte) rpp, this.context.getResources().getVoiceChannel(), (byte) this.context.getResources().getCodecMode(), false);
                    this.pcmBuffer = new byte[0];
                }
            }
            // Sends whatever stayed below the threshold when the loop ended.
            if (this.pcmBuffer.length > 0) {
                this.context.getSettings().sendVoiceData(this.pcmBuffer, (byte) rpp, this.context.getResources().getVoiceChannel(), (byte) this.context.getResources().getCodecMode(), false);
            }
            // Final packet without data marks the end of the transmission.
            this.context.getSettings().sendVoiceData(null, (byte) 0, this.context.getResources().getVoiceChannel(), (byte) 0, true);
            line.stop();
            line.close();
        } else {
            this.stopCapture();
        }
    }
}
