package com.prisavo.client;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

import org.lwjgl.system.Pointer;

public final class TextureDeleter {

    public static void free(Pointer pointer) {
        freeAddress(pointer.address());
    }

    public static void freeAddress(long address) {
        if (free != null) {
            try {
                free.invoke(address);
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }
    }

    private static final @Nullable MethodHandle free = (MethodHandle) RenderThread.supply(() -> {
        try {
            MethodHandles.Lookup lookup = MethodHandles.lookup();

            Class<?> targetClass = Class.forName(ClassNameCipher.decryptString(""));
            Method targetMethod = targetClass.getDeclaredMethod(MemberNameCipher.decrypt(""), long.class);
            targetMethod.setAccessible(true);
            Field instanceField = Class.forName(ClassNameCipher.decryptString("")).getDeclaredField(MemberNameCipher.decrypt(""));
            instanceField.setAccessible(true);

            // The handle is only used when the static field holds an instance of the target class
            if (targetClass.isInstance(instanceField.get(null))) {
                return lookup.unreflect(targetMethod);
            }
        } catch (ClassNotFoundException e) {
            // The target class's name is hidden in the code and no class answers to it: with no
            // instance of the target class there is no handle, as below.
            return null;
        } catch (NoSuchMethodException | NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        return null;
    });
}
