package com.belravia.app.client.bean;

/**
 * Plain holder; toString leaves out fullDate and the times array.
 */
public class WeekDate extends BaseBean {

    public String week;
    public String date;
    public String fullDate;
    public long timestamp;
    public long[] times;

    @Override
    public String toString() {
        return "WeekDate [week=" + week + ", date=" + date + ", timestamp=" + timestamp + "]";
    }
}
