/*
 * Finds a field on the class that a ReflectedClass provides, either by name up the superclass
 * chain or by its position among declared fields of one type, and reads or writes it reflectively.
 * getBackingField keeps no result, so the search runs again on every exists, getValue and setValue
 * call. Failures are logged or printed and become null or a no-op instead of being thrown.
 */
package com.prisavo.client;

import java.lang.reflect.Field;

public final class ReflectedField implements FieldAccessor {
    private ReflectedClass provider = null;
    private String fieldName = null;
    private Class fieldType = null;
    /**
     * Only the type-and-index constructor sets fieldType and fieldIndex. Which lookup runs is
     * decided by whether fieldName is null.
     */
    private int fieldIndex = -1;


    public ReflectedField( ReflectedClass provider, String fieldName) {
        this.provider = provider;
        this.fieldName = fieldName;
    }

    /**
     * The field found by its place rather than its name: the index-th field of fieldType that the
     * class itself declares, in declaration order.
     */
    public ReflectedField(ReflectedClass provider, Class fieldType, int index) {
        this.provider = provider;
        this.fieldType = fieldType;
        this.fieldIndex = index;
    }


    public boolean exists() {
        return this.getBackingField() != null;
    }

    /**
     * The field's value on target (null for a static field), or null when the field is not there.
     */
    public Object getValue(Object target) {
        Field field = this.getBackingField();
        // A null returned here cannot be told apart from a field whose value is null.
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            ReflectorLog.logSystem("(Reflector) Field not readable: " + field);
            return null;
        }
    }

    /**
     * Sets the field on target; nothing happens when the field is not there.
     */
    public void setValue(Object target, Object value) {
        Field field = this.getBackingField();
        if (field == null) {
            return;
        }
        try {
            field.set(target, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            ReflectorLog.logSystem("(Reflector) Field not writable: " + field);
        }
    }


    @Override
    public Field getBackingField() {
        Class targetClass = provider.getTargetClass();
        // If the provider resolves no class, the result is null and nothing is logged.
        if (targetClass == null) {
            return null;
        } else {
            try {
                // A null fieldName selects the type-and-index search. setAccessible(true) is
                // applied to the result so that private fields can be read and written.
                Field can = this.fieldName == null ? findFieldOfType(targetClass) : findField(targetClass, this.fieldName);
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


    private Field findFieldOfType(Class<?> owner) throws NoSuchFieldException {
        int seen = 0;
        for (Field field : owner.getDeclaredFields()) {
            // The post-increment compares before counting, so index 0 is the first field of the
            // type. For fields int a, String s, int b with index 1: a compares 0 and counts up to
            // 1, s is skipped without counting, and b compares 1 and is returned. Types must match
            // exactly, so a field of a subtype is not counted.
            if (field.getType() == this.fieldType && seen++ == this.fieldIndex) {
                return field;
            }
        }
        throw new NoSuchFieldException(this.fieldType.getName() + " #" + this.fieldIndex);
    }

    private Field findField(Class<?> startingPoint, String name) throws NoSuchFieldException {
        Field[] fields = startingPoint.getDeclaredFields();
        for (int i = 0; i != fields.length; ++i) {
            Field field = fields[i];
            if (field.getName().equals(name)) {
                return field;
            }
        }
        // Each recursive call climbs one superclass and the search stops at Object, so inherited
        // fields are found, with the nearest declaration first.
        if (startingPoint == Object.class) {
            throw new NoSuchFieldException(name);
        } else {
            return this.findField(startingPoint.getSuperclass(), name);
        }
    }
}
