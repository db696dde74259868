/*
 * Creates an OpenGL texture for a 1D, 2D, 3D or rectangle target and uploads its first pixels, all
 * in the constructor. The constructor generates an id, binds it, flushes deferred tasks, uploads
 * the buffer at level 0, sets the wrap and filter parameters, and finally unbinds. After that the
 * object only reports its target, id and stored size, and bind() selects it again for later use.
 */
package com.prisavo.client;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public final class GlTexture
implements Texture {
    private TextureTarget glTarget;
    /**
     * Holds the n4 constructor argument, which getSize returns. The uploads themselves always use
     * level 0.
     */
    private int level;
    private int textureId;

    @Override
    public int getTarget() {
        return this.glTarget.getGlValue();
    }

    @Override
    public int getSize() {
        return this.level;
    }

    @Override
    public int getId() {
        return this.textureId;
    }

    @Override
    public void bind() {
        GL11.glBindTexture(this.getTarget(), this.textureId);
    }

    public GlTexture(TextureTarget textureTarget, TextureFormat textureFormat, int n, int n2, int n3, PixelFormat pixelFormat, PixelType pixelType, ByteBuffer byteBuffer, int n4, boolean bl, boolean bl2) {
        int n7;
        boolean bl3 = bl;
        this.glTarget = textureTarget;
        this.level = n4;
        // The new name is bound so that the upload and parameter calls below apply to it.
        // getTarget works here because glTarget was assigned just above.
        this.textureId = GL11.glGenTextures();
        GL11.glBindTexture(this.getTarget(), this.textureId);
        // Deferred tasks are flushed while this texture is bound and before any data is uploaded.
        RenderStateManager.flushDeferredTasks();
        // wrap: clamp to edge or repeat; filter: linear or nearest
        int n8 = bl2 ? 33071 : 10497;
        n7 = bl3 ? 9729 : 9728;
        // The case decides which upload call runs and how many axes receive the wrap value: one
        // for 1D, two for 2D, three for 3D. Width n is used by all cases, height n2 by all but 1D,
        // and depth n3 only by 3D.
        switch (textureTarget) {
            case TEXTURE_1D: {
                GL11.glTexImage1D(3552, 0, textureFormat.getGlValue(), n, 0, pixelFormat.getGlValue(), pixelType.getGlValue(), byteBuffer);
                GL11.glTexParameteri(3552, 10242, n8);
                GL11.glTexParameteri(3552, 10240, n7);
                GL11.glTexParameteri(3552, 10241, n7);
                break;
            }
            case TEXTURE_2D: {
                GL11.glTexImage2D(3553, 0, textureFormat.getGlValue(), n, n2, 0, pixelFormat.getGlValue(), pixelType.getGlValue(), byteBuffer);
                GL11.glTexParameteri(3553, 10242, n8);
                GL11.glTexParameteri(3553, 10243, n8);
                GL11.glTexParameteri(3553, 10240, n7);
                GL11.glTexParameteri(3553, 10241, n7);
                break;
            }
            case TEXTURE_3D: {
                GL20.glTexImage3D(32879, 0, textureFormat.getGlValue(), n, n2, n3, 0, pixelFormat.getGlValue(), pixelType.getGlValue(), byteBuffer);
                GL11.glTexParameteri(32879, 10242, n8);
                GL11.glTexParameteri(32879, 10243, n8);
                GL11.glTexParameteri(32879, 32882, n8);
                GL11.glTexParameteri(32879, 10240, n7);
                GL11.glTexParameteri(32879, 10241, n7);
                break;
            }
            // Rectangle textures ignore bl2 and always get 33071 on both axes, the value that bl2
            // = true would give. As the last case, it needs no break.
            case TEXTURE_RECTANGLE: {
                GL11.glTexImage2D(34037, 0, textureFormat.getGlValue(), n, n2, 0, pixelFormat.getGlValue(), pixelType.getGlValue(), byteBuffer);
                GL11.glTexParameteri(34037, 10242, 33071);
                GL11.glTexParameteri(34037, 10243, 33071);
                GL11.glTexParameteri(34037, 10240, n7);
                GL11.glTexParameteri(34037, 10241, n7);
            }
        }
        // Binding 0 leaves no texture bound on this target when construction ends, so callers must
        // call bind() before using it.
        GL11.glBindTexture(this.getTarget(), 0);
    }
}
