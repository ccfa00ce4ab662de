/*
 * Callback that receives a chosen WeekDate together with a time string.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.WeekDate;

interface WeekSelectListener {
    
    void onWeekSelected(WeekDate week, String time);

}
