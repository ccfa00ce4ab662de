/*
 * Stand-in for the Umeng feedback SDK's SyncListener (outside code that cannot be had here):
 * told by Conversation.sync, on the main thread, of the developer replies received and the
 * user replies sent (lists of com.umeng.fb.model.Reply).
 */
package com.umeng.fb;

import java.util.List;

public interface SyncListener {

    void onReceiveDevReply(List list);

    void onSendUserReply(List list);
}
