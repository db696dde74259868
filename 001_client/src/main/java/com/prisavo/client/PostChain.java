package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A post-processing chain read from its definition (LevelRenderer: shaders/post/entity_outline.json
 * and shaders/post/transparency.json). The definition names its render targets ("targets") and its
 * passes ("passes", each copying "from" one target "to" another), a plain format of this project,
 * as no definition ships; "main" is the client's main render target. A definition that is missing
 * or broken fails the constructor, and LevelRenderer then runs without the effect.
 * The shader programs a pass would run belong to the shader pipeline, which is not rebuilt here
 * (plain stand-in for that part): a pass copies its input target into its output target.
 */
public final class PostChain implements PostEffectChain {
    private static final String MAIN_TARGET = "main";

    private final Framebuffer mainTarget;
    private final Map<String, Framebuffer> targets = new LinkedHashMap<>();
    private final List<RenderTarget> ownTargets = new ArrayList<>();
    private final List<Framebuffer[]> passes = new ArrayList<>();

    public PostChain(GameRenderer renderer, ResourceIndex resources, Framebuffer mainTarget, ResourceLocation location) throws IOException, JsonSyntaxException {
        this.mainTarget = mainTarget;
        try {
            this.load(resources, location);
        } catch (IOException | RuntimeException e) {
            this.close();
            throw e;
        }
    }

    /** The chain over the client's main render target; the textures are the ones passes may read. */
    public PostChain(GameRenderer renderer, ResourceIndex resources, TextureManager textures, ResourceLocation location) throws IOException, JsonSyntaxException {
        this(renderer, resources, Minecraft.getInstance().getMainRenderTarget(), location);
    }

    private void load(ResourceIndex resources, ResourceLocation location) throws IOException, JsonSyntaxException {
        String text;
        try (ReadableResource resource = resources.getResource(location)) {
            text = resource.readString();
        }
        JsonElement root = JsonParser.parseString(text);
        if (!root.isJsonObject()) {
            throw new JsonSyntaxException("Post chain " + location + " is not an object");
        }
        JsonObject definition = root.getAsJsonObject();
        this.targets.put(MAIN_TARGET, this.mainTarget);
        JsonArray targetList = definition.has("targets") ? definition.getAsJsonArray("targets") : new JsonArray();
        for (JsonElement element : targetList) {
            // A target is a bare name, or an object with its name.
            String name = element.isJsonObject() ? element.getAsJsonObject().get("name").getAsString() : element.getAsString();
            RenderTarget target = new RenderTarget(this.mainTarget.width, this.mainTarget.height);
            this.ownTargets.add(target);
            this.targets.put(name, target);
        }
        JsonArray passList = definition.has("passes") ? definition.getAsJsonArray("passes") : new JsonArray();
        for (JsonElement element : passList) {
            JsonObject pass = element.getAsJsonObject();
            Framebuffer in = this.findTarget(pass.get("from").getAsString());
            Framebuffer out = this.findTarget(pass.get("to").getAsString());
            if (in == null || out == null) {
                throw new JsonSyntaxException("Post chain " + location + " names an unknown target");
            }
            this.passes.add(new Framebuffer[] {in, out});
        }
    }

    /** The named target, or null when the chain has none of that name. */
    public Framebuffer findTarget(String name) {
        return this.targets.get(name);
    }

    public Framebuffer getTarget(String name) {
        return this.findTarget(name);
    }

    /** The chain's own targets follow the window size; the main target is sized by the client. */
    @Override
    public void resize(int width, int height) {
        for (RenderTarget target : this.ownTargets) {
            target.resize(width, height, false);
        }
    }

    /** Runs the passes in their order. */
    @Override
    public void process(float partialTicks) {
        for (Framebuffer[] pass : this.passes) {
            if (pass[0] != pass[1]) {
                pass[1].blitFrom(pass[0]);
            }
        }
    }

    @Override
    public void close() {
        for (RenderTarget target : this.ownTargets) {
            target.destroy();
        }
        this.ownTargets.clear();
        this.targets.clear();
        this.passes.clear();
    }
}
