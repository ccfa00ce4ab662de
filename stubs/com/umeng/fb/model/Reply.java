/*
 * Stand-in for the Umeng feedback SDK's Reply (outside code that cannot be had here): one message
 * of the feedback conversation, kept on the device by Conversation.
 */
package com.umeng.fb.model;

public final class Reply {

    static final String TYPE_USER_REPLY = "user_reply";
    static final String TYPE_DEV_REPLY = "dev_reply";
    static final String STATUS_NOT_SENT = "not_sent";
    static final String STATUS_SENT = "sent";

    /** "user_reply" for the user's own messages, "dev_reply" for the developer's. */
    public final String type;
    public final String content;
    /** Creation time in milliseconds. */
    public final long created_at;
    String status;

    Reply(String type, String content, long createdAt, String status) {
        this.type = type;
        this.content = content;
        this.created_at = createdAt;
        this.status = status;
    }
}
