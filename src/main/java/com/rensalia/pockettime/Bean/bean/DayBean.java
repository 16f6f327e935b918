// A sort key for the countdown list: day is the event's "MMdd" key, savetime the event's title.
package com.rensalia.pockettime.Bean.bean;

public class DayBean {
    private final String day;
    private final String savetime;

    public DayBean(String day, String savetime) {
        this.day = day;
        this.savetime = savetime;
    }

    public String getDay() {
        return day;
    }

    public String getSavetime() {
        return savetime;
    }
}
