/*
 * Exercises the feedback page reached from the Me tab. Text is submitted through the page's own
 * field and button. The checks cover the refusal of blank text, the newest-first order of the
 * reply list and its user-bubble layout, and the contact saved in the feedback agent's user info.
 * The second test seeds a long stored conversation through `FeedbackAgent` before opening the
 * page.
 */
package com.belravia.app.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.belravia.app.client.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import mylib.ui.PageViewContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.AppTestRunner;

@RunWith(AppTestRunner.class)
public class FeedbackTest {

    @Test
    public void sentTextShowsNewestFirstAsTheUsersOwnReplyAndEmptyTextIsRefused() {
        MainActivity activity = AppTester.launch();
        PageViewContainer tab = AccountTest.meTab(activity);
        ((UserTab) tab.getCurrentPage()).feedbackItem.performClick();
        AppTester.await(() -> tab.getCurrentPage() instanceof FeedbackPage);
        View page = tab.getCurrentPage().view;
        assertEquals("意见反馈", activity.titleText.getText().toString());
        EditText input = (EditText) page.findViewById(R.id.edit_text);
        View submit = page.findViewById(R.id.btn_submit);

        // Whitespace-only input counts as empty and gets the red toast.
        input.setText("   ");
        submit.performClick();
        AccountTest.assertToast(activity, "请输入反馈内容", AccountTest.RED);

        input.setText("first note");
        ((EditText) page.findViewById(R.id.edit_contact)).setText("13800000009");
        submit.performClick();
        input.setText("second note");
        submit.performClick();
        ListView list = (ListView) page.findViewById(R.id.list_view);
        // At least three children means the first child plus two reply rows. Waiting for "first
        // note" as well ensures both sends are listed.
        AppTester.await(() -> list.getChildCount() >= 3 && AppTester.findText(list, "first note") != null);
        // A successful send clears both the note and the contact fields.
        assertEquals("", input.getText().toString());
        assertEquals("", ((EditText) page.findViewById(R.id.edit_contact)).getText().toString());

        // Child 0 is not a reply row, so the newest reply sits at child 1; "second note" being
        // there shows newest-first order.
        ViewGroup newest = (ViewGroup) list.getChildAt(1);
        TextView own = AppTester.findText(newest, "second note");
        assertNotNull(own);
        // The text's parent is the bubble; its id `item_user` marks the row as the user's own
        // reply, and the developer bubble stays hidden.
        View bubble = (View) own.getParent();
        assertEquals(R.id.item_user, bubble.getId());
        String date = ((TextView) bubble.findViewById(R.id.text_date)).getText().toString();
        // The date line is the fixed prefix followed by a yyyy-MM-dd HH:mm timestamp.
        assertTrue(date, date.matches("我的反馈 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(View.GONE, newest.findViewById(R.id.item_dev).getVisibility());
        assertEquals("13800000009", new FeedbackAgent(activity).getUserInfo().getContact().get("contact"));
    }

    @Test
    public void withAHundredRepliesStoredASentTextShowsAtTheTop() {
        MainActivity activity = AppTester.launch();
        // One hundred user replies are written into the stored conversation before the page opens,
        // so the list starts long.
        Conversation stored = new FeedbackAgent(activity).getDefaultConversation();
        for (int i = 0; i < 100; i++) {
            stored.addUserReply("note " + i);
        }
        PageViewContainer tab = AccountTest.meTab(activity);
        ((UserTab) tab.getCurrentPage()).feedbackItem.performClick();
        AppTester.await(() -> tab.getCurrentPage() instanceof FeedbackPage);
        View page = tab.getCurrentPage().view;
        ((EditText) page.findViewById(R.id.edit_text)).setText("newest note");
        page.findViewById(R.id.btn_submit).performClick();
        ListView list = (ListView) page.findViewById(R.id.list_view);
        // Even with a hundred earlier replies, the newly sent note must appear at row 1, the top
        // of the list.
        AppTester.await(() -> AppTester.findText(AppTester.row(list, 1), "newest note") != null);
    }
}
