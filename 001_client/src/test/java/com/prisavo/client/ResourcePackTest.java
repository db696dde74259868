package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcePackTest {
    private static final Map<String, String> FILES = Map.of(
            "pack.mcmeta", "{}",
            "assets/ns/textures/a.png", "A",
            "assets/ns/textures/b.txt", "B",
            "assets/ns/textures/sub/c.png", "C",
            "assets/Upper/textures/d.png", "D");

    @TempDir
    Path dir;

    // FilePackFinder opens a folder as FileResourcePack and a .zip as ZipResourcePack; both must
    // serve the same pack alike.
    private static void servesThePack(AbstractResourcePack pack) throws IOException {
        assertEquals(Set.of("ns"), pack.listNamespaces(PackCategory.CLIENT_RESOURCES));
        Set<Object> pngs = new HashSet<>(pack.getResources(PackCategory.CLIENT_RESOURCES, "ns", "textures", 1, name -> ((String) name).endsWith(".png")));
        assertEquals(Set.of(new ResourceLocation("ns", "textures/a.png"), new ResourceLocation("ns", "textures/sub/c.png")), pngs);
        try (InputStream in = pack.openResource(PackCategory.CLIENT_RESOURCES, new ResourceLocation("ns", "textures/b.txt"))) {
            assertEquals("B", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertFalse(pack.hasResource(PackCategory.SERVER_DATA, new ResourceLocation("ns", "textures/a.png")));
        assertThrows(IOException.class, () -> pack.openResource(PackCategory.CLIENT_RESOURCES, new ResourceLocation("ns", "missing.png")));
        pack.close();
    }

    @Test
    void folderPack() throws IOException {
        for (Map.Entry<String, String> file : FILES.entrySet()) {
            Path path = dir.resolve(file.getKey());
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
        }
        servesThePack(new FileResourcePack(dir.toFile()));
    }

    @Test
    void zipPack() throws IOException {
        File zip = dir.resolve("pack.zip").toFile();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            for (Map.Entry<String, String> file : FILES.entrySet()) {
                out.putNextEntry(new ZipEntry(file.getKey()));
                out.write(file.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        servesThePack(new ZipResourcePack(zip));
    }

    private static String read(ReadableResource resource) throws IOException {
        try (InputStream in = resource.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The resource manager layers packs: a later pack's file wins, readAll yields every pack's
    // copy in load order, and a namespace no pack has fails as a missing file.
    @Test
    void packsLayerInTheManager() throws IOException {
        MultiPackResourceManager manager = new MultiPackResourceManager(PackCategory.CLIENT_RESOURCES);
        for (String name : List.of("base", "override")) {
            Path path = dir.resolve(name).resolve("assets/ns/texts/a.txt");
            Files.createDirectories(path.getParent());
            Files.writeString(path, name);
            manager.addPack(new FileResourcePack(dir.resolve(name).toFile()));
        }
        ResourceLocation a = new ResourceLocation("ns", "texts/a.txt");
        assertEquals("override", read(manager.load(a)));
        List<?> all = manager.readAll(a);
        assertEquals("base", read((ReadableResource) all.get(0)));
        assertEquals("override", read((ReadableResource) all.get(1)));
        assertTrue(manager.contains3(a));
        assertFalse(manager.contains3(new ResourceLocation("other", "texts/a.txt")));
        assertThrows(FileNotFoundException.class, () -> manager.load(new ResourceLocation("other", "texts/a.txt")));
        manager.close();
    }

    // A pack whose font list names a missing width file must not drop the fonts of later packs.
    @Test
    void aBrokenFontListKeepsTheFontsOfLaterPacks() throws IOException {
        ResourceLocation list = new ResourceLocation(FontManager.FONTS_FILE);
        MultiPackResourceManager manager = new MultiPackResourceManager(PackCategory.CLIENT_RESOURCES);
        for (String name : List.of("broken", "good")) {
            Path root = dir.resolve(name).resolve("assets");
            Path fonts = root.resolve(list.getNamespace()).resolve(list.getPath());
            Files.createDirectories(fonts.getParent());
            Files.writeString(fonts, "{\"ns:" + name + "\": [{\"type\": \"unicode\", \"sizes\": \"ns:" + name + ".bin\", \"template\": \"ns:" + name + "_%s.png\"}]}");
            if (name.equals("good")) {
                Files.createDirectories(root.resolve("ns"));
                Files.write(root.resolve("ns/good.bin"), new byte[65536]);
            }
            manager.addPack(new FileResourcePack(dir.resolve(name).toFile()));
        }
        Map<?, ?> fonts = (Map<?, ?>) new FontReloadListener(null).loadResource(manager, null);
        assertEquals(1, ((List<?>) fonts.get(new ResourceLocation("ns", "good"))).size());
        manager.close();
    }
}
