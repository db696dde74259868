/*
 * Mutable four-component float vector whose arithmetic, interpolation, matrix transform,
 * quaternion rotation and normalisation overwrite its own components instead of returning new
 * vectors.
 */
package com.prisavo.client;

public final class Vector4
{
	private float wComp, yComp;
	private float xComp, zComp;
	
	public void perspectiveDivide()
	{
		// Dividing by w maps (2, 4, 6, 2) to (1, 2, 3, 1). A zero w yields infinite or NaN
		// components under float division.
		this.xComp /= this.wComp;
		this.yComp /= this.wComp;
		this.zComp /= this.wComp;
		this.wComp = 1.0F;
	}
	
	/**
	 * A three-component vector becomes a point with w set to 1.
	 */
	public Vector4(Vector3f vector) { this(vector.getX(), vector.getY(), vector.getZ(), 1.0F); }
	
	public void set(float x, float y, float z, float w)
	{
		this.xComp = x;
		this.yComp = y;
		this.zComp = z;
		this.wComp = w;
	}
	
	public void scale(float scaleIn)
	{
		this.xComp *= scaleIn;
		this.yComp *= scaleIn;
		this.zComp *= scaleIn;
		this.wComp *= scaleIn;
	}
	
	@Override
	public boolean equals(Object other)
	{
		// Components are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
		// This matches the floatToIntBits values that hashCode uses.
		if(this == other) return true;
		else if(other != null && this.getClass() == other.getClass())
		{
			Vector4 vector = (Vector4) other;
			
			if(Float.compare(vector.xComp, this.xComp) != 0) return false;
			else if(Float.compare(vector.yComp, this.yComp) != 0) return false;
			else if(Float.compare(vector.zComp, this.zComp) != 0) return false;
			else return Float.compare(vector.wComp, this.wComp) != 0 ? false : true;
		}
		else return false;
	}
	
	public float getY()
	{
		return this.yComp;
	}
	
	@Override
	public String toString()
	{
		return "[" + this.xComp + ", " + this.yComp + ", " + this.zComp + ", " + this.wComp + "]";
	}
	
	public void add(float x, float y, float z, float w)
	{
		this.xComp += x;
		this.yComp += y;
		this.zComp += z;
		this.wComp += w;
	}
	
	public void lerp(Vector4 target, float delta)
	{
		// A delta of 0 keeps this vector and 1 copies the target. Going from 0 toward 8 with delta
		// 0.25, a component becomes 2.
		float inverse = 1.0F - delta;
		this.xComp = this.xComp * inverse + target.xComp * delta;
		this.yComp = this.yComp * inverse + target.yComp * delta;
		this.zComp = this.zComp * inverse + target.zComp * delta;
		this.wComp = this.wComp * inverse + target.wComp * delta;
	}
	
	public Vector4() {}
	
	public void transform(Matrix4 matrix)
	{
		// The old values are copied out because every new component reads all four of them, while
		// the fields are overwritten one by one.
		float x = this.xComp;
		float y = this.yComp;
		float z = this.zComp;
		float w = this.wComp;
		// The new x uses m00, m10, m20 and m30. In each entry the second index picks the output
		// component and the first picks the input component it multiplies.
		this.xComp = matrix.m00 * x + matrix.m10 * y + matrix.m20 * z + matrix.m30 * w;
		this.yComp = matrix.m01 * x + matrix.m11 * y + matrix.m21 * z + matrix.m31 * w;
		this.zComp = matrix.m02 * x + matrix.m12 * y + matrix.m22 * z + matrix.m32 * w;
		this.wComp = matrix.m03 * x + matrix.m13 * y + matrix.m23 * z + matrix.m33 * w;
	}
	
	public float dot(Vector4 other) { return this.xComp * other.xComp + this.yComp * other.yComp + this.zComp * other.zComp + this.wComp * other.wComp; }
	
	@Override
	public int hashCode()
	{
		int hash = Float.floatToIntBits(this.xComp);
		hash = 31 * hash + Float.floatToIntBits(this.yComp);
		hash = 31 * hash + Float.floatToIntBits(this.zComp);
		hash = 31 * hash + Float.floatToIntBits(this.wComp);
		return hash;
	}
	
	public float getW()
	{
		return this.wComp;
	}
	
	public float getZ()
	{
		return this.zComp;
	}
	
	public void rotate(Quaternion rotation)
	{
		Quaternion result = new Quaternion(rotation);
		// Computes q * (x, y, z, 0) * conjugate(q), which rotates xyz when q has unit length. The
		// original w is kept.
		result.multiply(new Quaternion(this.getX(), this.getY(), this.getZ(), 0.0F));
		Quaternion conjugate = new Quaternion(rotation);
		conjugate.conjugate();
		result.multiply(conjugate);
		this.set(result.getQuaternionX(), result.getQuaternionY(), result.getQuaternionZ(), this.getW());
	}
	
	public boolean normalize()
	{
		float lengthSquared = this.xComp * this.xComp + this.yComp * this.yComp + this.zComp * this.zComp + this.wComp * this.wComp;
		
		// A vector whose squared length is below 1e-5 is left untouched and reports false, rather
		// than being scaled by a huge inverse.
		if(lengthSquared < 1.0E-5D) return false;
		else
		{
			float inverseLength = MathUtils.fastInvSqrt(lengthSquared);
			this.xComp *= inverseLength;
			this.yComp *= inverseLength;
			this.zComp *= inverseLength;
			this.wComp *= inverseLength;
			return true;
		}
	}
	
	public void scaleXyz(Vector3f scale)
	{
		// Only x, y and z are scaled; w keeps its value.
		this.xComp *= scale.getX();
		this.yComp *= scale.getY();
		this.zComp *= scale.getZ();
	}
	
	public float getX()
	{
		return this.xComp;
	}
	
	public Vector4(float x, float y, float z, float w)
	{
		this.xComp = x;
		this.yComp = y;
		this.zComp = z;
		this.wComp = w;
	}
}
