package com.prisavo.client;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.annotation.Nullable;

import org.lwjgl.PointerBuffer;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLCapabilities;

/**
 * Stand-in for the game engine's OpenGL state layer (the host renderer, which is not rebuilt): each
 * call goes straight to the OpenGL function of the same meaning through LWJGL, on the current context.
 * It remembers only what the client reads back: the active texture unit, the texture bound on each
 * unit and the two light directions.
 */
public final class GlStateCache
{
	// The twelve sampler units of a program, then its named samplers (AttributeBinder); GL has at least 32 units.
	private static final int TEXTURE_UNITS = 32;
	private static final int[] boundTextures = new int[TEXTURE_UNITS];
	private static final Vector3f[] lightDirections = new Vector3f[2];
	private static int activeTexture;
	public static boolean vboSupported;

	private GlStateCache()
	{
	}

	public static void initCapabilities(GLCapabilities capabilities)
	{
		vboSupported = capabilities.OpenGL15 || capabilities.GL_ARB_vertex_buffer_object;
	}

	public static int checkError()
	{
		return GL11.glGetError();
	}

	public static String getString(int name)
	{
		return GL11.glGetString(name);
	}

	public static int getInteger(int name)
	{
		return GL11.glGetInteger(name);
	}

	// textures

	public static void setActiveTexture(int unit)
	{
		if (unit != GL13.GL_TEXTURE0 + activeTexture)
		{
			activeTexture = unit - GL13.GL_TEXTURE0;
			GL13.glActiveTexture(unit);
		}
	}

	public static int getActiveTextureUnit()
	{
		return GL13.GL_TEXTURE0 + activeTexture;
	}

	public static void bindTexture(int texture)
	{
		if (texture != boundTextures[activeTexture])
		{
			boundTextures[activeTexture] = texture;
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		}
	}

	public static void setTextureBinding(int texture)
	{
		boundTextures[activeTexture] = texture;
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
	}

	public static int getBoundTextureAt(int unit)
	{
		int index = unit >= GL13.GL_TEXTURE0 ? unit - GL13.GL_TEXTURE0 : unit;
		return index >= 0 && index < TEXTURE_UNITS ? boundTextures[index] : 0;
	}

	public static int genTexture()
	{
		return GL11.glGenTextures();
	}

	public static void genTextures(int[] textures)
	{
		GL11.glGenTextures(textures);
	}

	public static void deleteTexture(int texture)
	{
		GL11.glDeleteTextures(texture);
		for (int i = 0; i < TEXTURE_UNITS; ++i)
		{
			if (boundTextures[i] == texture) boundTextures[i] = -1;
		}
	}

	public static void deleteTextures(int[] textures)
	{
		GL11.glDeleteTextures(textures);
		for (int texture : textures)
		{
			for (int i = 0; i < TEXTURE_UNITS; ++i)
			{
				if (boundTextures[i] == texture) boundTextures[i] = -1;
			}
		}
	}

	public static void enableTextureUnit()
	{
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	public static void disableTextureUnit()
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
	}

	public static void texParameteri(int target, int name, int value)
	{
		GL11.glTexParameteri(target, name, value);
	}

	public static void texParameterf(int target, int name, float value)
	{
		GL11.glTexParameterf(target, name, value);
	}

	public static int getTexLevelParameteri(int target, int level, int name)
	{
		return GL11.glGetTexLevelParameteri(target, level, name);
	}

