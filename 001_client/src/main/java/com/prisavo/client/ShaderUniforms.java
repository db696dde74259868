/*
 * Looks up, once, the location of each named uniform in a linked GL program and keeps them in
 * public int fields for later glUniform calls. The constructor must run with a current GL context
 * on the thread. glGetUniformLocation returns -1 for a name the program does not actively use, or
 * if the program is not linked, so any field may be -1. OpenGL ignores glUniform calls at location
 * -1, which lets a caller set every field without checking which uniforms the shader declares.
 * Nothing here queries again, so a relinked program needs a new instance.
 */
package com.prisavo.client;

import org.lwjgl.opengl.GL20;

public final class ShaderUniforms {
   /**
    * The fields are declared in a different order from the constructor's queries. Each field's
    * name is its uniform name plus the suffix Location; for example, viewWidthLocation holds the
    * location of "viewWidth".
    */
   public int depthtex0Location;
   public int shadowtex1Location;
   public int fogColorLocation;
   public int shadowtex0Location;
   public int gdepthtexLocation;
   public int shadowProjectionInverseLocation;
   public int gbufferModelViewLocation;
   public int rainStrengthLocation;
   public int gaux1Location;
   public int gbufferPreviousProjectionLocation;
   public int gaux2Location;
   public int isEyeInWaterLocation;
   public int moonPositionLocation;
   public int eyeAltitudeLocation;
   public int colortex6Location;
   public int shadowLocation;
   public int frameTimeCounterLocation;
   public int colortex0Location;
   public int previousCameraPositionLocation;
   public int worldTimeLocation;
   public int atlasSizeLocation;
   public int terrainTextureSizeLocation;
   public int centerDepthSmoothLocation;
   public int fogModeLocation;
   public int sunAngleLocation;
   public int colortex5Location;
   public int aspectRatioLocation;
   public int normalsLocation;
   public int sunPositionLocation;
   public int depthtex1Location;
   public int colortex2Location;
   public int heldBlockLightValueLocation;
   public int specularLocation;
   public int nearLocation;
   public int eyeBrightnessLocation;
   public int gbufferModelViewInverseLocation;
   public int cameraPositionLocation;
   public int compositeLocation;
   public int moonPhaseLocation;
   public int textureLocation;
   public int lightmapLocation;
   public int shadowcolor0Location;
   public int skyColorLocation;
   public int colortex7Location;
   public int gdepthLocation;
   public int gcolorLocation;
   public int eyeBrightnessSmoothLocation;
   public int gaux3Location;
   public int gbufferPreviousModelViewLocation;
   public int upPositionLocation;
   public int shadowcolor1Location;
   public int viewportLocation;
   public int heldItemIdLocation;
   public int watershadowLocation;
   public int shadowModelViewInverseLocation;
   public int terrainIconSizeLocation;
   public int colortex3Location;
   public int gnormalLocation;
   public int shadowProjectionLocation;
   public int noisetexLocation;
   public int colortex4Location;
   public int farLocation;
   public int gaux4Location;
   public int shadowModelViewLocation;
   public int hideGUILocation;
   public int shadowcolorLocation;
   public int gbufferProjectionInverseLocation;
   public int shadowAngleLocation;
   public int colortex1Location;
   public int depthtex2Location;
   public int viewWidthLocation;
   public int wetnessLocation;
   public int texLocation;
   public int viewHeightLocation;
   public int gbufferProjectionLocation;

