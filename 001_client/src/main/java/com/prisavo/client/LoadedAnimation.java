/*
 * load compiles a shader program on the render thread, wraps it and registers it in the cache's
 * programs under the vertex file name. acquire and delete raise and lower a count that decides
 * when the GL program is released.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;

/**
 * Maintains a reference count on a compiled shader program.
 */
public final class LoadedAnimation extends ShaderProgram {
	private static final ShaderLoader loader = new EmptyNameProvider();

	/**
	 * Starts at 0, not 1, so a freshly loaded program is released by its first delete unless
	 * acquire ran first.
	 */
	private int refCount;

	public static LoadedAnimation load(final ShaderCache resourceCache, final String vmdFileName, InputStream fragmentFilePath, String fragmentFileName) throws IOException {
		RenderStateManager.checkState(RenderStateManager::isRenderThread);

		final int programId = compileShader(resourceCache, vmdFileName, fragmentFilePath, fragmentFileName, loader);
		final LoadedAnimation shader = new LoadedAnimation(resourceCache, programId, vmdFileName);
		resourceCache.getPrograms().put(vmdFileName, shader);

		return shader;
	}

	private LoadedAnimation(ShaderCache resourceCache, int programId, String name) {
		super(resourceCache, programId, name);
	}

	public void acquire(ShaderTarget behavior) {
		RenderStateManager.checkState(RenderStateManager::isRenderThread);
		refCount++;
		this.attachTo(behavior);
	}

	@Override
	public void delete() {
		RenderStateManager.checkState(RenderStateManager::isRenderThread);
		refCount--;

		// Two acquires then two deletes take the count 2, 1, 0, so only the second delete frees
		// the program.
		if (refCount <= 0) {
			super.delete();
		}
	}
}
