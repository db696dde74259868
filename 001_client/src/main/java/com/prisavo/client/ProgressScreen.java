package com.prisavo.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

/**
 * Downloads the world of a slot: the world config's source is fetched into a temporary file
 * through a ProgressOutputStream, whose byte count goes into this screen's OwnedTimestamps
 * (lastTick = bytes so far, lastUpdate = the whole size); once all bytes are in,
 * DownloadProgressListener unpacks the world into the saves. The callback hears true once the
 * world is unpacked, false when the download is cancelled or fails.
 */
public final class ProgressScreen extends BaseScreen {
    private final WorldConfig config;
    private final String worldName;
    private final BooleanConsumer callback;
    private final OwnedTimestamps progress = new OwnedTimestamps(this);
    // A world download copies no resource pack, so there is no pack file.
    private final ArchiveDownloader downloader = new ArchiveDownloader(null);
    private boolean started;
    private boolean reported;

    /**
     * The opening screen is not kept: the callback decides where to go afterwards.
     */
    public ProgressScreen(Screen2 parent, WorldConfig config, String worldName, BooleanConsumer callback) {
        super(TextNode.fromString(worldName));
        this.config = config;
        this.worldName = worldName;
        this.callback = callback;
    }

    @Override
    public void initGui() {
        super.initGui();
        addButton(new ButtonWidget(width / 2 - 100, height - 42, 200, 20, ComponentFactory.CANCEL, button -> {
            this.downloader.cancelled = true;
            this.report(false);
        }));
        if (!this.started) {
            this.started = true;
            Thread thread = new Thread(this::download, "World download");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void download() {
        File file = null;
        try {
            file = File.createTempFile("world", ".tar.gz");
            URLConnection connection = new URL(this.config.source).openConnection();
            this.progress.lastUpdate = connection.getContentLengthLong();
            DownloadProgressListener listener = new DownloadProgressListener(this.downloader, this.worldName, file, this.minecraft.getLevelStorage(), this.progress);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new ProgressOutputStream(new FileOutputStream(file), listener)) {
                IOUtils.copy(in, out);
            }
            // The last write has run the listener, which unpacked the world (and deleted the file).
            if (this.downloader.stopped && !this.downloader.failed) {
                this.report(true);
            } else if (!this.downloader.cancelled) {
                this.report(false);
            }
        } catch (IOException e) {
            ArchiveDownloader.logger.error("World download failed", e);
            this.downloader.failed = true;
            if (file != null) {
                file.delete();
            }
            if (!this.downloader.cancelled) {
                this.report(false);
            }
        }
    }

    private synchronized void report(boolean done) {
        if (!this.reported) {
            this.reported = true;
            this.minecraft.execute(() -> this.callback.accept(done));
        }
    }

    @Override
    public void drawScreen(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        this.drawCenteredText(poseStack, this.font, this.getTitle(), width / 2, 20, COLOR_WHITE);
        long total = this.progress.lastUpdate;
        String amount = total > 0 ? (this.progress.lastTick * 100 / total) + "%" : this.progress.lastTick / 1024 + " KiB";
        this.drawCenteredText(poseStack, this.font, TextNode.fromString(amount), width / 2, height / 2, COLOR_WHITE);
        super.drawScreen(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void stop() {
        // Leaving the screen stops the download; the listeners read cancelled.
        this.downloader.cancelled = true;
        super.stop();
    }
}
