// Stand-in for the shop's ERP server (and the other outside hosts the app calls), used by the tests and the start command.
package erpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One JSON-RPC method: gets the request's params and returns what goes under "result"
 * (an object, an array or a plain string, as the app's parser for that method reads it).
 */
public interface RpcMethod {

    JsonElement call(JsonObject params) throws Exception;
}
