// Small stand-in for the agoo push channel's response, written from its caller
// (com.umeng.message.proguard.AbsMessage.handleResponse); made by h.a from a raw response.
package org.android.agoo.b.a;

public class j {
    private final boolean success;
    private final String body;
    private final String errorCode;

    j(boolean success, String body, String errorCode) {
        this.success = success;
        this.body = body;
        this.errorCode = errorCode;
    }

    /** true for a successful response. */
    public boolean a() {
        return success;
    }

    /** The body of a successful response. */
    public String b() {
        return body;
    }

    /** The error code of a failed response. */
    public String d() {
        return errorCode;
    }
}
