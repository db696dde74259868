/*
 * Exposes the reflective Field that backs an implementing object.
 */
package com.prisavo.client;

import java.lang.reflect.Field;

public interface FieldAccessor {
   Field getBackingField();
}
