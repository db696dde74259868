package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;

import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads registry elements through their codecs: from the element files of the data packs into a
 * registry, or back from what a DataEncoder wrote.
 */
public final class DataOps {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String SUFFIX = ".json";
    private final SerializationProvider resources;
    private final DynamicOps ops;

    public DataOps(SerializationProvider resources, DynamicOps ops) {
        this.resources = resources;
        this.ops = ops;
    }

    /**
     * Each element file under the registry's folder is decoded and registered under the id its
     * path gives, at its own raw id when the file names one. The first element that fails ends
     * the load with its error.
     */
    public DataResult<Registry> loadRegistry(Registry registry, ResourceKey registryKey, Codec codec) {
        String folder = registryKey.getLocation().getPath() + "/";
        DataResult<Registry> result = DataResult.success(registry);
        for (Object entry : this.resources.getDependencies(registryKey)) {
            ResourceLocation file = (ResourceLocation) entry;
            String path = file.getPath();
            if (!path.startsWith(folder) || !path.endsWith(SUFFIX)) {
                continue;
            }
            ResourceKey elementKey = ResourceKey.create(registryKey, new ResourceLocation(file.getNamespace(), path.substring(folder.length(), path.length() - SUFFIX.length())));
            Optional decoded = this.resources.decodeWith(this.ops, registryKey, elementKey, codec);
            if (decoded.isPresent()) {
                result = result.flatMap((loaded) -> (DataResult<Registry>) ((DataResult) decoded.get()).map((pair) -> {
                    Pair element = (Pair) pair;
                    registry.registerWithId((OptionalInt) element.getSecond(), elementKey, element.getFirst(), Lifecycle.stable());
                    return registry;
                }));
            }
        }
        return result;
    }

    /**
     * Every element the encoder wrote is read back with its codec and registered in the matching
     * registry of the target at its raw id; an element that doesn't read back is logged and left
     * out.
     */
    public static void encodeAll(JsonOps ops, DataEncoder encoder, RegistryEntries target) {
        for (Map.Entry<ResourceLocation, Map<ResourceKey, DataEncoder.Element>> registry : encoder.elements.entrySet()) {
            RegistryBase writable = target.getWritableRegistry(ResourceKey.create(registry.getKey()));
            for (Map.Entry<ResourceKey, DataEncoder.Element> element : registry.getValue().entrySet()) {
                DataEncoder.Element data = element.getValue();
                DataResult result = data.codec.parse(ops, data.data);
                if (result.error().isPresent()) {
                    LOGGER.error("Error reading registry element {}: {}", element.getKey(), ((DataResult.PartialResult) result.error().get()).message());
                } else {
                    writable.registerAtId(data.id, element.getKey(), result.result().get(), data.lifecycle);
                }
            }
        }
    }
}
