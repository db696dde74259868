package com.prisavo.client;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.annotation.Nullable;

/**
 * The resource pack a server or an online world links to: connect downloads it into the client's
 * folder of server packs, checks it against the SHA-1 the link gives, and puts it on top of the
 * client's packs; disconnect (and reset) takes it off again. One such pack at a time.
 */
public final class LinkedPackDownloader {
    /** Plain folder name under the game directory. */
    private static final String FOLDER = "server-resource-packs";

    private final Minecraft minecraft;
    private final File folder;
    @Nullable
    private volatile FileResourcePack pack;

    public LinkedPackDownloader(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.folder = new File(minecraft.gameDirectory, FOLDER);
    }

    /** The linked pack now in use, or null. */
    @Nullable
    public FileResourcePack getPack() {
        return this.pack;
    }

    /**
     * Downloads the pack at url (unless a file with the same hash is already kept and force is
     * false), checks its SHA-1 against hash when one is given, then, on the game thread, makes it
     * the linked pack and reloads the resources. The future fails when the download or the check
     * fails.
     */
    public CompletableFuture<Void> connect(String url, @Nullable String hash, boolean force) {
        String expected = hash == null ? "" : hash.toLowerCase(Locale.ROOT);
        String name = expected.matches("[0-9a-f]{40}") ? expected : Hashing.sha1().hashString(url, StandardCharsets.UTF_8).toString();
        File file = new File(this.folder, name);
        return CompletableFuture.supplyAsync(() -> {
            try {
                if (force || !file.isFile() || !matches(file, expected)) {
                    download(url, file);
                    if (!matches(file, expected)) {
                        file.delete();
                        throw new IOException("Pack from " + url + " does not match its hash " + expected);
                    }
                }
                return file;
            } catch (IOException e) {
                throw new CompletionException(e);
            }
        }, Util.ioPool()).thenCompose(downloaded -> this.minecraft.submit(() -> {
            this.pack = new FileResourcePack(downloaded);
            this.minecraft.reloadResourcePacks();
            return null;
        }));
    }

    /** Takes the linked pack off, if one is on, and reloads the resources on the game thread. */
    public void disconnect() {
        if (this.pack != null) {
            this.pack = null;
            this.minecraft.execute(this.minecraft::reloadResourcePacks);
        }
    }

    /** As disconnect: the state after a failed connection has no linked pack. */
    public void reset() {
        this.disconnect();
    }

    /** Without an expected hash any file matches. */
    private static boolean matches(File file, String expected) throws IOException {
        return expected.isEmpty() || Files.asByteSource(file).hash(Hashing.sha1()).toString().equals(expected);
    }

    private void download(String url, File file) throws IOException {
        this.folder.mkdirs();
        File part = new File(this.folder, file.getName() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(this.minecraft.getProxy());
        try (InputStream in = connection.getInputStream()) {
            java.nio.file.Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            connection.disconnect();
        }
        java.nio.file.Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
