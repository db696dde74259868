/*
 * Gives subclasses a reflective toString. It walks getClass().getFields(), which returns public
 * fields including inherited ones, skips static fields, and appends each field's name and current
 * value with fixed separator strings. A Gson @SerializedName value is used as the name when
 * present, else the Java field name.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base class whose toString lists its public instance fields by serialized name.
 */
public abstract class FieldDumpBase {

	private static boolean isStaticField(Field field) {
		return Modifier.isStatic(field.getModifiers());
	}

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder(StringDecryptor.decryptString(""));
		Field[] fields = getClass().getFields();

		for(int i = 0, len = fields.length; i < len; i++) {
			final Field field = fields[i];
			if (!isStaticField(field)) {
				try {
					builder.append(getSerializedName(field))
							.append(TextCipher.xorText(""))
							.append(field.get(this))
							.append(StringDecryptor.decryptString(""));
				} catch (IllegalAccessException e) {
					// A field whose value cannot be read is left out, and the loop goes on to the
					// next one.
					continue;
				}
			}
		}
		// Drops the last character appended before '}' closes the text.
		builder.deleteCharAt(builder.length() - 1);

		builder.append('}');
		return builder.toString();
	}

	private static String getSerializedName(Field field) {
		SerializedName annotation = field.getAnnotation(SerializedName.class);

		if(annotation != null) {
			return annotation.value();
		}
		return field.getName();
	}
}
