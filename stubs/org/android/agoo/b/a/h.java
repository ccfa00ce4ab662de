// Small stand-in for the agoo push channel's response reader, written from its caller
// (com.umeng.message.proguard.AbsMessage.handleResponse). A raw response is one JSON object:
//   {"success": true, "data": {"message_list": [...]}}   (data may also be a string holding the body)
//   {"success": false, "code": "ER_PARAM_DEVICE_TOKEN"}
package org.android.agoo.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h {
    public static j a(String raw) throws JSONException {
        JSONObject response = new JSONObject(raw);
        String body = response.isNull("data") ? null : response.get("data").toString();
        String code = response.isNull("code") ? null : response.getString("code");
        return new j(response.optBoolean("success"), body, code);
    }
}
