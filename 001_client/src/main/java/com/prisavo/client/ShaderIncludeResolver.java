package com.prisavo.client;

import com.google.common.collect.Sets;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.io.IOUtils;

public final class ShaderIncludeResolver extends AbstractIncludeResolver {
    public final ModelLoader resourceProvider;
    public final String basePath;

    public ShaderIncludeResolver(String pBasePath, ModelLoader pResourceProvider) {
        this.basePath = pBasePath;
        this.resourceProvider = pResourceProvider;
    }

    private final Set<String> importedPaths = Sets.newHashSet();
    @Override
    public String resolveImport(boolean pOnlyRelativePaths, String pPathToResolve) {
        // Relative imports are resolved against basePath; the others against the shared include
        // folder. The path is normalized first, so different spellings of the same file count as
        // one entry.
        String s = FileUtil.normalizePath((pOnlyRelativePaths ? this.basePath : "shaders/include/") + pPathToResolve);
        // Each normalized path is returned at most once per resolver. A repeat import yields null,
        // which also stops cycles.
        if (!this.importedPaths.add(s)) {
            return null;
        } else {
            ResourceLocation resourcelocation = new ResourceLocation(s);

            try {
                ReadableResource resource = this.resourceProvider.load(resourcelocation);

                try {
                    String fetchedValue = IOUtils.toString(resource.openStream(), StandardCharsets.UTF_8);
                    if(resource != null) resource.close();
                    return fetchedValue;
                } catch (Throwable throwable) {
                    if(resource != null) try {resource.close();}catch (Throwable throwable1) {throwable.addSuppressed(throwable1);}
                    throw throwable;
                }
            } catch (IOException ioexception) {
                RenderTarget.LOGGER.error("Could not open GLSL import {}: {}", s, ioexception.getMessage());
                return "#error " + ioexception.getMessage();
            }
        }
    }
}
