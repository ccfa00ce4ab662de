/*
 * Shows a feedback form above the list of feedback replies and sends new feedback through the
 * feedback library's conversation. The constructor builds the list with the form as its header,
 * gets the default conversation from a FeedbackAgent and loads its replies into a
 * ReplyListAdapter. Submitting adds the text as a user reply, stores an optional contact in the
 * agent's user info, then syncs the conversation with this page as listener. The submit and both
 * sync callbacks reload the list through loadReplies.
 */
package com.belravia.app.client.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import com.belravia.app.client.R;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mylib.ui.PageViewContainer;
import mylib.ui.list.BaseListAdapter;
import mylib.util.UiUtils;

final class FeedbackPage extends PageViewBase
        implements SyncListener {

    @Override
    public final void showTitle() {
        activity.titleText.setText(R.string.page_feedback);
    }

    private ListView listView;
    /**
     * Created with the page, so it exists before the constructor attaches it to the list.
     */
    private BaseListAdapter adapter = new ReplyListAdapter(this);
    private FeedbackAgent agent;
    private TextView inputText;
    private TextView contactText;
    private Conversation conversation;

    FeedbackPage(PageViewContainer container) {
        super(container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.page_feedback, null);

        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setDividerHeight(0);

        View listHeader = inflater.inflate(R.layout.page_feedback_list_header,
                null);
        View submitButton = listHeader.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        inputText = (TextView) listHeader.findViewById(R.id.edit_text);
        contactText = (TextView) listHeader.findViewById(R.id.edit_contact);

        // The form is a list header, so it scrolls with the replies; older platform versions need
        // headers added before setAdapter, which is the order used here.
        listView.addHeaderView(listHeader);

        listView.setAdapter(adapter);

        agent = new FeedbackAgent(activity);
        conversation = agent.getDefaultConversation();

        adapter.setItems(loadReplies());
    }

    // Keeps at most 100 replies
    private List<Reply> loadReplies() {
        List<Reply> replyList = conversation.getReplyList();
        // Removes from index 0 until 100 entries remain, so the last 100 are kept: with 103
        // replies, three are removed. A null list is returned as is.
        if (replyList != null && replyList.size() >= 100) {
            while (replyList.size() > 100) {
                replyList.remove(0);
            }
        }
        return replyList;
    }

    @Override
    public final void onShow() {
        super.onShow();
        setTabBarVisible(false);
    }

    @Override
    public final void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    @Override
    public final void onClick(View v) {
        if (R.id.btn_submit == v.getId()) {
            // Only the feedback text is trimmed, so whitespace-only feedback counts as empty; the
            // contact is stored exactly as typed.
            String inputTxt = inputText.getText().toString().trim();
            String contactTxt = contactText.getText().toString();
            if (TextUtils.isEmpty(inputTxt)) {
                ToastUtil.showToastRes(R.string.feedback_null, Color.red);
                inputText.requestFocus();
            } else {
                conversation.addUserReply(inputTxt);
                if (!TextUtils.isEmpty(contactTxt)) {
                    // the contact goes with the feedback user info, beside the account's details
                    UserInfo info = agent.getUserInfo();
                    // A missing user info and a missing contact map are both created here, so the
                    // contact can always be put under the "contact" key.
                    if (info == null) {
                        info = new UserInfo();
                    }
                    Map<String, String> contact = info.getContact();
                    if (contact == null) {
                        contact = new HashMap<String, String>();
                    }
                    contact.put("contact", contactTxt);
                    info.setContact(contact);
                    agent.setUserInfo(info);
                }
                inputText.setText(null);
                contactText.setText(null);
                UiUtils.hideKeyboard(activity);
                conversation.sync(this);
                // The list is reloaded at once to show the new user reply, and again from the sync
                // callbacks when the sync reports back.
                adapter.setItems(loadReplies());
            }

        }
    }

    @Override
    public final void onReceiveDevReply(List list) {
        adapter.setItems(loadReplies());
    }

    @Override
    public final void onSendUserReply(List list) {
        adapter.setItems(loadReplies());
    }

}
