package com.prisavo.client;

/**
 * The float members of a model part that an animation expression can read and write: its
 * rotation point, rotation angles and scale on each axis.
 */
public enum ValueStore {
    // The code names no member in an expression; each takes a plain short name.
    TX("tx"),
    TY("ty"),
    TZ("tz"),
    RX("rx"),
    RY("ry"),
    RZ("rz"),
    SX("sx"),
    SY("sy"),
    SZ("sz");

    private static final ValueStore[] VALUES = values();
    private final String name;

    ValueStore(String name) {
        this.name = name;
    }

    /**
     * The member with this name, or null for a name that is none.
     */
    public static ValueStore parse(String name) {
        for (ValueStore member : VALUES) {
            if (member.name.equals(name)) {
                return member;
            }
        }
        return null;
    }

    public float getFloat(PartModel part) {
        switch (this) {
            case TX: return part.rotationPointX;
            case TY: return part.rotationPointY;
            case TZ: return part.rotationPointZ;
            case RX: return part.rotateAngleX;
            case RY: return part.rotateAngleY;
            case RZ: return part.rotateAngleZ;
            case SX: return part.scaleX;
            case SY: return part.scaleY;
            default: return part.scaleZ;
        }
    }

    public void setFloat(PartModel part, float value) {
        switch (this) {
            case TX: part.rotationPointX = value; break;
            case TY: part.rotationPointY = value; break;
            case TZ: part.rotationPointZ = value; break;
            case RX: part.rotateAngleX = value; break;
            case RY: part.rotateAngleY = value; break;
            case RZ: part.rotateAngleZ = value; break;
            case SX: part.scaleX = value; break;
            case SY: part.scaleY = value; break;
            default: part.scaleZ = value; break;
        }
    }
}
