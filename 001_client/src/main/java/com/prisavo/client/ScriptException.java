/*
 * Unchecked exception wrapping a CrashReport. Each call to getMessage reads the report's
 * description, and each call to getCause reads the report's exception.
 */
package com.prisavo.client;

public final class ScriptException extends RuntimeException {
   private final CrashReport detail;

   public ScriptException(CrashReport var1) {
      this.detail = var1;
   }

   public CrashReport getDetail() {
      return this.detail;
   }

   public String getMessage() {
      return this.detail.getDescription();
   }

   public Throwable getCause() {
      return this.detail.getException();
   }
}
