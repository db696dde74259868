/*
 * Holds the client's shared rendering state in static fields (matrices, fog values, shader color,
 * light directions, texture slots, line width, day phase and current shader) and forwards most
 * GL-style calls to GlStateCache after a checkState guard. Setters that may be called from any
 * thread test isRenderThread. On the registered render thread they write the field at once; on any
 * other thread they add a RenderCall to deferredTasks. flushDeferredTasks drains that queue in
 * submission order and is called by endFrame and endRecording. setRenderThread must run before any
 * getter guarded by isRenderThread can pass, and setOwnerThread may then register one further
 * thread. Getters return the stored matrices and arrays themselves, so a caller's edits reach the
 * shared state.
 */
package com.prisavo.client;

import com.google.common.collect.Queues;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallbackI;

import static org.lwjgl.opengl.GL11.GL_MAX_TEXTURE_SIZE;
import static org.lwjgl.opengl.GL11.GL_PROXY_TEXTURE_2D;
import static org.lwjgl.opengl.GL11.GL_RGBA;
import static org.lwjgl.opengl.GL11.GL_TEXTURE_WIDTH;
import static org.lwjgl.opengl.GL11.GL_UNSIGNED_BYTE;

/**
 * Keeps most of the core rendering state.
 */
@NonnullDefault
public final class RenderStateManager
{
	/**
	 * Shared logger; getMaxTextureSize writes to it only on its fallback path.
	 */
	public static final Logger logger = LogManager.getLogger();
	/**
	 * Smallest size the proxy-texture probe tries, and the floor for the fallback result in
	 * getMaxTextureSize.
	 */
	private static final int MIN_TEXTURE_SIZE = 1024;
	private static final BufferPool renderContext = new BufferPool();
	/**
	 * FIFO of RenderCall objects that runOnRenderThread fills from any thread and
	 * flushDeferredTasks drains; each entry is cast to RenderCall when polled, so an entry of
	 * another type would throw at flush time.
	 */
	private static final ConcurrentLinkedQueue deferredTasks = Queues.newConcurrentLinkedQueue();
	/**
	 * RGBA fog color, written in place by setFogColorInternal and handed out as the live array by
	 * getFogColor.
	 */
	private static final float[] fogColor = new float[] {0,0,0,0};
	/**
	 * Two slots that stay null until storeShaderLightDirections runs; uploadShaderLightDirections
	 * passes the entries on as they are.
	 */
	private static final Vector3f[] shaderLightDirections = new Vector3f[2];
	private static final float[] shaderColor = new float[] {1,1,1,1};
	/**
	 * One texture id per slot, 0 to 11; setters ignore indices outside that range and
	 * getTextureBinding returns 0 for them.
	 */
	private static final int[] textureIds = new int[12];
	/**
	 * Emits each offset once, so index n refers to vertex n.
	 */
	private static final ElementBuffer sequentialIndexer = new ElementBuffer(1, 1, IntConsumer::accept);
	/**
	 * For each group of four vertices starting at offset, emits six indices that form two
	 * triangles sharing the offset to offset+2 edge; offset 4 gives 4,5,6,6,7,4.
	 */
	private static final ElementBuffer quadIndexer =
			new ElementBuffer(4, 6, (consumer, offset) -> {consumer.accept(offset);consumer.accept(offset+1);consumer.accept(offset+2);consumer.accept(offset+2);consumer.accept(offset+3);consumer.accept(offset);});
	/**
	 * Same four-vertex groups with the order 0,1,2,3,2,1 relative to offset; offset 4 gives
	 * 4,5,6,7,6,5.
	 */
	private static final ElementBuffer lineIndexer =
			new ElementBuffer(4, 6, (consumer, offset) -> {consumer.accept(offset);consumer.accept(offset+1);consumer.accept(offset+2);consumer.accept(offset+3);consumer.accept(offset+2);consumer.accept(offset+1);});

