/*
 * Downloads the latest version's two files into a per-version folder on a background thread, then
 * records that version in an existing JSON metadata file and can delete older version folders.
 * downloadAsync is the only entry point: it builds an instance for the target folder and runs
 * downloadVersion, updateMetadata and deleteOldVersions in that order, so metadata changes only
 * after both files were written. Because the work runs off the calling thread, progress and
 * failures reach the caller only through the ProgressListener.
 */
package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.FileUtils;

public final class ResourcePackDownloader {
    /**
     * Root folder holding the metadata file and one sub-folder per version, each named by the
     * version's display string.
     */
    private File targetDirectory;

    public static void downloadAsync(final File folder, final VersionManifest versions, final boolean deleteOldVersions, final ProgressListener listener) {
        Thread downloadThread = new Thread(() -> {
            try {
                ResourcePackDownloader resourcePackDownloader = new ResourcePackDownloader(folder);
                resourcePackDownloader.downloadVersion(versions.getLatestVersion(), listener);
                resourcePackDownloader.updateMetadata(versions.getLatestVersion());
                if (deleteOldVersions) {
                    resourcePackDownloader.deleteOldVersions(versions);
                }
            } catch (ErrorException error) {
                // Only ErrorException reaches the listener; any other exception thrown in the
                // thread ends it without a callback.
                listener.onError(error);
            }
        });
        // As a daemon, the thread does not keep the JVM alive on exit.
        downloadThread.setDaemon(true);
        downloadThread.setName(TextLookup.lookup(""));
        downloadThread.start();
    }

    private ResourcePackDownloader(File targetFolder) throws ErrorException {
        if (targetFolder == null) {
            throw new ErrorException(BadIndexException.decodeText(""));
        }
        this.targetDirectory = targetFolder;
    }

    private void deleteOldVersions(VersionManifest versions) throws ErrorException {
        File destination;
        int count = 0;
        int k = 0;
        TypedVersion[] versionTypes = versions.getVersions();
        int i = 0;
        int iMax = versionTypes.length;
        while (i < iMax) {
            TypedVersion version;
            // An entry is deleted only when it is non-null, is not the latest version, comes after
            // the first four positions (count is 4 at the fifth entry) and its folder exists; with
            // six entries, only positions 4 and 5 can be removed.
            if ((version = versionTypes[k]) != null && !version.equals(versions.getLatestVersion()) && count > 3 && (destination = new File(this.targetDirectory, "" + File.separator + version.toDisplayString())).exists()) {
                try {
                    FileUtils.deleteDirectory(destination);
                } catch (IOException e) {
                    // The first failed deletion stops the loop; folders already removed stay
                    // removed.
                    throw new ErrorException(e);
                }
            }
            ++count;
            k = ++i;
        }
    }

    private void downloadVersion(TypedVersion version, ProgressListener progressListener) throws ErrorException {
        if (version == null) {
            throw new ErrorException(BadIndexException.decodeText(""));
        }
        String versionUrl = TextLookup.lookup("");
        // Both URLs are built from the same base and the version's display string, and each file
        // is saved under the final segment of its URL.
        String url554 = String.format(BadIndexException.decodeText(""), versionUrl, version.toDisplayString());
        String url131 = String.format(TextLookup.lookup(""), versionUrl, version.toDisplayString());
        File folder = new File(this.targetDirectory, "" + File.separator + version.toDisplayString());
        this.downloadFiles(new String[]{url554, url131}, folder, progressListener);
    }

    private void downloadFiles(String[] downloads, File targetFolder, ProgressListener progressListener) throws ErrorException {
        if (!targetFolder.exists()) {
            // The mkdirs result is not checked; the isDirectory test below catches both a failed
            // create and an existing plain file.
            targetFolder.mkdirs();
        }
        if (!targetFolder.isDirectory()) {
            throw new ErrorException(BadIndexException.decodeText(""));
        }
        try {
            int read;
            int index = 0;
            String[] urls = downloads;
            int urlCount = urls.length;
            while (index < urlCount) {
                String download = urls[index];
                String targetDownloadName = download;
                // lastIndexOf returns -1 when the character is absent, which makes the whole URL
                // the file name.
                String fileName = download.substring(download.lastIndexOf(47) + 1);
                if (progressListener != null) {
                    progressListener.onMessage(fileName);
                }
                File targetFile = new File(targetFolder, fileName);
                URL url = new URL(targetDownloadName);
                // Only the static cast depends on the prefix test; the connection object is
                // whatever url.openConnection returns for the URL.
                URLConnection connection = download.startsWith(TextLookup.lookup("")) ? (HttpsURLConnection) url.openConnection() : (HttpURLConnection) url.openConnection();
                long sizeTotal = connection.getContentLengthLong();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                byte[] buffer = new byte[1024];
                long total = 0L;
                while ((read = bufferedInputStream.read(buffer, 0, 1024)) > 0) {
                    total += (long)read;
                    // sizeTotal comes from the Content-Length header, so 512 of 2048 bytes read
                    // reports 0.25.
                    float progress = (float)total / (float)sizeTotal;
                    if (progressListener != null) {
                        progressListener.onProgress(fileName, progress);
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
                if (progressListener != null) {
                    progressListener.onFileSaved(fileName, targetFile);
                }
                bufferedOutputStream.flush();
                fileOutputStream.flush();
                bufferedInputStream.close();
                bufferedOutputStream.close();
                fileOutputStream.close();
                ++index;
            }
            if (progressListener != null) {
                // onDone fires once after every URL is saved, not after each file.
                progressListener.onDone();
            }
        } catch (IOException e) {
            throw new ErrorException(e.getCause());
        }
    }

    private void updateMetadata(TypedVersion version) throws ErrorException {
        if (version == null) {
            throw new ErrorException(BadIndexException.decodeText(""));
        }
        File metadataFile = new File(this.targetDirectory, TextLookup.lookup(""));
        // The metadata file must already exist as a regular file; otherwise an ErrorException is
        // thrown and nothing is written.
        if (metadataFile.exists() && metadataFile.isFile()) {
            try {
                String metadataFileString = IoUtils.readFileToString(metadataFile);
                Gson gson = new GsonBuilder().create();
                JsonObject metadataObject = gson.fromJson(metadataFileString, JsonObject.class);
                if (!metadataObject.has(BadIndexException.decodeText(""))) {
                    throw new ErrorException(BadIndexException.decodeText(""));
                }
                JsonObject minecraftObject = metadataObject.getAsJsonObject(TextLookup.lookup(""));
                // When the nested object lacks this member, a new object with two preset string
                // properties is added before the version is written into it.
                if (!minecraftObject.has(BadIndexException.decodeText(""))) {
                    JsonObject profilesObject = new JsonObject();
                    profilesObject.addProperty(TextLookup.lookup(""), BadIndexException.decodeText(""));
                    profilesObject.addProperty(TextLookup.lookup(""), BadIndexException.decodeText(""));
                    minecraftObject.add(TextLookup.lookup(""), profilesObject);
                }
                JsonObject profilesObject = minecraftObject.getAsJsonObject(BadIndexException.decodeText(""));
                profilesObject.addProperty(TextLookup.lookup(""), version.toDisplayString());
                metadataObject.addProperty(BadIndexException.decodeText(""), TextLookup.lookup(""));
                // The whole document is rewritten, and try-with-resources closes the writer even
                // if the write fails.
                try (FileWriter writer = new FileWriter(metadataFile)) {
                    writer.write(gson.toJson(metadataObject));
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new ErrorException(e.getMessage());
            }
        } else {
            throw new ErrorException(TextLookup.lookup(""));
        }
    }
}
