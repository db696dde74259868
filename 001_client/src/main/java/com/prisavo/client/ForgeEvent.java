package com.prisavo.client;

import java.lang.reflect.Constructor;

import javax.annotation.Nullable;

/**
 * A constructor reached by reflection: the one of the owner class that takes the given parameter
 * types, or its first declared one when none are given. It is looked up once; create calls it.
 */
public final class ForgeEvent {
    private final ReflectedClass owner;
    @Nullable
    private final Class[] parameterTypes;
    private boolean resolved;
    @Nullable
    private Constructor constructor;

    public ForgeEvent(ReflectedClass owner, @Nullable Class[] parameterTypes) {
        this.owner = owner;
        this.parameterTypes = parameterTypes;
    }

    public boolean exists() {
        return this.resolve() != null;
    }

    /**
     * The new instance, or null when the constructor is not there or fails.
     */
    @Nullable
    public Object create(Object... args) {
        Constructor target = this.resolve();
        if (target == null) {
            return null;
        }
        try {
            return target.newInstance(args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            ReflectorLog.error("(Reflector) Construction failed: " + target + ": " + e);
            return null;
        }
    }

    @Nullable
    private Constructor resolve() {
        if (!this.resolved) {
            this.resolved = true;
            Class targetClass = this.owner.getTargetClass();
            if (targetClass != null) {
                try {
                    Constructor[] declared = targetClass.getDeclaredConstructors();
                    this.constructor = this.parameterTypes != null ? targetClass.getDeclaredConstructor(this.parameterTypes)
                            : declared.length > 0 ? declared[0] : null;
                    if (this.constructor != null) {
                        this.constructor.setAccessible(true);
                    }
                } catch (NoSuchMethodException | SecurityException e) {
                    ReflectorLog.logSystem("(Reflector) Constructor not present: " + targetClass.getName());
                }
            }
        }
        return this.constructor;
    }
}
