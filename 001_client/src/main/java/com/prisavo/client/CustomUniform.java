/*
 * Binds a named shader uniform, looked up once at construction, to an updater that supplies its
 * value. update pushes the value only while the uniform has a location. If that push throws a
 * RuntimeException, the error is logged and the uniform is marked as missing, so every later
 * update skips it.
 */
package com.prisavo.client;

public final class CustomUniform {
   private UniformType shader;
   private ShaderUniform uniform;
   private Renderable2 updater;
   private String name;

   public CustomUniform(String name, UniformType shader, Renderable2 updater) {
      this.name = name;
      this.shader = shader;
      this.updater = updater;
      this.uniform = shader.findUniform(name);
   }

   public UniformType getShader() {
      return this.shader;
   }

   public void update() {
      if (this.uniform.hasLocation()) {
         try {
            this.shader.updateUniform(this.updater, this.uniform);
         } catch (RuntimeException e) {
            ShaderLog.error("Error updating custom uniform: " + this.uniform.getName());
            ShaderLog.error(e.getClass().getName() + ": " + e.getMessage());
            // Marking the location as missing disables this uniform, so a failing updater is not
            // retried every frame.
            this.uniform.markLocationMissing();
            ShaderLog.error("Custom uniform disabled: " + this.uniform.getName());
         }
      }

   }

   public Renderable2 getUpdater() {
      return this.updater;
   }

   public void setValue(int value) {
      this.uniform.bindProgram(value);
   }

   public ShaderUniform getUniform() {
      return this.uniform;
   }

   public String getName2() {
      return this.name;
   }

   @Override
   public String toString() {
      // Gives the lowercased shader name, a space, and the uniform name.
      return this.shader.name().toLowerCase() + " " + this.name;
   }

   public void reset() {
      this.uniform.reset();
   }
}
