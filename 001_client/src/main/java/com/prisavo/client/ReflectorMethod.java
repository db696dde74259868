/*
 * Looks up one method by name, and optionally by parameter types, on the class reported by its
 * ReflectedClass owner, resolving it lazily at most once. The constructor registers each instance
 * with ReflectorRegistry. update, hasMethod, exists and getReturnType all go through
 * resolveMethod, which caches either the found Method or a failure. The invoke and call helpers
 * hand this object and their arguments to ClientEnv, which performs the call. The single-argument
 * forms take one target, and the Varargs forms take an argument array.
 */
package com.prisavo.client;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ReflectorMethod implements Resolvable {
    private String methodName;
    private Method method;
    private Class[] parameterTypes;
    /**
     * Set before any lookup is attempted, so a failed or ambiguous lookup is never repeated; once
     * it is true, method alone decides the outcome.
     */
    private boolean resolved;
    private ReflectedClass owner = null;

    public float invokeFloat(Object target) {
        return ClientEnv.invokeFloat(this, target);
    }

    public int invokeInt(Object target) {
        return ClientEnv.invokeInt(this, target);
    }

    public void invokeVoid(Object... args) {
        ClientEnv.invokeVoid(this, args);
    }

    public boolean invokeBooleanVarargs(Object... args) {
        return ClientEnv.invokeBoolean(this, args);
    }

    public double invokeDouble(Object target) {
        return ClientEnv.invokeDouble(this, target);
    }

    public Object call(Object... args) {
        return ClientEnv.invokeObject(this, args);
    }

    /**
     * Same as invokeVoid; the level renderer's hooks are called by this name.
     */
    public void callVoid(Object... args) {
        this.invokeVoid(args);
    }

    /**
     * Same as hasMethod: whether the hook resolved.
     */
    public boolean exists() {
        return this.hasMethod();
    }

    /**
     * The first call triggers resolution; after that, the answer comes only from the cached
     * method.
     */
    public boolean hasMethod() {
        if (this.resolved) {
            if (this.method != null) {
                return true;
            }

            return false;
        } else if (this.resolveMethod() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null parameterTypes means matching by name alone, which then requires the name to be unique
     * among the declared methods.
     */
    public ReflectorMethod(ReflectedClass owner, String methodName, Class[] parameterTypes) {
        this.methodName = null;
        this.parameterTypes = null;
        this.resolved = false;
        this.method = null;
        this.owner = owner;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        ReflectorRegistry.register(this);
    }

    public Class getReturnType() {
        Method resolvedMethod;
        if ((resolvedMethod = this.resolveMethod()) == null) {
            return null;
        } else {
            return resolvedMethod.getReturnType();
        }
    }

    public ReflectorMethod(ReflectedClass owner, String methodName) {
        this(owner, methodName, (Class[])null);
    }

    /**
     * Returns only methods that cls itself declares, not inherited ones, in whatever order
     * getDeclaredMethods gives.
     */
    public static Method[] getDeclaredMethodsByName(Class cls, String name) {
        List matches = new ArrayList();
        Method[] declaredMethods = cls.getDeclaredMethods();

        for(int i = 0; i < declaredMethods.length; ++i) {
            Method candidate;
            if ((candidate = declaredMethods[i]).getName().equals(name)) {
                matches.add(candidate);
            }
        }

        return (Method[])matches.toArray(new Method[matches.size()]);
    }

    public boolean invokeBoolean(Object target) {
        return ClientEnv.invokeBoolean(this, target);
    }

    public Object invokeObject(Object target) {
        return ClientEnv.invokeObject(this, target);
    }

    public int invokeIntVarargs(Object... args) {
        return ClientEnv.invokeInt(this, args);
    }

    public String invokeString(Object target) {
        return ClientEnv.invokeString(this, target);
    }

    /**
     * Returns the first declared method whose name matches and whose parameters
     * ClientEnv.parametersMatch accepts, or null. With several acceptable overloads, the winner
     * depends on getDeclaredMethods order.
     */
    public static Method findMethod(Class cls, String name, Class[] paramTypes) {
        Method[] declaredMethods = cls.getDeclaredMethods();

        for(int i = 0; i < declaredMethods.length; ++i) {
            Method candidate;
            if ((candidate = declaredMethods[i]).getName().equals(name) && ClientEnv.parametersMatch(paramTypes, candidate.getParameterTypes())) {
                return candidate;
            }
        }

        return null;
    }

    public Object invokeObjectVarargs(Object... args) {
        return ClientEnv.invokeObject(this, args);
    }

    /**
     * Marks the lookup as finished with no method, so hasMethod then reports false and
     * resolveMethod returns null without searching.
     */
    public void reset() {
        this.resolved = true;
        this.method = null;
    }

    public String invokeStringVarargs(Object... args) {
        return ClientEnv.invokeString(this, args);
    }

    @Override
    public void update() {
        this.resolveMethod();
    }

    public Method resolveMethod() {
        if (this.resolved) {
            return this.method;
        } else {
            this.resolved = true;
            Class targetClass;
            // A missing target class leaves resolved true and method null, so later calls return
            // null without retrying.
            if ((targetClass = this.owner.getTargetClass()) == null) {
                return null;
            } else {
                try {
                    if (this.parameterTypes == null) {
                        Method[] candidates;
                        if ((candidates = getDeclaredMethodsByName(targetClass, this.methodName)).length <= 0) {
                            ReflectorLog.warn("(Reflector) Method not present: " + targetClass.getName() + "." + this.methodName);
                            return null;
                        }

                        // An ambiguous name counts as a failure instead of choosing one overload;
                        // giving parameter types avoids this.
                        if (candidates.length > 1) {
                            ReflectorLog.error("(Reflector) More than one method found: " + targetClass.getName() + "." + this.methodName);

                            for(int i = 0; i < candidates.length; ++i) {
                                ReflectorLog.error("(Reflector)  - " + candidates[i]);
                            }

                            return null;
                        }

                        this.method = candidates[0];
                    } else {
                        this.method = findMethod(targetClass, this.methodName, this.parameterTypes);
                    }

                    if (this.method == null) {
                        ReflectorLog.warn("(Reflector) Method not present: " + targetClass.getName() + "." + this.methodName);
                        return null;
                    } else {
                        // Lets non-public methods be invoked through ClientEnv.
                        this.method.setAccessible(true);
                        return this.method;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    public float invokeFloatVarargs(Object... args) {
        return ClientEnv.invokeFloat(this, args);
    }

    public double invokeDoubleVarargs(Object... args) {
        return ClientEnv.invokeDouble(this, args);
    }

}
