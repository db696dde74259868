/*
 * Limits OpenGL error logging for one context over windows that end with each flush call.
 * shouldLog counts every error. After a window with more than 10 errors, the next window logs only
 * its first error and counts the rest as suppressed.
 */
package com.prisavo.client;

public final class GlErrorLogLimiter {
    private boolean suppressing = false;
    private int errorCount = 0;
    private int context;
    private int suppressedCount = 0;
    private boolean justReset = false;

    public GlErrorLogLimiter(int context) {
        this.context = context;
    }

    public void flush() {
        if (this.suppressedCount > 0) {
            ClientState.logError("Suppressed " + this.errorCount + " OpenGL errors: " + this.context);
        }
        this.suppressing = this.errorCount > 10;
        this.errorCount = 0;
        this.suppressedCount = 0;
        this.justReset = true;
    }

    public boolean shouldLog() {
        ++this.errorCount;
        // The first error after a flush always logs; for example, 12 errors then a flush means the
        // next window's first error logs and the rest return false.
        if (this.justReset) {
            this.justReset = false;
            return true;
        }
        if (this.suppressing) {
            ++this.suppressedCount;
        }
        if (this.suppressing) return false;
        return true;
    }
}