   /**
    * The program argument is a GL program name. The locations belong to that program and are
    * meaningful only while it is the program in use when glUniform is called.
    */
   public ShaderUniforms(int program) {
      // Each call is an independent lookup, so reordering or adding one does not change the
      // others. A new uniform needs both a field and a query here. Otherwise its field stays at
      // Java's default of 0, which can be a valid location for some other uniform.
      this.viewportLocation = GL20.glGetUniformLocation(program, "viewport");
      this.textureLocation = GL20.glGetUniformLocation(program, "texture");
      this.lightmapLocation = GL20.glGetUniformLocation(program, "lightmap");
      this.normalsLocation = GL20.glGetUniformLocation(program, "normals");
      this.specularLocation = GL20.glGetUniformLocation(program, "specular");
      this.shadowLocation = GL20.glGetUniformLocation(program, "shadow");
      this.watershadowLocation = GL20.glGetUniformLocation(program, "watershadow");
      // The numbered shadowtex, depthtex and shadowcolor names are each separate uniforms,
      // alongside the unnumbered shadow and shadowcolor. A program may therefore resolve both a
      // numbered and an unnumbered name to different locations.
      this.shadowtex0Location = GL20.glGetUniformLocation(program, "shadowtex0");
      this.shadowtex1Location = GL20.glGetUniformLocation(program, "shadowtex1");
      this.depthtex0Location = GL20.glGetUniformLocation(program, "depthtex0");
      this.depthtex1Location = GL20.glGetUniformLocation(program, "depthtex1");
      this.shadowcolorLocation = GL20.glGetUniformLocation(program, "shadowcolor");
      this.shadowcolor0Location = GL20.glGetUniformLocation(program, "shadowcolor0");
      this.shadowcolor1Location = GL20.glGetUniformLocation(program, "shadowcolor1");
      this.noisetexLocation = GL20.glGetUniformLocation(program, "noisetex");
      this.gcolorLocation = GL20.glGetUniformLocation(program, "gcolor");
      this.gdepthLocation = GL20.glGetUniformLocation(program, "gdepth");
      this.gnormalLocation = GL20.glGetUniformLocation(program, "gnormal");
      this.compositeLocation = GL20.glGetUniformLocation(program, "composite");
      this.gaux1Location = GL20.glGetUniformLocation(program, "gaux1");
      this.gaux2Location = GL20.glGetUniformLocation(program, "gaux2");
      this.gaux3Location = GL20.glGetUniformLocation(program, "gaux3");
      this.gaux4Location = GL20.glGetUniformLocation(program, "gaux4");
      // colortex0 to colortex7 are eight numbered names, queried one per field. The gcolor,
      // gdepth, gnormal, composite and gaux1 to gaux4 names above are looked up separately, so
      // both naming schemes can have their own locations in one program.
      this.colortex0Location = GL20.glGetUniformLocation(program, "colortex0");
      this.colortex1Location = GL20.glGetUniformLocation(program, "colortex1");
      this.colortex2Location = GL20.glGetUniformLocation(program, "colortex2");
      this.colortex3Location = GL20.glGetUniformLocation(program, "colortex3");
      this.colortex4Location = GL20.glGetUniformLocation(program, "colortex4");
      this.colortex5Location = GL20.glGetUniformLocation(program, "colortex5");
      this.colortex6Location = GL20.glGetUniformLocation(program, "colortex6");
      this.colortex7Location = GL20.glGetUniformLocation(program, "colortex7");
      this.gdepthtexLocation = GL20.glGetUniformLocation(program, "gdepthtex");
      this.depthtex2Location = GL20.glGetUniformLocation(program, "depthtex2");
      // tex is queried as well as texture; each is its own name with its own location.
      this.texLocation = GL20.glGetUniformLocation(program, "tex");
      // From here on the names are not numbered series. The results are still plain int locations
      // whatever type each uniform has in the shader, because glGetUniformLocation does not report
      // types.
      this.heldItemIdLocation = GL20.glGetUniformLocation(program, "heldItemId");
      this.heldBlockLightValueLocation = GL20.glGetUniformLocation(program, "heldBlockLightValue");
      this.fogModeLocation = GL20.glGetUniformLocation(program, "fogMode");
      this.fogColorLocation = GL20.glGetUniformLocation(program, "fogColor");
      this.skyColorLocation = GL20.glGetUniformLocation(program, "skyColor");
      this.worldTimeLocation = GL20.glGetUniformLocation(program, "worldTime");
      this.moonPhaseLocation = GL20.glGetUniformLocation(program, "moonPhase");
      this.frameTimeCounterLocation = GL20.glGetUniformLocation(program, "frameTimeCounter");
      this.sunAngleLocation = GL20.glGetUniformLocation(program, "sunAngle");
      this.shadowAngleLocation = GL20.glGetUniformLocation(program, "shadowAngle");
      this.rainStrengthLocation = GL20.glGetUniformLocation(program, "rainStrength");
      this.aspectRatioLocation = GL20.glGetUniformLocation(program, "aspectRatio");
      this.viewWidthLocation = GL20.glGetUniformLocation(program, "viewWidth");
      this.viewHeightLocation = GL20.glGetUniformLocation(program, "viewHeight");
      this.nearLocation = GL20.glGetUniformLocation(program, "near");
      this.farLocation = GL20.glGetUniformLocation(program, "far");
      this.sunPositionLocation = GL20.glGetUniformLocation(program, "sunPosition");
      this.moonPositionLocation = GL20.glGetUniformLocation(program, "moonPosition");
      this.upPositionLocation = GL20.glGetUniformLocation(program, "upPosition");
      this.previousCameraPositionLocation = GL20.glGetUniformLocation(program, "previousCameraPosition");
      this.cameraPositionLocation = GL20.glGetUniformLocation(program, "cameraPosition");
      // Names with an Inverse counterpart, such as gbufferModelView and gbufferModelViewInverse,
      // are distinct uniforms and get distinct locations. A shader that uses only one of a pair
      // leaves the other field at -1.
      this.gbufferModelViewLocation = GL20.glGetUniformLocation(program, "gbufferModelView");
      this.gbufferModelViewInverseLocation = GL20.glGetUniformLocation(program, "gbufferModelViewInverse");
      this.gbufferPreviousProjectionLocation = GL20.glGetUniformLocation(program, "gbufferPreviousProjection");
      this.gbufferProjectionLocation = GL20.glGetUniformLocation(program, "gbufferProjection");
      this.gbufferProjectionInverseLocation = GL20.glGetUniformLocation(program, "gbufferProjectionInverse");
      this.gbufferPreviousModelViewLocation = GL20.glGetUniformLocation(program, "gbufferPreviousModelView");
      this.shadowProjectionLocation = GL20.glGetUniformLocation(program, "shadowProjection");
      this.shadowProjectionInverseLocation = GL20.glGetUniformLocation(program, "shadowProjectionInverse");
      this.shadowModelViewLocation = GL20.glGetUniformLocation(program, "shadowModelView");
      this.shadowModelViewInverseLocation = GL20.glGetUniformLocation(program, "shadowModelViewInverse");
      this.wetnessLocation = GL20.glGetUniformLocation(program, "wetness");
      this.eyeAltitudeLocation = GL20.glGetUniformLocation(program, "eyeAltitude");
      this.eyeBrightnessLocation = GL20.glGetUniformLocation(program, "eyeBrightness");
      this.eyeBrightnessSmoothLocation = GL20.glGetUniformLocation(program, "eyeBrightnessSmooth");
      this.terrainTextureSizeLocation = GL20.glGetUniformLocation(program, "terrainTextureSize");
      this.terrainIconSizeLocation = GL20.glGetUniformLocation(program, "terrainIconSize");
      // Uniform names are case sensitive in GL, so isEyeInWater and hideGUI must match the
      // shader's spelling exactly, or the lookup returns -1.
      this.isEyeInWaterLocation = GL20.glGetUniformLocation(program, "isEyeInWater");
      this.hideGUILocation = GL20.glGetUniformLocation(program, "hideGUI");
      this.centerDepthSmoothLocation = GL20.glGetUniformLocation(program, "centerDepthSmooth");
      // atlasSize and terrainTextureSize are separate lookups, so a program may declare either,
      // both or neither of them.
      this.atlasSizeLocation = GL20.glGetUniformLocation(program, "atlasSize");
   }
}
