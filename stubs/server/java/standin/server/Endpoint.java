// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import com.google.gson.JsonElement;

/**
 * One API path. It returns what goes into the envelope's {@code data}: null for calls whose caller
 * decodes no payload, a JSON array (never null) for lists.
 */
public interface Endpoint {
    JsonElement handle(Request request) throws ApiError;
}
