package com.prisavo.client;

/**
 * Wraps another BufferBuilder and forwards to it. Each override here passes its arguments straight
 * to the delegate and returns the delegate's result unchanged, adding no state or checks of its
 * own. Being abstract, it serves as a base whose subclasses override only the calls whose
 * behaviour they change and inherit plain forwarding for the rest.
 */
public abstract class DelegatingWrapper implements BufferBuilder {

	/**
	 * Set only by the constructor, and getDelegate exposes it. A null delegate is accepted there
	 * but makes every forwarded call throw NullPointerException.
	 */
	private BufferBuilder delegate;

	@Override
	public Vector3f computeVertex(final float x, final float y, final float z) {
		return this.delegate.computeVertex(x, y, z);
	}

	@Override
	public BlockRenderType getStorage() {
		return this.delegate.getStorage();
	}

	@Override
	public void setItems(final MotionTracker[] data) {
		this.delegate.setItems(data);
	}

	public BufferBuilder getDelegate() {
		return this.delegate;
	}

	@Override
	public Vector3f transform(final Vector3f vector) {
		return this.delegate.transform(vector);
	}

	@Override
	public void setPosition(final float x, final float y, final float z) {
		this.delegate.setPosition(x, y, z);
	}

	/**
	 * The array comes straight from the delegate; nothing here copies it, so callers see whatever
	 * array the delegate hands out.
	 */
	@Override
	public int[] getRange(final int first, final int second, final int third, final int fourth) {
		return this.delegate.getRange(first, second, third, fourth);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.delegate.setEnabled(enabled);
	}

	/**
	 * There are two setListener overloads, one for AtlasSprite and one for BlockRenderType. Java
	 * picks between them by the argument's static type, and each forwards to the delegate's
	 * matching overload.
	 */
	@Override
	public void setListener(final AtlasSprite listener) {
		this.delegate.setListener(listener);
	}

	@Override
	public boolean isEnabled() {
		return this.delegate.isEnabled();
	}

	@Override
	public RenderBufferManager getState() {
		return this.delegate.getState();
	}

	@Override
	public void setHandler(final BlockRenderType vertexFormat) {
		this.delegate.setHandler(vertexFormat);
	}

	public DelegatingWrapper(final BufferBuilder delegate) {
		this.delegate = delegate;
	}

	@Override
	public float[] getValues(final float first, final float second, final float third, final float fourth) {
		return this.delegate.getValues(first, second, third, fourth);
	}

	@Override
	public void addListener(final AtlasSprite listener) {
		this.delegate.addListener(listener);
	}


	@Override
	public void begin(final DrawMode mode, final ElementFormat format) {
		this.delegate.begin(mode, format);
	}

	@Override
	public CompileContext getOrCreateBuilder(final BlockState state, final BlockPos pos) {
		return this.delegate.getOrCreateBuilder(state, pos);
	}

	@Override
	public BlockRenderType getListener() {
		return this.delegate.getListener();
	}

	@Override
	public void setListener(final BlockRenderType renderType) {
		this.delegate.setListener(renderType);
	}

	@Override
	public RenderBufferManager getVertexFormat() {
		return this.delegate.getVertexFormat();
	}

	@Override
	public void markRecord(final AtlasSprite sprite) {
		this.delegate.markRecord(sprite);
	}

	@Override
	public void addRecord(final AtlasSprite sprite) {
		this.delegate.addRecord(sprite);
	}

	@Override
	public Vector3f transformPoint(final Vector3f point) {
		return this.delegate.transformPoint(point);
	}

	@Override
	public Vector3f transformNormal(final float x, final float y, final float z) {
		return this.delegate.transformNormal(x, y, z);
	}

	@Override
	public void setSamplers(final MotionTracker[] samplers) {
		this.delegate.setSamplers(samplers);
	}

}
