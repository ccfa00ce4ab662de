/*
 * Stand-in for the Umeng feedback SDK's UserInfo (outside code that cannot be had here): the
 * user's contact details (keys such as "name", "mobile", "id"), kept on the device by FeedbackAgent.
 */
package com.umeng.fb.model;

import java.util.Map;

public final class UserInfo {

    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
