/*
 * Holds a command function reference that is looked up by id the first time resolve is called,
 * then cached as an Optional. The constructor that takes a function starts already resolved.
 * resolvedFlag makes the lookup happen only once, even when the function is not found or the id is
 * null.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class LazyHolder {
	@Nullable
	private final ResourceLocation source;
	public static final LazyHolder EMPTY;
	private Optional resolved;
	private boolean resolvedFlag;

	public LazyHolder(CommandFunction holder) {
		this.resolved = Optional.empty();
		this.resolvedFlag = true;
		this.source = null;
		this.resolved = Optional.of(holder);
	}

	public LazyHolder(@Nullable ResourceLocation source) {
		this.resolved = Optional.empty();
		this.source = source;
	}

	public Optional resolve(FunctionManager manager) {
		if (!this.resolvedFlag) {
			if (this.source != null) {
				this.resolved = manager.findFunction(this.source);
			}

			this.resolvedFlag = true;
		}

		return this.resolved;
	}

	@Nullable
	public ResourceLocation getSource() {
		// Prefers the resolved function's id and falls back to the stored source, so an unresolved
		// holder still reports its id.
		return (ResourceLocation)this.resolved.map((Function<CommandFunction, ResourceLocation>) (holder) -> {
			return holder.id;
		}).orElse(this.source);
	}

	static {
		// EMPTY has a null source, so resolve marks it resolved and returns an empty Optional
		// without calling the manager.
		EMPTY = new LazyHolder((ResourceLocation)null);
	}
}