	/**
	 * Source of the pose that updateProjection and applyModelViewMatrix copy from its top entry.
	 */
	private static PoseStack matrixStack = new PoseStack();
	private static Matrix4 modelViewMatrix = new Matrix4();
	/**
	 * Written by saveModelView and read back by restoreSavedModelView.
	 */
	private static Matrix4 savedModelView = new Matrix4();
	private static Matrix4 textureMatrix = new Matrix4();
	private static Matrix4 projectionMatrix = new Matrix4();
	private static float dayPhase;
	private static float fogStart;
	private static float lineWidth = 1;
	private static float fogEnd = 1;
	/**
	 * -1 means not yet probed; getMaxTextureSize replaces it on its first call and returns the
	 * cached value afterwards.
	 */
	private static int maxTextureSize = -1;
	/**
	 * Double.MIN_VALUE is the smallest positive double, so the first limitFrameRate call waits
	 * until roughly 1/rate seconds of GLFW time have passed.
	 */
	private static double lastFrameTime = Double.MIN_VALUE;
	private static boolean flushing;
	/**
	 * Set by beginRecording and cleared by endRecording; while set, isRecordingOrMain is true on
	 * every thread.
	 */
	private static boolean deferring;
	/**
	 * When false, getFogStart and getFogEnd return Float.MAX_VALUE instead of the stored values.
	 */
	private static boolean enabled = true;
	/**
	 * Last flag accepted by setClearColorEnabled; while true, applyShaderColor also passes each
	 * color to DebugLabels.
	 */
	private static boolean clearColorSet;
	/**
	 * Changed through setFogAllowed; when false, getFogEnd returns Float.MAX_VALUE.
	 */
	private static boolean fogAllowed = true;

	/**
	 * Null until setRenderThread runs; while null, isRenderThread is false on every thread, so the
	 * routing setters queue their writes.
	 */
	@Nullable
	private static Thread renderThread;
	/**
	 * Set at most once, by setOwnerThread; setRenderThread refuses to run on this thread.
	 */
	@Nullable
	private static Thread replayThread;

	/**
	 * Null until setCurrentShader stores a value, so getShader may return null.
	 */
	@Nullable
	private static AttributeBinder currentShader;

	/**
	 * Puts all four matrices into identity state before any method can read them.
	 */
	static
	{
		modelViewMatrix.setIdentity();
		savedModelView.setIdentity();
		projectionMatrix.setIdentity();
		textureMatrix.setIdentity();
	}

	/**
	 * Only raises the flag; writes still go through deferredTasks until endRecording flushes them.
	 */
	public static void beginRecording()
	{
		deferring = true;
	}

