package com.prisavo.client;

/**
 * How a vertex buffer's vertices form primitives: the GL primitive that draws them and how many
 * vertices one primitive takes. Quads are drawn as two triangles each (six indices for four
 * vertices); lines and line strips have every vertex written twice by VertexBuilder, so a line is a
 * quad of four vertices as well. The other names are the same modes under the names their callers use.
 */
public enum Attachment
{
	LINES(4, 2, true),
	LINE_STRIP(5, 2, false),
	TRIANGLE_STRIP(5, 3, false),
	TRIANGLE_FAN(6, 3, false),
	QUADS(4, 4, true);

	// quads
	public static final Attachment quads = QUADS;
	public static final Attachment NONE = QUADS;
	public static final Attachment COLOR = QUADS;
	public static final Attachment BLOCK = QUADS;
	public static final Attachment DEFAULT = QUADS;
	public static final Attachment DEFAULT_FORMAT = QUADS;
	public static final Attachment PARTICLE = QUADS;
	public static final Attachment POSITION = QUADS;
	public static final Attachment POSITION_COLOR_TEX = QUADS;
	public static final Attachment POSITION_TEX_COLOR = QUADS;
	public static final Attachment POSITION_TEX_COLOR_NORMAL = QUADS;
	public static final Attachment BOX_FILL = QUADS;
	public static final Attachment POSITION_COLOR = QUADS;
	public static final Attachment fullStateRef = QUADS;
	// lines
	public static final Attachment DEPTH = LINES;
	public static final Attachment PRIMARY = LINES;
	public static final Attachment POSITION_NORMAL = LINES;
	public static final Attachment SECONDARY = LINE_STRIP;
	public static final Attachment OVERLAY = LINE_STRIP;
	// triangle strips
	public static final Attachment BUFFER = TRIANGLE_STRIP;

	/** GL primitive the indices are drawn with. */
	public final int glId;
	public final int mode;
	public final int attachmentId;
	/** Vertices one primitive takes. */
	public final int primitiveLength;
	private final boolean fourToSix;

	Attachment(int glId, int primitiveLength, boolean fourToSix)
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
