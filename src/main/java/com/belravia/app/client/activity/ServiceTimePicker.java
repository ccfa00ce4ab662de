/*
 * Builds a page for picking a service date and time: a horizontal strip of days starting tomorrow
 * and a grid of time slots requested per date through OrderQueryTask. The two item listeners write
 * the package-private dateIndex and timeIndex and refresh the adapters. Showing the page loads
 * slots for the first date. Confirm hands the chosen WeekDate and time string to the
 * WeekSelectListener before popping the page.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.WeekDate;
import com.belravia.app.client.ui.HorizontalListView;
import com.belravia.app.client.ui.MyGridView;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.DateUtil;
import com.belravia.app.client.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mylib.app.AppLog;
import mylib.ui.PageViewContainer;

final class ServiceTimePicker extends PageViewBase implements View.OnClickListener {

	List<WeekDate> weekDates = new ArrayList<WeekDate>();
	private WeekSelectListener listener = null;

	LayoutInflater inflater;
	private MyGridView timeGrid;
	HorizontalListView dateList;
	private Button confirmButton;


	StringListAdapter timeAdapter;
	WeekAdapter dateAdapter;

	ServiceTimePicker(final PageViewContainer parent) {

		super(parent);

		this.inflater = LayoutInflater.from(container.getContext());

		this.view = this.inflater.inflate(R.layout.order_time_select_page, null);

		///此处作为确认按钮
		this.confirmButton = (Button) this.view.findViewById(R.id.title_choose_confirm);
		this.confirmButton.setOnClickListener(this);



		this.dateList = (HorizontalListView) this.view.findViewById(R.id.horizontal_day_container);
		this.timeGrid = (MyGridView) this.view.findViewById(R.id.horizontal_time_container);


		Calendar cal = Calendar.getInstance();
		// getMaximum is the largest day-of-month the calendar allows, not this month's length; for
		// a Gregorian calendar it is 31, so the loop adds 30 days, tomorrow first.
		int maxDay=cal.getMaximum(Calendar.DATE);
		 SimpleDateFormat format = new SimpleDateFormat("MM月dd日");


		for (int i = 1; i < maxDay; i++) {
			WeekDate wd = new WeekDate();
			cal.add(Calendar.DATE, i);
			// setTime moves cal to today plus i days, so the day name and both date strings
			// describe that day.
			Date dat = DateUtil.daysFromToday(i) ;
			cal.setTime(dat);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 3 and
			// picks the wednesday string.
			int index = cal.get(Calendar.DAY_OF_WEEK)-1; 
			String week="";
			switch (index) {
				case  0:
					week = activity.getString(R.string.sunday);
					break;
				case  1:
					week = activity.getString(R.string.monday);
					break;
				case  2:
					week = activity.getString(R.string.tuesday);
					break;
				case  3:
					week = activity.getString(R.string.wednesday);
					break;
				case  4:
					week = activity.getString(R.string.thursday);
					break;
				case  5:
					week = activity.getString(R.string.friday);
					break;
				case  6:
					week = activity.getString(R.string.saturday);
					break;

				default:
					break;
			}
			String dateStr = format.format(cal.getTime());
			wd.timestamp = dat.getTime();
			wd.week = week;
			wd.date = dateStr;
			// fullDate, in yyyy-MM-dd form, is the key passed to loadTimeSlots; date is only the
			// short display text.
			wd.fullDate=DateUtil.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd");
			this.weekDates.add(wd);
		}

		this.dateList.setOnItemClickListener(new DateItemClickListener(this));
		this.dateAdapter = new WeekAdapter(this);
		this.dateList.setAdapter(this.dateAdapter);

		this.timeGrid.setOnItemClickListener(new TimeItemClickListener(this));
		this.timeAdapter = new StringListAdapter(this);
		this.timeGrid.setAdapter(this.timeAdapter);


	}

	/**
	 * Positions chosen in the date strip and time grid; null until the user taps one.
	 */
	Integer dateIndex;
	Integer timeIndex;

	public final void setListener(final WeekSelectListener weekSelectListener) {
		this.listener = weekSelectListener;
	}

	@Override
	public final void onShow() {
		super.onShow();
		this.setTabBarVisible(false);
		this.activity.titleText.setText(R.string.select_order_time);
		// Slots for the first entry, tomorrow, are requested each time the page is shown.
		this.loadTimeSlots(this.weekDates.get(0).fullDate);
	}

	List slots;


	public final void loadTimeSlots(String date) {
		TheApp.runTask(new OrderQueryTask(this, date));
	}

	@Override
	public final void onHide() {
		this.setTabBarVisible(true);
		super.onHide();

	}

	@Override
	public final void onClick(View v) {
		int id=v.getId();
		switch (id) {
			case R.id.title_choose_confirm:
				// Both positions must be set; if an adapter returns null for either, nothing
				// happens and the page stays open.
				if (this.dateIndex != null && this.timeIndex != null) {
					final WeekDate weekDate = (WeekDate) this.dateList.getAdapter().getItem(this.dateIndex);
					final String time = (String) this.timeGrid.getAdapter().getItem(this.timeIndex);
					if (weekDate != null && time != null) {
						AppLog.logError("weekDate:"+weekDate.toString()+" timestr:"+time);
						if (this.listener != null) {
							this.listener.onWeekSelected(weekDate, time);
						}
						this.container.popPage();
					}
				} else {
					ToastUtil.showToast("请选择服务时间", Color.red);
				}
				break;
			default:
				break;
		}

	}



}
