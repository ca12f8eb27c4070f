/*
 * Empty final subclass of Gson's raw TypeToken, adding no members.
 */
package vn.ellato.sdk.data.remote;

import com.google.gson.reflect.TypeToken;

public final class ResponseTypeToken extends TypeToken {}
