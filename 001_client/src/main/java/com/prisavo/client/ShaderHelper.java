/*
 * Static helpers that create, use, link and delete shader programs through GlStateCache, each
 * first checking that it runs on the render thread. createShaderProgram turns a non-positive id
 * into an IOException. compileShader updates the program, links it and logs warnings with the
 * program's info log when the link status is 0. deleteShaderProgram deletes both parts before the
 * program itself.
 */
package com.prisavo.client;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ShaderHelper
{
    private static final Logger LOGGER = LogManager.getLogger();
    
    public static int createShaderProgram() throws IOException
    {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        int i = GlStateCache.createProgram();
        // A returned id of 0 means creation failed, so the id is never handed to callers.
        if (i <= 0) throw new IOException("Could not create shader program (returned program ID " + i + ")");
        else return i;
    }
    
    public static void deleteShaderProgram(Indexed program)
    {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        program.getFirstPart().delete();
        program.getSecondPart().delete();
        // The program is deleted by its index only after both of its parts have been deleted.
        GlStateCache.deleteProgram(program.getIndex());
    }
    
    public static void useProgram(int id)
    {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        GlStateCache.useProgram(id);
    }
    
    public static void compileShader(Indexed shaderProgram)
    {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        shaderProgram.update();
        GlStateCache.linkProgram(shaderProgram.getIndex());
        // 35714 is GL_LINK_STATUS
        if (GlStateCache.getProgrami(shaderProgram.getIndex(), 35714) == 0)
        {
            LOGGER.warn(ProximityTracker.decodeString(""), shaderProgram.getSecondPart().getName(), shaderProgram.getFirstPart().getName());
            LOGGER.warn(GlStateCache.getProgramInfoLog(shaderProgram.getIndex(), 32768));
        }
    }
}
