/*
 * Lets the user vote for one city, either by tapping a row of a list filled from the cities string
 * array or by typing a name and pressing the submit view. Both paths first check the stored
 * "sKeyStarCity" value, then send an analytics event for the choice, then hand the name and an
 * index to CitySubmitTask. That task stores the index under the same key and pops this page.
 * starredIndex is read once, in the constructor, and decides which row CityListAdapter draws as
 * starred.
 */
package com.belravia.app.client.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import mylib.ui.PageViewContainer;
import mylib.ui.list.BaseListAdapter;
import mylib.util.PrefsStore;

final class CityPage extends PageViewBase implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The adapter keeps this page so that it can read starredIndex while drawing rows.
     */
    private BaseListAdapter cityAdapter = new CityListAdapter(this);
    private TextView cityInput;
    /**
     * This is the index loaded at construction. It is not refreshed after a vote, because
     * CitySubmitTask pops the page.
     */
    int starredIndex;

    @Override
    public void onShow() {
        super.onShow();
        activity.titleText.setText(R.string.title_city);
        setTabBarVisible(false);
    }

    @Override
    public void onHide() {
        super.onHide();
        activity.titleText.setText(R.string.title_city);
        setTabBarVisible(true);
    }

    CityPage(PageViewContainer pageContainer) {
        super(pageContainer);
        view = LayoutInflater.from(activity).inflate(R.layout.page_city, null);
        view.findViewById(R.id.o).setOnClickListener(this);
        cityInput = (TextView) view.findViewById(R.id.b2);
        ListView lv = (ListView) view.findViewById(R.id.m);
        lv.setAdapter(cityAdapter);
        lv.setOnItemClickListener(this);
        String key = "sKeyStarCity";
        // Read before the items are set, so the adapter has the stored index when rows are drawn.
        starredIndex = PrefsStore.getInstance().getInt(key);
        String[] array = activity.getResources().getStringArray(R.array.cities);
        cityAdapter.setItems(array);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.o) {
            // Any stored value other than -1 counts as an earlier vote. onItemClick repeats the
            // same check, so both voting paths are guarded.
            if (PrefsStore.getInstance().getInt("sKeyStarCity") != -1) {
                ToastUtil.showToast("抱歉，您已经过点赞了!", Color.red);
            } else {
                String city = cityInput.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    ToastUtil.showToast("请填入城市", Color.red);
                } else {
                    // a typed-in city is tracked as "other" and stored with an index outside the list
                    trackCity(10);
                    // Integer.MAX_VALUE - 1 never equals a list position. Once this vote is
                    // stored, no row draws as starred, but the stored value is no longer -1, so
                    // further votes are refused.
                    submitCity(city, Integer.MAX_VALUE - 1);
                }
            }
        }
    }

    /**
     * showWaiting pairs with the hideProgress call in CitySubmitTask.runFront, which runs on both
     * success and error.
     */
    private void submitCity(String city, int index) {
        activity.showWaiting();
        TheApp.runTask(new CitySubmitTask(this, index, city));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String city = (String) cityAdapter.getItem(position);
        // The position comes straight from the list, so the same number serves as the analytics
        // index and as the stored star index.
        if (PrefsStore.getInstance().getInt("sKeyStarCity") != -1) {
            ToastUtil.showToast("抱歉，您已经过点赞了!", Color.red);
        } else {
            trackCity(position);
            submitCity(city, position);
        }
    }

    /**
     * Maps a position to a fixed analytics label, and each case sends a one-entry map under the
     * event name "city". Positions 0 to 9 each have their own label; for example, 3 sends
     * "city_chengdu". Any other value, including the 10 used for typed cities, sends
     * "city_othercity".
     */
    private static void trackCity(int position) {
        Map<String, String> map = new HashMap<String, String>();
        switch (position) {
            case 0:
                map.put("city", "city_shanghai");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 1:
                map.put("city", "city_guangzhou");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 2:
                map.put("city", "city_shenzhen");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 3:
                map.put("city", "city_chengdu");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 4:
                map.put("city", "city_suzhou");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 5:
                map.put("city", "city_zhengzhou");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 6:
                map.put("city", "city_hangzhou");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 7:
                map.put("city", "city_nanjing");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 8:
                map.put("city", "city_tianjing");
                AnalyticsUtil.onEvent("city", map);
                break;
            case 9:
                map.put("city", "city_wuhan");
                AnalyticsUtil.onEvent("city", map);
                break;
            default:
                map.put("city", "city_othercity");
                AnalyticsUtil.onEvent("city", map);
                break;
        }
    }

}
