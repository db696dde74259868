package com.prisavo.client;

/**
 * How a vertex buffer's vertices form primitives: the GL primitive that draws them and how many
 * vertices one primitive takes. Quads are drawn as two triangles each (six indices for four
 * vertices); lines and line strips have every vertex written twice by VertexBuilder, so a line is a
 * quad of four vertices as well. The other names are the same modes under the names their callers use.
 */
public enum DrawMode
{
	LINES(4, 2, true),
	LINE_STRIP(5, 2, false),
	TRIANGLE_STRIP(5, 3, false),
	TRIANGLE_FAN(6, 3, false),
	QUADS(4, 4, true);

	// quads
	public static final DrawMode quads = QUADS;
	public static final DrawMode NONE = QUADS;
	public static final DrawMode COLOR = QUADS;
	public static final DrawMode BLOCK = QUADS;
	public static final DrawMode DEFAULT = QUADS;
	public static final DrawMode DEFAULT_FORMAT = QUADS;
	public static final DrawMode PARTICLE = QUADS;
	public static final DrawMode POSITION = QUADS;
	public static final DrawMode POSITION_COLOR_TEX = QUADS;
	public static final DrawMode POSITION_TEX_COLOR = QUADS;
	public static final DrawMode POSITION_TEX_COLOR_NORMAL = QUADS;
	public static final DrawMode BOX_FILL = QUADS;
	public static final DrawMode POSITION_COLOR = QUADS;
	public static final DrawMode fullStateRef = QUADS;
	// lines
	public static final DrawMode DEPTH = LINES;
	public static final DrawMode PRIMARY = LINES;
	public static final DrawMode POSITION_NORMAL = LINES;
	public static final DrawMode SECONDARY = LINE_STRIP;
	public static final DrawMode OVERLAY = LINE_STRIP;
	// triangle strips
	public static final DrawMode BUFFER = TRIANGLE_STRIP;

	/** GL primitive the indices are drawn with. */
	public final int glId;
	public final int mode;
	public final int attachmentId;
	/** Vertices one primitive takes. */
	public final int primitiveLength;
	private final boolean fourToSix;

	DrawMode(int glId, int primitiveLength, boolean fourToSix)
	{
		this.glId = glId;
		this.mode = glId;
		this.attachmentId = glId;
		this.primitiveLength = primitiveLength;
		this.fourToSix = fourToSix;
	}

	/** Indices needed to draw this many vertices. */
	public int indexCount(int vertices)
	{
		return this.fourToSix ? vertices / 4 * 6 : vertices;
	}

	/** Index position of a vertex position, e.g. vertex 8 of a quad buffer starts at index 12. */
	public int resolve(int vertex)
	{
		return this.indexCount(vertex);
	}
}
