package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads the tags of all registries.
 */
public final class RegistryTagLoader
implements ReloadStep {

	private final RegistryLoader2 registryLoaders;
	private TagContainer loadedTags = TagContainer.EMPTY;
	private static final Logger logger = LogManager.getLogger();

    /**
	 * Constructor.
	 *
	 * @param registryLoaders	The registries to load tags for.
	 */
	public RegistryTagLoader(RegistryLoader2 registryLoaders) {
		this.registryLoaders = registryLoaders;
	}

	/**
	 * @param barrier	The barrier for syncing.
	 * @param resourceManager	The resource manager to load from.
	 * @param prepareProfiler	A Section.
	 * @param applyProfiler	A Section.
	 * @param prepareExecutor	The executor that loads the tags.
	 * @param applyExecutor	The executor that applies the loaded tags.
	 */
	@Override
	public CompletableFuture reloadAsync(
        AsyncWorker barrier,
        ResourceIndex resourceManager,
        ProfilerSection prepareProfiler,
        ProfilerSection applyProfiler,
        Executor prepareExecutor,
        Executor applyExecutor) {
		List<FutureResponder> list = Lists.newArrayList();
		HelperRegistry.forEachHelper(
            (Consumer<ContainerGroup>) (group) -> {
				FutureResponder responder;
				if ((responder = this.createTagTask(
                    resourceManager,
                    prepareExecutor,
                    group
                    )
                ) != null)
					list.add(responder); }
        );
		return CompletableFuture.allOf(list.stream().map(
            (c) -> c.future
            ).toArray(
                (c) -> new CompletableFuture[c]
                )
        ).thenCompose(
            barrier::submit
            ).thenAcceptAsync(
                (c) -> {
					RegistryBuilder hr2 = new RegistryBuilder();
					list.forEach(
                        (a1) -> a1.sendTo(
                            hr2
                        )
                    );
					TagContainer hr;
					Multimap<?, ?> m;
						if (!(m = HelperRegistry.gatherMultimap(
                            hr = hr2.build()
                        )
                    ).isEmpty())
							throw new IllegalStateException(
                                "Missing required tags: " + m.entries().stream().map(
                                    (entry) -> entry.getKey() + ":" + entry.getValue()
                                ).sorted(
                                ).collect(
                                    Collectors.joining(
                                        ","
                                    )
                                )
                            );
					ProviderHolder.applyTags(
                        hr
                    );
					this.loadedTags = hr;
                }, applyExecutor);
	}

	/**
	 * @param resourceManager	The resource manager.
	 * @param executor	The executor that runs the task.
	 * @param group	The container group to create the task for.
	 * @return The task, or null if the group has no registry.
	 */
	@Nullable
	private FutureResponder createTagTask(
        ResourceIndex resourceManager,
        Executor executor,
        ContainerGroup group) {
		Optional
			registry;
		if ((registry = registryLoaders.findRegistry(
				group.getOwner()
				)
			).isPresent())
		{
			Registries loader = (Registries) registry.get();
			TagFileLoader taskloader = new TagFileLoader(
                (Function<ResourceLocation, Optional>) loader::getOptional,
                group.getName()
			);
			CompletableFuture completablefuture = CompletableFuture.supplyAsync(
                () -> taskloader.load(resourceManager),
                executor
			);
			return new FutureResponder(group, completablefuture);
		}
		logger.warn("Can't find registry for {}", group.getOwner());
		return null;
	}

	public TagContainer getLoadedTags() {
		return loadedTags;
	}
}
