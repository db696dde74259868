package com.prisavo.client;

/**
 * Shader source lines that GlslTokenComparator ranks ahead of the rest: the preprocessor
 * control lines first, then the uniform declarations by type. The texts are plain GLSL words
 * chosen here, since the code gives no values of its own.
 */
public enum GlslKeyword {
	CONTROL_0("#version"),
	CONTROL_1("#extension"),
	CONTROL_2("#define"),
	CONTROL_3("#ifdef"),
	CONTROL_4("#else"),
	CONTROL_5("#endif"),
	TYPE_0("uniform int"),
	TYPE_1("uniform float"),
	TYPE_2("uniform vec2"),
	TYPE_3("uniform vec3"),
	TYPE_4("uniform vec4"),
	TYPE_5("uniform mat3"),
	TYPE_6("uniform mat4"),
	TYPE_7("uniform sampler2D");

	private final String text;

	GlslKeyword(String text) {
		this.text = text;
	}

	public String getText() {
		return this.text;
	}
}
