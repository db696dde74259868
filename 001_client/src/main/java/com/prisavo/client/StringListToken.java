/*
 * Gson type token that carries the generic type List<String> at run time.
 */
package com.prisavo.client;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<String>> {}
