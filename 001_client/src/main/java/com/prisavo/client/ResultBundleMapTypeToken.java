/*
 * Gson TypeToken that keeps the full Map<String, ResultBundle> generic type.
 */
package com.prisavo.client;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ResultBundleMapTypeToken extends TypeToken<Map<String, ResultBundle>> {}
