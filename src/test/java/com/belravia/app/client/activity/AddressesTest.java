/*
 * Exercises the address list that a freshly logged-in user reaches from the user center: each test
 * launches the app, logs in a new phone number, opens the list and drives the edit view by
 * clicking the texts that are shown. The helpers wrap the round trips. add fills only the address
 * field and saves. ticked reads which row shows the default icon. reopen leaves the list and opens
 * it again, so what the page loaded afresh is checked and not only the adapter already in memory.
 * The guest reset after each test keeps a logged-in user from reaching the next test.
 */
package com.belravia.app.client.activity;

import static com.belravia.app.client.activity.AppTester.await;
import static com.belravia.app.client.activity.AppTester.click;
import static com.belravia.app.client.activity.AppTester.row;
import static com.belravia.app.client.activity.AppTester.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.LinkInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import server.AppTestRunner;

/** J75–J78: the address list of a new user: add, default, delete. */
@RunWith(AppTestRunner.class)
public class AddressesTest {
    /**
     * Set by each test from AppTester.launch; every helper reads it, so the helpers can only run
     * after a test has assigned it.
     */
    private MainActivity activity;

    @After
    public void forgetUser() {
        AppTester.guest();
    }

    /**
     * Waits until links is non-null, that is, until the page's load has finished, so callers can
     * read the adapter straight away.
     */
    private LinkListPage openList() {
        AppTester.clickRow(activity, "我的地址");
        LinkListPage page = (LinkListPage) top(activity);
        await(() -> page.links != null);
        return page;
    }

    /**
     * Expects the list page on top; it returns only once a LinkListPage is back on top, so the
     * save has completed before the caller checks the tick.
     */
    private void add(String address) {
        click(activity, activity.getString(R.string.addEdit));
        ((EditText) activity.findViewById(R.id.tvAddr)).setText(address);
        click(activity, "保存");
        await(() -> top(activity) instanceof LinkListPage);
    }

    /** The address on the ticked row of the shown list, or null. */
    private String ticked(LinkListPage page) {
        // Rows are bound through the adapter by row, so this works even when the list has not been
        // laid out. A row counts as ticked when its icon holds a drawable, and the first such row
        // wins.
        ListView list = page.view.findViewById(R.id.listView);
        for (int i = 0; i < page.adapter.getCount(); i++) {
            if (((ImageView) row(list, i).findViewById(R.id.icon)).getDrawable() != null) {
                return ((LinkInfo) page.adapter.getItem(i)).address;
            }
        }
        return null;
    }

    /**
     * Going back from the list must land on the user center; the page that then opens reloads its
     * links, so it shows what was stored.
     */
    private LinkListPage reopen() {
        activity.backButton.performClick();
        await(() -> top(activity) instanceof UserCenterPage);
        return openList();
    }

    @Test
    public void addedAddressBecomesTheDefaultAndCanBeDeleted() {
        activity = AppTester.launch();
        AppTester.loginNewUser(activity);
        LinkListPage page = openList();
        assertEquals(activity.getString(R.string.selectAddr), activity.titleText.getText().toString());
        assertEquals(0, page.adapter.getCount());

        add("北京市东城区东长安街1号");
        // Read on the same page without reopening, this shows that the first address is ticked as
        // the default as soon as it is saved.
        assertEquals("北京市东城区东长安街1号", ticked(page));
        LinkListPage again = reopen();
        assertEquals("北京市东城区东长安街1号", ticked(again));

        // Delete only asks first; the positive button confirms, and the count is awaited because
        // the removal completes asynchronously.
        row(again.view.findViewById(R.id.listView), 0).findViewById(R.id.deleteButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> again.adapter.getCount() == 0);
        assertEquals(0, reopen().adapter.getCount());
    }

    @Test
    public void tappingAnotherRowMovesTheDefaultTick() {
        activity = AppTester.launch();
        AppTester.loginNewUser(activity);
        LinkListPage page = openList();
        add("上海市黄浦区南京东路1号");
        add("上海市静安区南京西路2号");
        // The address added last carries the tick.
        assertEquals("上海市静安区南京西路2号", ticked(page));
        LinkListPage shown = reopen();
        ListView list = shown.view.findViewById(R.id.listView);
        // Tapping row 0 moves the tick at once; the next wait holds until row 1 has lost
        // isDefault, so the change is in place before the list is reopened.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("上海市黄浦区南京东路1号", ticked(shown));
        await(() -> !((LinkInfo) shown.adapter.getItem(1)).isDefault);
        assertEquals("上海市黄浦区南京东路1号", ticked(reopen()));
    }

    @Test
    public void blankAddressIsRefusedAndCancelKeepsAnAddress() {
        activity = AppTester.launch();
        AppTester.loginNewUser(activity);
        LinkListPage page = openList();
        click(activity, activity.getString(R.string.addEdit));
        // With nothing typed, saving keeps the edit view on top and shows the invalid-address
        // toast.
        click(activity, "保存");
        assertTrue(top(activity) instanceof AddressEditView);
        assertEquals(activity.getString(R.string.addr_invalid_addr), activity.toastText.getText().toString());
        assertEquals(0xb3b10101, ((ColorDrawable) activity.toastText.getBackground()).getColor());

        ((EditText) activity.findViewById(R.id.tvAddr)).setText("广州市天河区天河路3号");
        ((EditText) activity.findViewById(R.id.tvName)).setText("李四");
        ((EditText) activity.findViewById(R.id.tvMobile)).setText("1390000");
        // A seven-digit mobile number is refused with the phone-number hint toast.
        click(activity, "保存");
        assertEquals(activity.getString(R.string.phone_number_hint), activity.toastText.getText().toString());
        ((EditText) activity.findViewById(R.id.tvMobile)).setText("13900001111");
        click(activity, "保存");
        // Waits for the very same page instance, not merely any list page.
        await(() -> top(activity) == page);
        LinkInfo saved = (LinkInfo) page.adapter.getItem(0);
        assertEquals("李四 13900001111", saved.nickname + " " + saved.phoneNumber);
        row(page.view.findViewById(R.id.listView), 0).findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button cancels the delete, so a fresh load still holds the one address.
        assertEquals(1, reopen().adapter.getCount());
    }
}
