package com.prisavo.client;

import java.lang.reflect.Field;

public final class ReflectedField implements FieldAccessor {
    private ReflectedClass provider = null;
    private String fieldName = null;


    public ReflectedField( ReflectedClass provider, String fieldName) {
        this.provider = provider;
        this.fieldName = fieldName;
    }


    @Override
    public Field getBackingField() {
        Class targetClass = provider.getTargetClass();
        if (targetClass == null) {
            return null;
        } else {
            try {
                Field can = findField(targetClass, this.fieldName);
                can.setAccessible(true);
                return can;
            } catch (NoSuchFieldException noSuchFieldException) {
                ReflectorLog.logSystem("(Reflector) Field not present: " + targetClass.getName() + "." + this.fieldName);
                return null;
            } catch (SecurityException securityException) {
                securityException.printStackTrace();
                return null;
            } catch (Throwable throwable) {
                ( throwable).printStackTrace();
                return null;
            }
        }
    }


    private Field findField(Class<?> startingPoint, String name) throws NoSuchFieldException {
        Field[] fields = startingPoint.getDeclaredFields();
        for (int i = 0; i != fields.length; ++i) {
            Field field = fields[i];
            if (field.getName().equals(name)) {
                return field;
            }
        }
        if (startingPoint == Object.class) {
            throw new NoSuchFieldException(name);
        } else {
            return this.findField(startingPoint.getSuperclass(), name);
        }
    }
}
