/*
 * Holds per-direction model rotations and re-orients a model transform for a facing.
 * composeTransform finds the direction that the transform's matrix maps facing to. It chains the
 * inverseRotations entry for facing, the transform and the ROTATIONS entry for that direction,
 * then recentres the result with offsetToCenter.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ModelRotations {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * SOUTH is the identity. EAST, WEST and NORTH turn about Y by 90, -90 and 180 degrees; UP and
	 * DOWN turn about X by -90 and 90 degrees.
	 */
	public static final Map ROTATIONS = Util.make(Maps.newEnumMap(Direction3.class), map -> {
		map.put(Direction3.SOUTH, ModelTransform2.identity());
		map.put(Direction3.EAST, new ModelTransform2((Vector3f) null, Vector3f.UNIT_Y.rotationDegrees(90.0F), (Vector3f) null, (Quaternion) null));
		map.put(Direction3.WEST, new ModelTransform2((Vector3f) null, Vector3f.UNIT_Y.rotationDegrees(-90.0F), (Vector3f) null, (Quaternion) null));
		map.put(Direction3.NORTH, new ModelTransform2((Vector3f) null, Vector3f.UNIT_Y.rotationDegrees(180.0F), (Vector3f) null, (Quaternion) null));
		map.put(Direction3.UP, new ModelTransform2((Vector3f) null, Vector3f.UNIT_X.rotationDegrees(-90.0F), (Vector3f) null, (Quaternion) null));
		map.put(Direction3.DOWN, new ModelTransform2((Vector3f) null, Vector3f.UNIT_X.rotationDegrees(90.0F), (Vector3f) null, (Quaternion) null));
	});

	public static ModelTransform2 composeTransform(ModelTransform2 original, Direction3 facing, Supplier warning) {
		Direction3 rotation = Direction3.rotateVector(original.getMatrix(), facing);
		ModelTransform2 transform = original.copyIfNotIdentity();
		// When copyIfNotIdentity yields null, the supplier's message is logged and a transform
		// carrying only a zero vector is returned.
		if (transform == null) {
			LOGGER.warn((String) warning.get());
			return new ModelTransform2((Vector3f) null, (Quaternion) null, new Vector3f(0.0F, 0.0F, 0.0F), (Quaternion) null);
		} else {
			return offsetToCenter(((ModelTransform2) inverseRotations.get(facing)).multiplyMatrix(transform).multiplyMatrix((ModelTransform2) ROTATIONS.get(rotation)));
		}
	}

	public static ModelTransform2 offsetFromCenter(ModelTransform2 transform) {
		// Sandwiches the matrix between opposite half-unit translations. offsetToCenter uses the
		// same pieces in the reverse order.
		Matrix4 matrix4f = Matrix4.createTranslation(-0.5F, -0.5F, -0.5F);
		matrix4f.multiply(transform.getMatrix());
		matrix4f.multiply(Matrix4.createTranslation(0.5F, 0.5F, 0.5F));
		return new ModelTransform2(matrix4f);
	}

	public static ModelTransform2 offsetToCenter(ModelTransform2 transform) {
		Matrix4 matrix4f = Matrix4.createTranslation(0.5F, 0.5F, 0.5F);
		matrix4f.multiply(transform.getMatrix());
		matrix4f.multiply(Matrix4.createTranslation(-0.5F, -0.5F, -0.5F));
		return new ModelTransform2(matrix4f);
	}

	/**
	 * Must stay declared after ROTATIONS: static fields initialise in textual order, and this
	 * lambda reads ROTATIONS. Each entry is copyIfNotIdentity of the matching ROTATIONS entry.
	 */
	public static final Map inverseRotations = Util.make(Maps.newEnumMap(Direction3.class), (map) -> {
		Direction3[] directions = Direction3.values();
		int count = directions.length;

		for (int i = 0; i < count; ++i) {
			Direction3 facing = directions[i];
			map.put(facing, ((ModelTransform2) ROTATIONS.get(facing)).copyIfNotIdentity());
		}
	});
}