	public static void texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, @Nullable IntBuffer pixels)
	{
		GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
	}

	public static void texSubImage2D(int target, int level, int offsetX, int offsetY, int width, int height, int format, int type, long pixels)
	{
		GL11.glTexSubImage2D(target, level, offsetX, offsetY, width, height, format, type, pixels);
	}

	public static void drawPixels(int width, int height, int format, int type, long pixels)
	{
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, format, width, height, 0, format, type, pixels);
	}

	public static void getTexImage(int target, int level, int format, int type, long pixels)
	{
		GL11.glGetTexImage(target, level, format, type, pixels);
	}

	public static void pixelStorei(int name, int value)
	{
		GL11.glPixelStorei(name, value);
	}

	public static void readPixels(int x, int y, int width, int height, int format, int type, long pixels)
	{
		GL11.glReadPixels(x, y, width, height, format, type, pixels);
	}

	public static void readPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels)
	{
		GL11.glReadPixels(x, y, width, height, format, type, pixels);
	}

	public static void getBufferSubData(int target, ByteBuffer data, int offset)
	{
		GL15.glGetBufferSubData(target, offset, data);
	}

	// capabilities and fixed state

	public static void enableAlphaTest()
	{
		GL11.glEnable(GL11.GL_ALPHA_TEST);
	}

	public static void disableAlphaTest()
	{
		GL11.glDisable(GL11.GL_ALPHA_TEST);
	}

	public static void enableDepthTest()
	{
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

	public static void disableDepthTest()
	{
		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}

	public static void enableBlend()
	{
		GL11.glEnable(GL11.GL_BLEND);
	}

	public static void disableBlend()
	{
		GL11.glDisable(GL11.GL_BLEND);
	}

	public static void flushBlendBlock()
	{
		GL11.glDisable(GL11.GL_BLEND);
	}

	public static void enableCull()
	{
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	public static void disableCull()
	{
		GL11.glDisable(GL11.GL_CULL_FACE);
	}

	public static void enableScissorTest()
	{
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
	}

	public static void disableScissorTest()
	{
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	public static void enableColorLogicOp()
	{
		GL11.glEnable(GL11.GL_COLOR_LOGIC_OP);
	}

	public static void disableColorLogicOp()
	{
		GL11.glDisable(GL11.GL_COLOR_LOGIC_OP);
	}

	public static void clearStencilBuffer()
	{
		GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
	}

	public static void disablePolygonOffset()
	{
		GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
	}

	public static void enablePolygonOffset()
	{
		GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
	}

	public static void setPolygonOffset(float factor, float units)
	{
		GL11.glPolygonOffset(factor, units);
	}

	public static void setPolygonMode(int face, int mode)
	{
		GL11.glPolygonMode(face, mode);
	}

	public static void setLogicOp(int op)
	{
		GL11.glLogicOp(op);
	}

	public static void setDepthMask(boolean flag)
	{
		GL11.glDepthMask(flag);
	}

	public static void setDepthFunc(int func)
	{
		GL11.glDepthFunc(func);
	}

	public static void setColorMask(boolean red, boolean green, boolean blue, boolean alpha)
	{
		GL11.glColorMask(red, green, blue, alpha);
	}

	public static void setBlendFunc(int source, int destination)
	{
		GL11.glBlendFunc(source, destination);
	}

	public static void applyBlendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha)
	{
		GL14.glBlendFuncSeparate(sourceRgb, destinationRgb, sourceAlpha, destinationAlpha);
	}

	public static void blendEquation(int mode)
	{
		GL14.glBlendEquation(mode);
	}

	public static void setStencilFunc(int func, int ref, int mask)
	{
		GL11.glStencilFunc(func, ref, mask);
	}

	public static void setStencilOp(int stencilFail, int depthFail, int depthPass)
	{
		GL11.glStencilOp(stencilFail, depthFail, depthPass);
	}

	public static void setStencilMask(int mask)
	{
		GL11.glStencilMask(mask);
	}

	public static void setScissor(int x, int y, int width, int height)
	{
		GL11.glScissor(x, y, width, height);
	}

	public static void setViewport(int x, int y, int width, int height)
	{
		GL11.glViewport(x, y, width, height);
	}

	public static void clearColor(float red, float green, float blue, float alpha)
	{
		GL11.glClearColor(red, green, blue, alpha);
	}

	public static void setDepthRange(float red, float green, float blue, float alpha)
	{
		GL11.glClearColor(red, green, blue, alpha);
	}

	public static void clearDepth(double depth)
	{
		GL11.glClearDepth(depth);
	}

	public static void clearBuffers(int mask, boolean checkError)
	{
		GL11.glClear(mask);
		if (checkError) GL11.glGetError();
	}

	// light directions

	public static void setLightDirections(Vector3f first, Vector3f second)
	{
		lightDirections[0] = first.copy();
		lightDirections[1] = second.copy();
	}

	public static void setNormalizedLightDirections(Vector3f first, Vector3f second)
	{
		Vector3f light0 = first.copy();
		Vector3f light1 = second.copy();
		light0.normalize();
		light1.normalize();
		lightDirections[0] = light0;
		lightDirections[1] = light1;
	}

	public static void setTransformedLightDirections(Vector3f first, Vector3f second, Matrix4 matrix)
	{
		Vector4 light0 = new Vector4(first.getX(), first.getY(), first.getZ(), 0.0F);
		Vector4 light1 = new Vector4(second.getX(), second.getY(), second.getZ(), 0.0F);
		light0.transform(matrix);
		light1.transform(matrix);
		setNormalizedLightDirections(new Vector3f(light0), new Vector3f(light1));
	}

	// buffers, vertex arrays and framebuffers

	public static int genBuffer()
	{
		return GL15.glGenBuffers();
	}

	public static void bindBuffer(int target, int buffer)
	{
		GL15.glBindBuffer(target, buffer);
	}

	public static void bufferData(int target, int size, int usage)
	{
		GL15.glBufferData(target, (long)size, usage);
	}

	public static void bufferDataBytes(int target, ByteBuffer data, int usage)
	{
		GL15.glBufferData(target, data, usage);
	}

	public static void bufferDataBytes(int target, long size, int usage)
	{
		GL15.glBufferData(target, size, usage);
	}

	@Nullable
	public static ByteBuffer mapBuffer(int target, int access)
	{
		return GL15.glMapBuffer(target, access);
	}

	public static void unmapBuffer(int target)
	{
		GL15.glUnmapBuffer(target);
	}

	public static void deleteBuffers(int buffer)
	{
		GL15.glDeleteBuffers(buffer);
	}

	public static int genVertexArray()
	{
		return GL30.glGenVertexArrays();
	}

	public static void bindVertexArray(int array)
	{
		GL30.glBindVertexArray(array);
	}

	public static void deleteVertexArrays(int array)
	{
		GL30.glDeleteVertexArrays(array);
	}

	public static void drawElements(int mode, int count, int type, long indices)
	{
		GL11.glDrawElements(mode, count, type, indices);
	}

	public static void multiDrawElements(int mode, IntBuffer counts, int type, PointerBuffer indices)
	{
		GL14.glMultiDrawElements(mode, counts, type, indices);
	}

	public static int genFramebuffer()
	{
		return GL30.glGenFramebuffers();
	}

	public static void bindFramebuffer(int target, int framebuffer)
	{
		GL30.glBindFramebuffer(target, framebuffer);
	}

	public static void deleteFramebuffers(int framebuffer)
	{
		GL30.glDeleteFramebuffers(framebuffer);
	}

	public static int checkFramebufferStatus(int target)
	{
		return GL30.glCheckFramebufferStatus(target);
	}

	public static void framebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level)
	{
		GL30.glFramebufferTexture2D(target, attachment, textureTarget, texture, level);
	}

	public static void blitFramebuffer(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter)
	{
		GL30.glBlitFramebuffer(srcX0, srcY0, srcX1, srcY1, dstX0, dstY0, dstX1, dstY1, mask, filter);
	}

	// shader programs and uniforms

	public static int createProgram()
	{
		return GL20.glCreateProgram();
	}

	public static void linkProgram(int program)
	{
		GL20.glLinkProgram(program);
	}

	public static void useProgram(int program)
	{
		GL20.glUseProgram(program);
	}

	public static void deleteProgram(int program)
	{
		GL20.glDeleteProgram(program);
	}

	public static int getProgrami(int program, int name)
	{
		return GL20.glGetProgrami(program, name);
	}

	public static String getProgramInfoLog(int program, int maxLength)
	{
		return GL20.glGetProgramInfoLog(program, maxLength);
	}

	public static int getUniformLocation(int program, CharSequence name)
	{
		return GL20.glGetUniformLocation(program, name);
	}

	public static int getAttribLocation(int program, CharSequence name)
	{
		return GL20.glGetAttribLocation(program, name);
	}

	public static void bindAttribLocation(int program, int index, CharSequence name)
	{
		GL20.glBindAttribLocation(program, index, name);
	}

	public static void setUniform1i(int location, int value)
	{
		GL20.glUniform1i(location, value);
	}

	public static void setUniform1iv(int location, IntBuffer values)
	{
		GL20.glUniform1iv(location, values);
	}

	public static void setUniform2iv(int location, IntBuffer values)
	{
		GL20.glUniform2iv(location, values);
	}

	public static void setUniform3iv(int location, IntBuffer values)
	{
		GL20.glUniform3iv(location, values);
	}

	public static void setUniform4iv(int location, IntBuffer values)
	{
		GL20.glUniform4iv(location, values);
	}

	public static void setUniform1fv(int location, FloatBuffer values)
	{
		GL20.glUniform1fv(location, values);
	}

	public static void setUniform2fv(int location, FloatBuffer values)
	{
		GL20.glUniform2fv(location, values);
	}

	public static void setUniform3fv(int location, FloatBuffer values)
	{
		GL20.glUniform3fv(location, values);
	}

	public static void setUniform4fv(int location, FloatBuffer values)
	{
		GL20.glUniform4fv(location, values);
	}

	public static void setUniformMatrix2fv(int location, boolean transpose, FloatBuffer values)
	{
		GL20.glUniformMatrix2fv(location, transpose, values);
	}

	public static void setUniformMatrix3fv(int location, boolean transpose, FloatBuffer values)
	{
		GL20.glUniformMatrix3fv(location, transpose, values);
	}

	public static void setUniformMatrix4fv(int location, boolean transpose, FloatBuffer values)
	{
		GL20.glUniformMatrix4fv(location, transpose, values);
	}
}