	public static void clearStencil()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.clearStencilBuffer();
	}

	/**
	 * Makes the same GlStateCache call as disableTexture and changes no viewport values.
	 */
	public static void resetViewport()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableTextureUnit();
	}

	public static void clearBuffers()
	{
		checkState(RenderStateManager::isFrameValid);
		// Makes the same GlStateCache call as enableTexture.
		GlStateCache.enableTextureUnit();
	}

	/**
	 * Guarded by isDeferring rather than isFrameValid; the two ints go to
	 * GlStateCache.pixelStorei.
	 */
	public static void setPolygonOffset(int pname, int param)
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.pixelStorei(pname, param);
	}

	public static void setStencilOp(int face, int mode)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setPolygonMode(face, mode);
	}

	/**
	 * The four ints go to applyBlendFuncSeparate, the call setBlendFuncSeparate makes with the
	 * factors' glValue fields.
	 */
	public static void setViewportRect(int x, int y, int width, int height)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.applyBlendFuncSeparate(x, y, width, height);
	}

	/**
	 * Writes id 0 into slot 1 through setTextureBinding, so a caller off the render thread queues
	 * the write; turnOffLightmap does the same without the guard.
	 */
	public static void initTextureBinding()
	{
		checkState(RenderStateManager::isFrameValid);
		setTextureBinding(1, 0);
	}

	public static void setFogColor(float r, float g, float b, float a)
	{
		checkState(RenderStateManager::isFrameValid);
		setFogColorInternal(r, g, b, a);
	}

	public static void setBufferRange(int sfail, int dpfail, int dppass)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setStencilOp(sfail, dpfail, dppass);
	}

	public static void drawArrays(int mode, int first, int count)
	{
		checkState(RenderStateManager::isFrameValid);
		// The extra 0L argument is passed to drawElements unchanged.
		GlStateCache.drawElements(mode, first, count, 0L);
	}

	public static void setDepthWrite(boolean flag)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setDepthMask(flag);
	}

	public static void setDepthFunc(int func)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setDepthFunc(func);
	}

	/**
	 * Returns the stored matrix itself; in-place edits by the caller change the model-view state
	 * directly.
	 */
	public static Matrix4 getModelView()
	{
		checkState(RenderStateManager::isRenderThread);
		return modelViewMatrix;
	}

	public static void setEnabled(boolean flag)
	{
		enabled = flag;
		// Also passes the flag to DebugLabels when ClientState's loaded check is true.
		if (ClientState.isOptiFineLoaded()) DebugLabels.setEnabled(flag);
	}

	public static void setModelView(Matrix4 matrix)
	{
		// Stores the object returned by copy() at call time rather than the argument; off the
		// render thread the store waits for the next flush.
		matrix = matrix.copy();
		if (!isRenderThread())
		{
			final Matrix4 copied = matrix;
			runOnRenderThread(() -> modelViewMatrix = copied);
		}
		else modelViewMatrix = matrix;
	}

	public static void setClearColorSafe(float r, float g, float b, float a)
	{
		// Writes shaderColor, applied at once on the render thread or at the next flush elsewhere.
		if (!isRenderThread()) runOnRenderThread(() -> applyShaderColor(r, g, b, a));
		else applyShaderColor(r, g, b, a);
	}

	public static void setTextureState(BlendState state)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setLogicOp(state.logicOp);
	}

	public static void backupModelView()
	{
		// Saves by reference; see saveModelView for the aliasing this creates.
		if (!isRenderThread()) runOnRenderThread(RenderStateManager::saveModelView);
		else saveModelView();
	}

	public static void loadMatrixTransposed(int index, boolean transpose, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniformMatrix2fv(index, transpose, buffer);
	}

	public static void setTextureMatrix(Matrix4 matrix)
	{
		// Same routing as setModelView, applied to the texture matrix.
		matrix = matrix.copy();
		if (!isRenderThread())
		{
			final Matrix4 copied = matrix;
			runOnRenderThread(() -> textureMatrix = copied);
		}
		else textureMatrix = matrix;
	}

	private static void applyShaderColor(float r, float g, float b, float a)
	{
		// Writes the components in place, so an array already returned by getShaderColor shows the
		// new values.
		RenderStateManager.shaderColor[0] = r;
		RenderStateManager.shaderColor[1] = g;
		RenderStateManager.shaderColor[2] = b;
		RenderStateManager.shaderColor[3] = a;
		if (clearColorSet) DebugLabels.setColor(r, g, b, a);
	}

	public static void resetDepthState()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.flushBlendBlock();
	}

	public static BufferPool getRenderContext()
	{
		// Throws IllegalStateException on any other thread, including every thread before
		// setRenderThread runs.
		checkState(RenderStateManager::isRenderThread);
		return renderContext;
	}

	public static void setScissor(int x, int y, int width, int height)
	{
		checkState(RenderStateManager::isDeferring);
		// Turns the scissor test on before sizing it, so one call both enables and places the
		// rectangle.
		GlStateCache.enableScissorTest();
		GlStateCache.setScissor(x, y, width, height);
	}

	public static LongSupplier getTimeSupplier()
	{
		RenderStateManager.checkState(RenderStateManager::isInitialized);
		return RenderThread.initGlfwTimer();
	}

	public static String getRendererString()
	{
		RenderStateManager.checkState(RenderStateManager::isInitialized);
		return RenderThread.getGlInfo();
	}

	public static void restoreModelView()
	{
		if (!isRenderThread()) runOnRenderThread(RenderStateManager::restoreSavedModelView);
		else restoreSavedModelView();
	}

	private static void restoreSavedModelView()
	{
		// Assigns the reference, so both fields name one object until one of them is reassigned.
		RenderStateManager.modelViewMatrix = savedModelView;
	}

	private static void saveModelView()
	{
		// After this, in-place edits such as the setIdentity calls in initRenderer reach both
		// fields until one is reassigned.
		RenderStateManager.savedModelView = modelViewMatrix;
	}

	public static void setCurrentShader(Supplier supplier)
	{
		// Off the render thread the supplier itself is queued and get() runs during the flush, so
		// it sees state at flush time; a result that is not an AttributeBinder throws
		// ClassCastException.
		if (!isRenderThread()) runOnRenderThread(() -> currentShader = (AttributeBinder)supplier.get());
		else currentShader = (AttributeBinder)supplier.get();
	}

	public static void disablePolygonOffset()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disablePolygonOffset();
	}

	public static void setColorMask(boolean r, boolean g, boolean b, boolean a)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setColorMask(r, g, b, a);
	}
	public static void loadMatrix(int index, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform4fv(index, buffer);
	}

	public static void updateProjection()
	{
		// The top pose is copied on the caller's thread now, even when the store itself is queued.
		Matrix4 matrix = matrixStack.last().pose().copy();
		if (!isRenderThread())
		{
			runOnRenderThread(() -> projectionMatrix = matrix);
		}
		else projectionMatrix = matrix;
	}

	public static void setDepthBias(float factor, float units)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setPolygonOffset(factor, units);
	}

	public static void setShadeModel(int mode)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setStencilMask(mode);
	}

	public static String getGlVersion()
	{
		RenderStateManager.checkState(RenderStateManager::isFrameValid);
		// Returns a TextLookup string; no GL query is made.
		return TextLookup.lookup("");
	}

	public static void setFogStart(float width)
	{
		checkState(RenderStateManager::isFrameValid);
		storeFogStart(width);
	}

	private static void storeFogStart(float width)
	{
		fogStart = width;
	}

	public static void setTextureBinding(int index, int textureId)
	{
		// The range check happens in storeTextureBinding, at apply time.
		if (!isRenderThread()) runOnRenderThread(() -> storeTextureBinding(index, textureId));
		else storeTextureBinding(index, textureId);
	}

	public static void storeTextureBinding(int index, int textureId)
	{
		// Out-of-range indices are dropped without error; index 12 changes nothing.
		if (index >= 0 && index < textureIds.length) textureIds[index] = textureId;
	}

	public static void loadIntegers(int index, IntBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform4iv(index, buffer);
	}

	public static float getLineWidth()
	{
		checkState(RenderStateManager::isRenderThread);
		return lineWidth;
	}

	public static void setActiveTexture(int unit)
	{
		// Runs with no state guard, unlike most forwarders here.
		GlStateCache.bindTexture(unit);
	}

	public static void uploadShaderLightDirections(AttributeBinder target)
	{
	    checkState(RenderStateManager::isRenderThread);
		// Each direction is bound only when the target has a uniform for it; an unset slot passes
		// null.
		if (target.light0Direction != null) target.light0Direction.bindToUnit(shaderLightDirections[0]);
		if (target.light1Direction != null) target.light1Direction.bindToUnit(shaderLightDirections[1]);
	}

	public static void setLightDirections(Vector3f first, Vector3f second)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setLightDirections(first, second);
	}

	public static int getTextureBinding(int index)
	{
	    checkState(RenderStateManager::isRenderThread);
		// An out-of-range index returns 0, the same value as an unbound slot.
		if (index >= 0 && index < textureIds.length) return textureIds[index];
		return 0;
	}

	public static void uploadMatrix(int index, boolean transpose, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniformMatrix4fv(index, transpose, buffer);
	}

	public static Matrix4 getProjectionMatrix()
	{
		checkState(RenderStateManager::isRenderThread);
		return projectionMatrix;
	}

	public static boolean isInitialized()
	{
		// Always true, so a checkState with this supplier never throws.
		return true;
	}

	public static void readPixels(int x, ByteBuffer buffer, int format)
	{
		// Passes for a recording thread as well as the render thread.
		checkState(RenderStateManager::isRecordingOrMain);
		GlStateCache.getBufferSubData(x, buffer, format);
	}

	public static void texImage2D(int x, int y, int width, int height, int format, int type, ByteBuffer pixels)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.readPixels(x, y, width, height, format, type, pixels);
	}

	public static void resetTextureMatrix()
	{
		// The queued form resets whichever object textureMatrix holds when the flush runs, in
		// place.
		if (!isRenderThread()) runOnRenderThread(() -> textureMatrix.setIdentity());
		else textureMatrix.setIdentity();
	}

	public static boolean isRecordingOrMain()
	{
		return deferring || isRenderThread();
	}

	public static void blendEquation(int mode)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.blendEquation(mode);
	}

	public static float getFogStart()
	{
		// The enabled test comes before the thread guard, so a disabled manager returns
		// Float.MAX_VALUE on any thread without throwing.
		if (!enabled) return Float.MAX_VALUE;
		checkState(RenderStateManager::isRenderThread);
		return fogStart;
	}

	public static void setFogColorRgb(float r, float g, float b)
	{
		// Alpha is fixed at 1.
		setFogColor(r, g, b, 1);
	}

	public static void disableBlend()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableBlend();
	}

	public static float getFogEnd()
	{
		// Either flag off returns Float.MAX_VALUE before the thread guard is reached.
		if (!enabled || !fogAllowed) return Float.MAX_VALUE;
		checkState(RenderStateManager::isRenderThread);
		return fogEnd;
	}

	public static int getMaxTextureSize()
	{
		// Only the first call queries GL; later calls return the cached value without the guard.
		if (maxTextureSize == -1)
		{
			checkState(RenderStateManager::isRecordingOrMain);
			int integer = GlStateCache.getInteger(GL_MAX_TEXTURE_SIZE);
			// Probe proxy textures, halving the size until the driver accepts one
			for (int i = Math.max(32768, integer); i >= MIN_TEXTURE_SIZE;)
			{
				GlStateCache.texImage2D(GL_PROXY_TEXTURE_2D, 0, GL_RGBA, i, i, 0, GL_RGBA, GL_UNSIGNED_BYTE, (IntBuffer)null);
				if (GlStateCache.getTexLevelParameteri(GL_PROXY_TEXTURE_2D, 0, GL_TEXTURE_WIDTH) != 0)
				{
					maxTextureSize = i;
					return maxTextureSize;
				}

				i = i >> 1;
			}

			// Reached only when every probe down to 1024 read zero width; a reported 512 gives
			// 1024.
			maxTextureSize = Math.max(integer, MIN_TEXTURE_SIZE);
			logger.info(TextLookupHelper.lookup(""), maxTextureSize);
		}

		return maxTextureSize;
	}

	private static void setFogColorInternal(float r, float g, float b, float a)
	{
		RenderStateManager.fogColor[0] = r;
		RenderStateManager.fogColor[1] = g;
		RenderStateManager.fogColor[2] = b;
		RenderStateManager.fogColor[3] = a;
	}

	public static void setDefaultBlend()
	{
		// Uses the SOURCE and DEST pair for both color and alpha.
		setBlendFuncSeparate(BlendFactor.SOURCE, BlendTarget.SOURCE, BlendFactor.DEST, BlendTarget.DEST);
	}

	public static void setTransformedLightDirections(Vector3f first, Vector3f second, Matrix4 matrix)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setTransformedLightDirections(first, second, matrix);
	}

	public static void endRecording()
	{
		deferring = false;
		// The flush also runs tasks added by tasks, so the following check throws only if another
		// thread queues work while the flush runs.
		if (!deferredTasks.isEmpty()) flushDeferredTasks();
		if (!deferredTasks.isEmpty()) throw new IllegalStateException(TextLookup.lookup(""));
	}

	public static void setFogEnd(float density)
	{
		checkState(RenderStateManager::isFrameValid);
		storeFogEnd(density);
	}

	public static boolean isDeferring()
	{
		// Because isFrameValid returns true, this is true whatever deferring holds.
		return deferring || isFrameValid();
	}

	private static void storeFogEnd(float density)
	{
		RenderStateManager.fogEnd = density;
	}

	public static void disableScissorTest()
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.disableScissorTest();
	}

	public static float[] getFogColor()
	{
		checkState(RenderStateManager::isRenderThread);
		return fogColor;
	}

	public static boolean isFrameValid()
	{
		// Always true, so guards using this or isDeferring never throw.
		return true;
	}

	public static void queryMatrix(Consumer consumer)
	{
		// The consumer gets the genVertexArray result; off the render thread both the generation
		// and the callback happen during the flush.
		if (!isRenderThread()) runOnRenderThread(() -> consumer.accept(GlStateCache.genVertexArray()));
		else consumer.accept(GlStateCache.genVertexArray());
	}

	public static void setDayTime(long dayTime, float phase)
	{
		// dayTime 30000 with phase 0.5 gives (6000 + 0.5) / 24000, about 0.25; a negative dayTime
		// keeps Java's negative remainder, so -1000 gives about -0.042.
		phase = (dayTime % 24000L + phase) / 24000.0F;
		if (!isRenderThread())
		{
			final float computed = phase;
			runOnRenderThread(() -> dayPhase = computed);
		}
		else dayPhase = phase;
	}

	public static void bindTexture(int unit, ResourceLocation location)
	{
		if (!isRenderThread()) runOnRenderThread(() -> bindTextureInternal(unit, location));
		else bindTextureInternal(unit, location);
	}

	public static void bindTextureInternal(int unit, ResourceLocation location)
	{
		// The location is remapped first; the texture manager is consulted only for an in-range
		// slot, so an out-of-range slot skips the lookup.
		if (ClientState.isTextureRemapEnabled()) location = CompatLayer.remap(location);
		if (unit >= 0 && unit < textureIds.length)
		{
			AbstractTexture texture = Minecraft.getInstance().getTextureManager().getTexture(location);
			textureIds[unit] = texture.getId();
		}
	}

	public static void flushDeferredTasks()
	{
		flushing = true;
		while (!deferredTasks.isEmpty()) ((RenderCall)deferredTasks.poll()).update();
		flushing = false;
	}

	public static void setParameter(int src, int dst)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setBlendFunc(src, dst);
	}

	public static void setDepthRange(float x, float y, float z, float w)
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.setDepthRange(x, y, z, w);
	}

	public static void enableAlpha()
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.enableDepthTest();
	}

	public static void limitFrameRate(int rate)
	{
		// A rate of 60 targets 1/60 s, about 16.7 ms, after the last recorded frame; a rate of 0
		// makes the target infinite and the loop keeps waiting, while a negative rate puts it in
		// the past and skips the wait.
		double targetTime = lastFrameTime + 1.0D / rate;

		double currentTime;
		for (currentTime = GLFW.glfwGetTime(); currentTime < targetTime; currentTime = GLFW.glfwGetTime()) GLFW.glfwWaitEventsTimeout(targetTime - currentTime);
		// Records the time the wait ended, not the target, so a late frame does not shorten the
		// next one.
		lastFrameTime = currentTime;
	}

	public static void setNormalizedLightDirections(Vector3f first, Vector3f second)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setNormalizedLightDirections(first, second);
	}

	public static void disableDepthTest()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableDepthTest();
	}

	public static void enableCapability(int capability)
	{
		checkState(RenderStateManager::isFrameValid);
		// Despite the capability argument, this forwards to GlStateCache.setTextureBinding.
		GlStateCache.setTextureBinding(capability);
	}

	public static void setDrawBuffer(int buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.deleteVertexArrays(buffer);
	}

	public static void enableVertexAttrib(int index)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.deleteBuffers(index);
	}

	public static void setStateFlag(int flag, boolean value)
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.clearBuffers(flag, value);
	}

	public static void disableCullFace()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableCull();
	}

	public static ElementBuffer getIndexer(DrawMode type, int maxElements)
	{
		checkState(RenderStateManager::isRenderThread);
		ElementBuffer indexBuffer;
		// COLOR selects quadIndexer, which first uploads 65536 when render-on-demand is on; DEPTH
		// selects lineIndexer; any other mode uses sequentialIndexer.
		if (type == DrawMode.COLOR)
		{
			indexBuffer = quadIndexer;
			if (ClientState.isRenderOnDemand()) indexBuffer.upload(65536);

		}
		else if (type == DrawMode.DEPTH) indexBuffer = lineIndexer;
		else indexBuffer = sequentialIndexer;

		// Every caller of a given mode gets the same shared buffer after this upload.
		indexBuffer.upload(maxElements);
		return indexBuffer;
	}

	public static boolean isEnabled()
	{
		return enabled;
	}

	public static void drawTriangleStrip(int func, int ref, int mask)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setStencilFunc(func, ref, mask);
	}

	public static void runOnRenderThread(RenderCall update)
	{
		// Has no thread check, so even render-thread callers queue; the task runs at the next
		// flushDeferredTasks.
		deferredTasks.add(update);
	}

	public static void setShaderLightDirections(Vector3f first, Vector3f second)
	{
		checkState(RenderStateManager::isFrameValid);
		storeShaderLightDirections(first, second);
	}

	public static void getIntegers(int index, IntBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform2iv(index, buffer);
	}

	public static void setCullMode(int mode)
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.deleteTexture(mode);
	}

	public static void setScissorRect(int x, int y, int width, int height)
	{
		checkState(RenderStateManager::isDeferring);
		// Same GlStateCache.setViewport call as viewport, but guarded by isDeferring.
		GlStateCache.setViewport(x, y, width, height);
	}

	public static void setIntegerParam(int index, IntBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform1iv(index, buffer);
	}

	public static void clearFrame()
	{
		checkState(RenderStateManager::isFrameValid);
		// Makes the same GlStateCache call as enableColorLogicOp.
		GlStateCache.enableColorLogicOp();
	}

	public static void setAlphaFunc(int func)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setActiveTexture(func);
	}

	public static void setViewport(int x, int y)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform1i(x, y);
	}

	public static void setIntegerArray(int index, IntBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform3iv(index, buffer);
	}

	public static void getIntegerWith(int name, Consumer consumer)
	{
		checkState(RenderStateManager::isFrameValid);
		consumer.accept(GlStateCache.getString(name));
	}

	public static void setIntFromSupplier(Supplier supplier)
	{
		// The supplier's result is unboxed through the int cast, so it must be an Integer; null
		// throws NullPointerException.
		GlStateCache.bindVertexArray((int)supplier.get());
	}

	public static void setBlendFuncSeparate(BlendFactor srcRgb, BlendTarget dstRgb, BlendFactor srcAlpha, BlendTarget dstAlpha)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.applyBlendFuncSeparate(srcRgb.glValue, dstRgb.glValue, srcAlpha.glValue, dstAlpha.glValue);
	}

	public static void queryStateAsync(Consumer consumer)
	{
		// Same routing as queryMatrix, using genBuffer.
		if (!isRenderThread()) runOnRenderThread(() -> consumer.accept(GlStateCache.genBuffer()));
		else consumer.accept(GlStateCache.genBuffer());
	}

	public static void storeShaderLightDirections(Vector3f first, Vector3f second)
	{
		RenderStateManager.shaderLightDirections[0] = first;
		RenderStateManager.shaderLightDirections[1] = second;
	}

	public static void setUniformMatrix(int index, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform2fv(index, buffer);
	}

	public static boolean isRenderThread()
	{
		// False on every thread while renderThread is null.
		if (Thread.currentThread() == renderThread) return true;
		return false;
	}

	public static void setFlag(int mask, boolean value)
	{
		checkState(RenderStateManager::isInitialized);
		RenderThread.detectCpu(mask, value);
	}

	public static void setActiveTextureUnit(int unit)
	{
		setActiveTexture(unit);
	}

	public static void drawIndexed(int target, int size, int usage)
	{
		GlStateCache.bufferDataBytes(target, size, usage);
	}

	public static void setAlphaReference(double reference)
	{
		checkState(RenderStateManager::isDeferring);
		GlStateCache.clearDepth(reference);
	}

	public static PoseStack getMatrixStack()
	{
		return matrixStack;
	}

	public static void clearDepthBuffer()
	{
		checkState(RenderStateManager::isFrameValid);
		// Makes the same GlStateCache call as enableBlend.
		GlStateCache.enableBlend();
	}

	public static void setMatrix(int index, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform3fv(index, buffer);
	}

	public static void setClearColorEnabled(boolean flag)
	{
		// Acts only when ClientState's loaded check is true and the flag changes; turning it on
		// re-sends the stored shader color, and turning it off resets DebugLabels.
		if (ClientState.isOptiFineLoaded() && clearColorSet != flag)
		{
			RenderStateManager.clearColorSet = flag;
			if (flag) DebugLabels.setColor(shaderColor[0], shaderColor[1], shaderColor[2], shaderColor[3]);
			else DebugLabels.reset();
		}
	}

	@Nullable
	public static AttributeBinder getShader()
	{
		checkState(RenderStateManager::isRenderThread);
		return currentShader;
	}

	public static void loadUniform(int index, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniform1fv(index, buffer);
	}

	public static void setRenderThread()
	{
		// Succeeds once; a second call, or a call from the registered replay thread, throws
		// IllegalStateException.
		if (renderThread == null && replayThread != Thread.currentThread()) renderThread = Thread.currentThread();
		else throw new IllegalStateException(TextLookup.lookup(""));
	}

	public static void setLineWidth(float multiplier)
	{
		if (!isRenderThread()) runOnRenderThread(() -> lineWidth = multiplier);
		else lineWidth = multiplier;
	}

	public static void setOwnerThread(boolean flag)
	{
		// Allowed only once, after the render thread is set, when flag differs from being on it
		boolean flag1 = renderThread == Thread.currentThread();
		// The render thread passing false, or any other thread passing true, satisfies the flag
		// test.
		if (replayThread != null || renderThread == null || flag1 == flag) throw new IllegalStateException(TextLookupHelper.lookup(""));
		else replayThread = Thread.currentThread();
	}

	public static String getRendererInfo()
	{
		checkState(RenderStateManager::isInitialized);
		return String.format(TextLookupHelper.lookup(""), RenderThread.getLwjglVersion());
	}

	public static void initRenderer(int x, int y, int width, int height)
	{
		checkState(RenderStateManager::isInitialized);
		GlStateCache.disableTextureUnit();
		GlStateCache.clearDepth(1.0);
		GlStateCache.enableDepthTest();
		GlStateCache.setDepthFunc(515);
		// Resets the matrices in place rather than replacing them, so an alias left by
		// saveModelView stays in place.
		modelViewMatrix.setIdentity();
		savedModelView.setIdentity();
		projectionMatrix.setIdentity();
		textureMatrix.setIdentity();
		GlStateCache.setViewport(x, y, width, height);
	}

	public static void setErrorCallback(GLFWErrorCallbackI callback)
	{
		checkState(RenderStateManager::isInitialized);
		RenderThread.replaceErrorCallback(callback);
	}

	public static void disableLogicOp()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableColorLogicOp();
	}

	public static Matrix4 getTextureMatrix()
	{
		RenderStateManager.checkState(RenderStateManager::isRenderThread);
		return textureMatrix;
	}

	public static float[] getShaderColor()
	{
		checkState(RenderStateManager::isRenderThread);
		return shaderColor;
	}

	public static void endFrame(long window)
	{
		// The queue is flushed before the swap, so writes queued from other threads are in effect
		// for the next frame's getters.
		GLFW.glfwPollEvents();
		flushDeferredTasks();
		BufferPool.getInstance().getBuffer().discard();
		GLFW.glfwSwapBuffers(window);
		GLFW.glfwPollEvents();
	}

	public static int queryInteger(int name)
	{
		return GlStateCache.getBoundTextureAt(name);
	}

	public static float getDayPhase()
	{
		checkState(RenderStateManager::isRenderThread);
		return dayPhase;
	}

	public static void checkState(Supplier stateCheck)
	{
		// A false result throws IllegalStateException; a null result throws NullPointerException
		// while unboxing.
		if (!(boolean)stateCheck.get()) throw new IllegalStateException(TextLookup.lookup(""));
	}

	public static void setBlendFactors(BlendFactor source, BlendTarget target)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setBlendFunc(source.glValue, target.glValue);
	}

	public static void uploadTransposedMatrix(int index, boolean transpose, FloatBuffer buffer)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setUniformMatrix3fv(index, transpose, buffer);
	}

	public static void setIntParam(int index, IntSupplier supplier)
	{
		GlStateCache.bindBuffer(index, supplier.getAsInt());
	}

	public static void setTextureFromSupplier(IntSupplier supplier, int unit)
	{
		checkState(RenderStateManager::isFrameValid);
		// The unit argument is replaced by the supplier's value, which is then stored as the
		// texture id in slot 1.
		unit = supplier.getAsInt();
		setTextureBinding(1, unit);
	}

	public static void setTextureParameters(int mask)
	{
		checkState(RenderStateManager::isFrameValid);
		RenderThread.drawAxes(mask, true, true, true);
	}

	@Deprecated
	public static void runWithFancyFallback(Runnable runnable)
	{
		// Before the client is ready, the runnable runs once with options untouched.
		if (!Minecraft.isReady())
		{
			runnable.run();
			return;
		}

		GameOptions options = Minecraft.getInstance().options;
		GraphicsMode previous = options.graphicsMode;
		// The mode is forced to FANCY only while the runnable runs; with no finally block, an
		// exception leaves it at FANCY.
		options.graphicsMode = GraphicsMode.FANCY;
		runnable.run();
		options.graphicsMode = previous;
	}

	public static void setShader(Supplier supplier)
	{
		setCurrentShader(supplier);
	}

	public static void setShaderTexture(int unit, ResourceLocation location)
	{
		bindTexture(unit, location);
	}

	public static void setShaderColor(float r, float g, float b, float a)
	{
		setClearColorSafe(r, g, b, a);
	}

	public static PoseStack getModelViewStack()
	{
		return matrixStack;
	}

	public static void applyModelViewMatrix()
	{
		// Same as updateProjection, but the copied top pose becomes the model-view matrix.
		Matrix4 matrix = matrixStack.last().pose().copy();
		if (!isRenderThread()) runOnRenderThread(() -> modelViewMatrix = matrix);
		else modelViewMatrix = matrix;
	}

	public static void restoreModelViewSafe()
	{
		restoreModelView();
	}

	public static void setFogAllowed(boolean allowed)
	{
		checkState(RenderStateManager::isFrameValid);
		fogAllowed = allowed;
	}

	public static void turnOffLightmap()
	{
		// Same write as initTextureBinding, without the state guard.
		setTextureBinding(1, 0);
	}

	public static void viewport(int x, int y, int width, int height)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.setViewport(x, y, width, height);
	}

	public static void clear(int mask, boolean checkError)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.clearBuffers(mask, checkError);
	}

	public static void clearColor(float r, float g, float b, float a)
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.clearColor(r, g, b, a);
	}

	public static void depthMask(boolean flag)
	{
		setDepthWrite(flag);
	}

	public static void enableDepthTest()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.enableDepthTest();
	}

	public static void enableBlend()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.enableBlend();
	}

	public static void blendFunc(BlendFactor source, BlendTarget target)
	{
		setBlendFactors(source, target);
	}

	public static void blendFuncSeparate(BlendFactor srcRgb, BlendTarget dstRgb, BlendFactor srcAlpha, BlendTarget dstAlpha)
	{
		setBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
	}

	public static void enableCull()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.enableCull();
	}

	public static void disableCull()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableCull();
	}

	public static void applyCullOff()
	{
		disableCull();
	}

	public static void enablePolygonOffset()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.enablePolygonOffset();
	}

	public static void polygonOffset(float factor, float units)
	{
		setDepthBias(factor, units);
	}

	public static void enableTexture()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.enableTextureUnit();
	}

	public static void disableTexture()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableTextureUnit();
	}

	public static void enableColorLogicOp()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.enableColorLogicOp();
	}

	public static void disableColorLogicOp()
	{
		checkState(RenderStateManager::isFrameValid);
		GlStateCache.disableColorLogicOp();
	}

	public static void logicOp(BlendState state)
	{
		setTextureState(state);
	}
}
