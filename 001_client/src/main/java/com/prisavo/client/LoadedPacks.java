package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The client's resources seen as packs: the built-in pack, which serves what no other pack holds,
 * after it the packs selected in the client's pack repository, in their order, and last the pack
 * a server links to, while one is on.
 */
public final class LoadedPacks {
    private final Minecraft minecraft;

    public LoadedPacks(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The built-in pack of the client's pack source. */
    public DefaultResourcePack getFallback() {
        return this.minecraft.getClientPackSource().getDefaultPack();
    }

    /**
     * The built-in pack first, then each selected pack that is not it; only the built-in pack
     * while no pack repository has been made.
     */
    public List<ResourcePack> getPacks() {
        List<ResourcePack> packs = Lists.newArrayList();
        DefaultResourcePack fallback = this.getFallback();
        packs.add(fallback);
        PackRepository repository = this.minecraft.getPackRepository();
        if (repository != null) {
            for (Object entry : repository.getSelectedPacks()) {
                ResourcePack pack = ((ResourcePackEntry) entry).getResources();
                if (pack != fallback) {
                    packs.add(pack);
                }
            }
        }
        // A pack the server links to goes on top of the others.
        ResourcePack linked = this.minecraft.getConnector().getPack();
        if (linked != null) {
            packs.add(linked);
        }
        return packs;
    }
}
