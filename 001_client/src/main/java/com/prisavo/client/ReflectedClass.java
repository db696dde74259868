package com.prisavo.client;

/**
 * A class looked up by name on first use, for optional code that may be missing at run time.
 */
public final class ReflectedClass {
    private final String className;
    private Class targetClass;
    private boolean checked;

    public ReflectedClass(String className) {
        this.className = className;
    }

    public ReflectedClass(Class targetClass) {
        this.className = targetClass.getName();
        this.targetClass = targetClass;
        this.checked = true;
    }

    /**
     * The class, or null when it cannot be loaded; the lookup is made only once.
     */
    public Class getTargetClass() {
        if (!this.checked) {
            this.checked = true;
            try {
                this.targetClass = Class.forName(this.className);
            } catch (ClassNotFoundException | LinkageError e) {
                this.targetClass = null;
            }
        }
        return this.targetClass;
    }

    public boolean isPresent() {
        return this.getTargetClass() != null;
    }
}
