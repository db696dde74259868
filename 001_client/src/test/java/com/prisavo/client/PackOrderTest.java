package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackOrderTest {
    @TempDir
    Path folder;

    private static List<String> ids(List<?> packs) {
        return packs.stream().map(pack -> ((ResourcePackEntry) pack).getId()).collect(Collectors.toList());
    }

    private static AbstractEntry entry(OrderedItems packs, boolean selected, String id) {
        return (AbstractEntry) (selected ? packs.streamOrdered() : packs.streamRemaining()).filter(entry -> ((AbstractEntry) entry).getStack().getString().equals(id)).findFirst().get();
    }

    // The client's repository: the built-in pack and the folder's packs (a folder with a
    // pack.mcmeta); the selection moves between the page's lists and is kept lowest first.
    @Test
    void folderPacksAreOfferedAndTheSelectionMovesAndKeepsItsOrder() throws Exception {
        for (String name : List.of("a", "b", "notes")) {
            Files.createDirectories(this.folder.resolve(name));
        }
        for (String name : List.of("a", "b")) {
            Files.writeString(this.folder.resolve(name).resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":1,\"description\":\"" + name + "\"}}");
        }
        VanillaPackSource builtIn = new VanillaPackSource();
        PackRepository repository = new PackRepository(PackCategory.CLIENT_RESOURCES, (PackFinder) (adder, factory) -> builtIn.dispatch(adder, factory), new FilePackFinder(this.folder.toFile(), PackSource.LOCAL));
        repository.reload();
        assertEquals(List.of("file/a", "file/b", "vanilla"), new ArrayList<>(repository.getAvailableIds()));
        repository.setSelected(List.of("file/gone", "vanilla"));
        assertEquals(List.of("vanilla"), new ArrayList<>(repository.getSelectedIds()));

        List<Object> changed = new ArrayList<>();
        OrderedItems packs = new OrderedItems(() -> {}, pack -> null, repository, changed::add);
        entry(packs, false, "a").select();
        entry(packs, false, "b").select();
        // The page lists the selection with the pack used first on top.
        assertEquals(List.of("file/b", "file/a", "vanilla"), ids(packs.ordered));
        AbstractEntry b = entry(packs, true, "b");
        assertFalse(b.canMoveUp());
        b.moveDown();
        assertEquals(List.of("file/a", "file/b", "vanilla"), ids(packs.ordered));
        assertFalse(((AbstractEntry) packs.streamOrdered().reduce((first, second) -> second).get()).canMoveDown());
        entry(packs, true, "a").open();
        assertEquals(List.of("file/a"), ids(packs.remaining));
        packs.commit();
        assertEquals(List.of("vanilla", "file/b"), new ArrayList<>(repository.getSelectedIds()));
        assertEquals(List.of(repository), changed);
    }

    // A language comes with the pack that offers it: once that pack is deselected, a reload no
    // longer lists it and falls back to the default.
    @Test
    void aDeselectedPacksLanguageIsNoLongerListed() throws Exception {
        Files.createDirectories(this.folder.resolve("lang"));
        Files.writeString(this.folder.resolve("lang").resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":1,\"description\":\"lang\"},\"language\":{\"xx_yy\":{\"name\":\"Test\",\"region\":\"Here\"}}}");
        PackRepository repository = new PackRepository(PackCategory.CLIENT_RESOURCES, new FilePackFinder(this.folder.toFile(), PackSource.LOCAL));
        repository.reload();
        repository.setSelected(List.of("file/lang"));
        LanguageManager languages = new LanguageManager("xx_yy");
        languages.reload(repository, "xx_yy");
        assertEquals("xx_yy", languages.getCurrentCode());
        repository.setSelected(List.of());
        languages.reload(repository, "xx_yy");
        assertEquals(null, languages.getLanguage("xx_yy"));
        assertEquals(Language.DEFAULT_LANGUAGE, languages.getCurrentCode());
    }

    // A built-in pack keeps its side of the stack: a pack put on the bottom goes above the built-in
    // ones there, and no pack moves past a built-in one.
    @Test
    void builtInPacksKeepTheirSide() {
        ResourcePackEntry base = new ResourcePackEntry("base", false, () -> null, new PlainTextComponent("base"), new PlainTextComponent(""), PackSource.BUILT_IN, StackSide.BOTTOM, true, PackSource.BUILT_IN);
        ResourcePackEntry top = new ResourcePackEntry("top", false, () -> null, new PlainTextComponent("top"), new PlainTextComponent(""), PackSource.BUILT_IN, StackSide.TOP, true, PackSource.BUILT_IN);
        ResourcePackEntry user = new ResourcePackEntry("user", false, () -> null, new PlainTextComponent("user"), new PlainTextComponent(""), PackSource.LOCAL, StackSide.TOP, false, PackSource.LOCAL);
        List<ResourcePackEntry> stack = new ArrayList<>(List.of(base, top));
        assertEquals(1, StackSide.BOTTOM.insertItem(stack, user, Function.identity(), false));
        assertEquals(List.of("base", "user", "top"), ids(stack));
        stack.remove(user);
        assertEquals(1, StackSide.TOP.insertItem(stack, user, Function.identity(), false));
        assertEquals(List.of("base", "user", "top"), ids(stack));
    }
}
