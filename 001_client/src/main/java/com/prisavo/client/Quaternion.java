/*
 * Mutable float quaternion with X, Y, Z and W parts. It can be made from components, from an axis
 * and angle, or from Euler angles. multiply, scale, normalize and conjugate change it in place,
 * and it converts back to Euler angles in two different ways. equals and hashCode compare exact
 * component values.
 */
package com.prisavo.client;

public final class Quaternion {
    private float quaternionZ;
    private float quaternionW;
    private float quaternionX;
    private float quaternionY;

    /**
     * Public and mutable, so a mutator called on it changes the identity seen by every user; take
     * copy() first, as the Euler factories do.
     */
    public static final Quaternion IDENTITY = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);

    @Override
    public int hashCode(){

        // Combines X, Y, Z and W in that order with factor 31. floatToIntBits agrees with the
        // Float.compare checks in equals, so 0.0 and -0.0 differ and NaN equals NaN.
        return 31 * (31 * (31 * Float.floatToIntBits(quaternionX) + Float.floatToIntBits(quaternionY)) + Float.floatToIntBits(this.quaternionZ)) + Float.floatToIntBits(quaternionW);
    }
    public Quaternion(Quaternion quaternion){
        quaternionX = quaternion.quaternionX;
        quaternionY = quaternion.quaternionY;
        quaternionZ = quaternion.quaternionZ;
        quaternionW = quaternion.quaternionW;
    }
    public Quaternion(float x, float y, float z, float w){
        quaternionX = x;
        quaternionY = y;
        quaternionZ = z;
        quaternionW = w;
    }
    public void set(float x, float y, float z, float w){
        quaternionX = x;
        quaternionY = y;
        quaternionZ = z;
        quaternionW = w;
    }
    public Quaternion copy(){

        return new Quaternion(this);
    }
    public Vector3f toEulerDegrees(){

        Vector3f eulerRadians = toEulerAngles();

        return new Vector3f(
            (float)Math.toDegrees(eulerRadians.getX()),
            (float)Math.toDegrees(eulerRadians.getY()),
            (float)Math.toDegrees(eulerRadians.getZ())
        );
    }
    /**
     * The axis is used as given, so a non-unit axis yields a non-unit quaternion. Example: axis
     * (0,1,0) at 90 degrees gives W and Y both about 0.7071.
     */
    public Quaternion(Vector3f vectorPart, float angle, boolean degrees){
        if (degrees) angle *= MathUtils.DEG_TO_RAD_F;

        // sinHalf and cosHalf receive the angle already halved here.
        float sinHalfAngle = sinHalf(angle/2.0F);
        quaternionW = cosHalf(angle/2.0F);
        quaternionX = vectorPart.getX() * sinHalfAngle;
        quaternionY = vectorPart.getY() * sinHalfAngle;
        quaternionZ = vectorPart.getZ() * sinHalfAngle;
    }
    public Vector3f toEulerAngles() {
        float sq1 = this.getQuaternionW() * this.getQuaternionW();
        float sq2 = this.getQuaternionX() * this.getQuaternionX();
        float sq3 = this.getQuaternionY() * this.getQuaternionY();
        float sq4 = this.getQuaternionZ() * this.getQuaternionZ();
        float sqTotal = sq1 + sq2 + sq3 + sq4;
        // Dividing by the squared norm, here and inside atan2's ratios, gives a non-unit
        // quaternion the same angles as its normalized form.
        float sinTerm = 2.0F * this.getQuaternionW() * this.getQuaternionX() - 2.0F * this.getQuaternionY() * this.getQuaternionZ();
        float arcSin = (float)Math.asin(sinTerm / sqTotal);

        float q1;
        float q2;
        // near the singularity the remaining rotation is folded into the first angle
        if (Math.abs(sinTerm) > 0.999F * sqTotal) {
            // The branch is taken when the middle angle is within about 2.56 degrees of plus or
            // minus 90, since asin(0.999) is about 87.44 degrees.
            q1 = 2.0F * (float)Math.atan2(this.getQuaternionX(), this.getQuaternionW());
            q2 = arcSin;
            return new Vector3f(q1, q2, 0.0F);
        } else {
            q1 = (float)Math.atan2(2.0F * this.getQuaternionY() * this.getQuaternionZ() + 2.0F * this.getQuaternionX() * this.getQuaternionW(), sq1 - sq2 - sq3 + sq4);
            q2 = arcSin;
            float q3 = (float)Math.atan2(2.0F * this.getQuaternionX() * this.getQuaternionY() + 2.0F * this.getQuaternionW() * this.getQuaternionZ(), sq1 + sq2 - sq3 - sq4);
            // asin lands in the second slot here, while toEulerRadians puts it first.
            return new Vector3f(q1, q2, q3);
        }
    }

    private static float sinHalf(float f){
        return (float)Math.sin(f);
    }
    public Quaternion(float pitch, float yaw, float roll, boolean degrees) {
        if (degrees) {
            pitch *= MathUtils.DEG_TO_RAD_F;
            yaw *= MathUtils.DEG_TO_RAD_F;
            roll *= MathUtils.DEG_TO_RAD_F;
        }

        float sinPitch = sinHalf(0.5F * pitch);
        // Each sine is taken before its variable is overwritten with the cosine; swapping these
        // lines would feed cosines into the sines.
        pitch = cosHalf(0.5F * pitch);
        float sinYaw = sinHalf(0.5F * yaw);
        yaw = cosHalf(0.5F * yaw);
        float sinRoll = sinHalf(0.5F * roll);
        roll = cosHalf(0.5F * roll);

        // These equal the product of the X, then Y, then Z half-angle rotations, the same as
        // fromEulerXyzRadians(pitch, yaw, roll) in radians.
        this.quaternionX = sinPitch * yaw * roll + pitch * sinYaw * sinRoll;
        this.quaternionY = pitch * sinYaw * roll - sinPitch * yaw * sinRoll;
        this.quaternionZ = sinPitch * sinYaw * roll + pitch * yaw * sinRoll;
        this.quaternionW = pitch * yaw * roll - sinPitch * sinYaw * sinRoll;
    }


    public void unsupportedSlerp(Quaternion quaternion, float tickDelta){
        throw new UnsupportedOperationException();
    }
    public float getQuaternionY(){ return this.quaternionY; }

    public float getQuaternionW(){ return this.quaternionW; }

    @Override
    public boolean equals(Object quaternion){
        if (this == quaternion){ return true;}
        if (quaternion==null || getClass()!=quaternion.getClass()){ return false;}

        Quaternion m=(Quaternion) quaternion;

        if (Float.compare(m.quaternionX, this.quaternionX) != 0) { return false; }
        if (Float.compare(m.quaternionY, this.quaternionY) != 0) { return false; }
        if (Float.compare(m.quaternionZ, this.quaternionZ) != 0) { return false; }

        return Float.compare(m.quaternionW, this.quaternionW) == 0;

    }


    public Vector3f toEulerDegreesXyz(){

        // Uses toEulerRadians, while toEulerDegrees uses toEulerAngles; the two order and compute
        // the angles differently.
        Vector3f eulerRadians = this.toEulerRadians();

        return new Vector3f(
            (float)Math.toDegrees(eulerRadians.getX()),
            (float)Math.toDegrees(eulerRadians.getY()),
            (float)Math.toDegrees(eulerRadians.getZ())
        );
    }

    public float getQuaternionZ(){
        return this.quaternionZ;
    }

    public static Quaternion fromEulerZxyDegrees(float x, float y, float z){

        // Factors: a rotation about Y by x, then about X by y, then about Z by z, each multiplied
        // on the right.
        Quaternion quaternion = IDENTITY.copy();

        quaternion.multiply(new Quaternion(0.0F, (float) Math.sin(x / 2.0F), 0.0F, (float) Math.cos(x / 2.0F)));
        quaternion.multiply(new Quaternion((float) Math.sin(y / 2.0F), 0.0F, 0.0F, (float) Math.cos(y / 2.0F)));
        quaternion.multiply(new Quaternion(0.0F, 0.0F, (float) Math.sin(z / 2.0F), (float) Math.cos(z / 2.0F)));

        return quaternion;
    }

    @Override
    public String toString(){
        StringBuilder sb=new StringBuilder();

        // Components are written in W, X, Y, Z order.
        sb.append(CommandStorage.decrypt("")).append(this.getQuaternionW()).append(EntryComparator.decryptString(""));
        sb.append(this.getQuaternionX()).append(CommandStorage.decrypt(""));
        sb.append(this.getQuaternionY()).append(EntryComparator.decryptString(""));
        sb.append(this.getQuaternionZ()).append(CommandStorage.decrypt(""));

        return sb.toString();
    }



    public Vector3f toEulerRadians() {
        float sq1 = this.getQuaternionW() * this.getQuaternionW();
        float sq2 = this.getQuaternionX() * this.getQuaternionX();
        float sq3 = this.getQuaternionY() * this.getQuaternionY();
        float sq4 = this.getQuaternionZ() * this.getQuaternionZ();
        float sqTotal = sq1 + sq2 + sq3 + sq4;
        float sinTerm = 2.0F * this.getQuaternionW() * this.getQuaternionX() - 2.0F * this.getQuaternionY() * this.getQuaternionZ();
        // Example: the identity gives sinTerm 0 and angles (0, 0, 0).
        float arcSin = (float)Math.asin(sinTerm / (sqTotal));
        float q2;
        float q1;
        if (Math.abs(sinTerm) > 0.999F * sqTotal) {
            q1 = arcSin;
            // Near the singularity the second angle becomes 2 times atan2(y, w) and the third is
            // fixed at 0.
            q2 = 2.0F * (float)Math.atan2(this.getQuaternionY(), this.getQuaternionW());
            float q3 = 0.0F;
            return new Vector3f(q1, q2, q3);
        } else {
            q1 = arcSin;
            q2 = (float)Math.atan2(2.0F * this.getQuaternionX() * this.getQuaternionZ() + 2.0F * this.getQuaternionY() * this.getQuaternionW(), sq1 - sq2 - sq3 + sq4);
            float q3 = (float)Math.atan2(2.0F * this.getQuaternionX() * this.getQuaternionY() + 2.0F * this.getQuaternionW() * this.getQuaternionZ(), sq1 - sq2 + sq3 - sq4);
            return new Vector3f(q1, q2, q3);
        }
    }

    private static float cosHalf(float f){ return (float)Math.cos(f); }

    /**
     * Scaling does not renormalize; call normalize afterward if a unit quaternion is needed.
     */
    public void scale(float value){
        quaternionX *= value;
        quaternionY *= value;
        quaternionZ *= value;
        quaternionW *= value;
    }

    public void normalize(){
        float normValue =
            this.getQuaternionX() * this.getQuaternionX()
            + this.getQuaternionY() * this.getQuaternionY()
            + this.getQuaternionZ() * this.getQuaternionZ()
            + this.getQuaternionW() * this.getQuaternionW();

        // At or below 1e-6 every part, W included, becomes 0, which gives a zero quaternion rather
        // than the identity.
        if (normValue > 1.0E-6F) {
            // Example: (0,0,0,2) has squared norm 4, so the factor is about 0.5 and the result
            // about (0,0,0,1).
            float i = MathUtils.fastInvSqrt(normValue);

            this.quaternionX *= i;
            this.quaternionY *= i;
            this.quaternionZ *= i;
            this.quaternionW *= i;
        } else {
            this.quaternionX = 0.0F;
            this.quaternionY = 0.0F;
            this.quaternionZ = 0.0F;
            this.quaternionW = 0.0F;
        }

    }
    public void multiply(Quaternion q2){
        // Sets this to this times q2, with this on the left. All eight inputs are read before any
        // write, so passing this itself works and no line reads a component that was already
        // overwritten.
        float x0 = this.getQuaternionX();
        float y0 = this.getQuaternionY();
        float z0 = this.getQuaternionZ();
        float w0 = this.getQuaternionW();
        float x1 = q2.getQuaternionX();
        float y1 = q2.getQuaternionY();
        float z1 = q2.getQuaternionZ();
        float w1 = q2.getQuaternionW();

        this.quaternionX = w0 * x1 + x0 * w1 + y0 * z1 - z0 * y1;
        this.quaternionY = w0 * y1 - x0 * z1 + y0 * w1 + z0 * x1;
        this.quaternionZ = w0 * z1 + x0 * y1 - y0 * x1 + z0 * w1;
        this.quaternionW = w0 * w1 - x0 * x1 - y0 * y1 - z0 * z1;
    }

    public static Quaternion fromEulerXyzRadians(float x, float y, float z){


        // The X rotation comes first, then Y, then Z, each multiplied on the right of the running
        // product.
        Quaternion result=IDENTITY.copy();

        result.multiply(new Quaternion((float)Math.sin(x / 2.0F), 0.0F, 0.0F, (float)Math.cos(x / 2.0F)));
        result.multiply(new Quaternion(0.0F, (float)Math.sin(y / 2.0F), 0.0F, (float)Math.cos(y / 2.0F)));
        result.multiply(new Quaternion(0.0F, 0.0F, (float)Math.sin(z / 2.0F), (float)Math.cos(z / 2.0F)));

        return result;
    }
    public static Quaternion fromEulerDegrees(Vector3f eulerRotation){

        // Each angle is converted from degrees to radians, then the X-then-Y-then-Z product is
        // built.
        return fromEulerXyzRadians(
            (float)Math.toRadians(eulerRotation.getX()),
            (float)Math.toRadians(eulerRotation.getY()),
            (float)Math.toRadians(eulerRotation.getZ())
        );
    }

    public static Quaternion fromEulerRadians(Vector3f eulerRotation){  return fromEulerXyzRadians(eulerRotation.getX(), eulerRotation.getY(), eulerRotation.getZ());}

    public float getQuaternionX(){
        return this.quaternionX;
    }

    public void conjugate(){
        // W is kept, so for a unit quaternion the result is its inverse.
        this.quaternionX = -this.quaternionX;
        this.quaternionY = -this.quaternionY;
        this.quaternionZ = -this.quaternionZ;
    }


}
