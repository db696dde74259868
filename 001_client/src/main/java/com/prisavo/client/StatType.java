/*
 * A stat identified by a name built from its type's registry key and its value's key under that
 * type. Equality and hashing use only that name, so the formatter and value are ignored when
 * comparing.
 */
package com.prisavo.client;

import java.util.Objects;

import javax.annotation.Nullable;

public final class StatType extends Stat
{
  private final Object value;
  private final StatFormatter formatter;
  private final StatMap type;
  
  @Override
  public int hashCode() {
    return getName().hashCode();
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StatType)) {
      return false;
    }
    return Objects.equals(getName(), ((StatType) o).getName());
  }
  
  @Override
  public String toString() {
    return "Stat{name=" + getName() + ", formatter=" + formatter + "}";
  }
  
  public String format(int amount) {
    return formatter.format(amount);
  }
  
  public StatType(StatMap type, Object value, StatFormatter formatter) {
    super(createName(type, value));
    this.type = type;
    this.formatter = formatter;
    this.value = value;
  }
  
  public StatMap getType() {
    return type;
  }
  
  public Object getValue() {
    return value;
  }
  
  private static String formatId(@Nullable ResourceLocation id) {
    // Colons become dots, so a type key a:b and a value key c:d produce the name a.b:c.d.
    return id.toString().replace(':', '.');
  }
  
  public static String createName(StatMap type, Object value) {
    return formatId(Registries.STAT_TYPE.getKey(type)) + ":" + formatId(type.getStatType().getKey(value));
  }
}
