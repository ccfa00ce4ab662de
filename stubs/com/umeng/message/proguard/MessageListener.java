// Small stand-in for the push SDK's message listener, written from its caller (AbsMessage.handleResponse).
package com.umeng.message.proguard;

public interface MessageListener {
    /** One pushed message, as its JSON text. */
    void onHandleMessage(String message);

    /** A channel error, by category (for example "ERROR_DEVICETOKEN_NULL"). */
    void onHandleError(String errorCategory);
}
