/*
 * Receives byte-count events from a ProgressOutputStream and starts extracting the downloaded
 * archive once the count reaches the progress object's lastUpdate threshold. Each event first
 * stores the current count in progress.lastTick. Nothing happens while the count is below
 * lastUpdate, or after the downloader is cancelled or has failed. An IOException during extraction
 * is logged and marks the downloader failed, so later events return early.
 */
package com.prisavo.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

public final class DownloadProgressListener
implements ActionListener {
    private final File target;
    private final String fileName;
    public final ArchiveDownloader downloader;
    private final DownloadListener handler;
    private final OwnedTimestamps progress;

    public DownloadProgressListener(ArchiveDownloader downloader, String downloadFilename, File targetFile, DownloadListener listener, OwnedTimestamps progress) {
        this.downloader = downloader;
        this.fileName = downloadFilename;
        this.target = targetFile;
        this.handler = listener;
        this.progress = progress;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.progress.lastTick = ((ProgressOutputStream)actionEvent.getSource()).getByteCount();
        if (this.progress.lastTick < this.progress.lastUpdate) return;
        if (this.downloader.cancelled) return;
        if (this.downloader.failed) {
            return;
        }
        try {
            // stopped is set before extraction, so it stays true even if extract throws.
            this.downloader.stopped = true;
            this.downloader.extract(this.fileName, this.target, this.handler);
            return;
        }
        catch (IOException e) {
            ArchiveDownloader.logger.error(ScriptedEntryHolder.decryptString(""), e);
            this.downloader.failed = true;
        }
    }
}
