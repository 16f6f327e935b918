// A countdown event: its title, which is also its key, its date as "yyyy年MM月dd日" and a detail text.
package com.rensalia.pockettime.Bean.SQL;

public class RememberBean {
    Long id;
    public String title;
    public String day;
    String detail;

    public RememberBean(Long id, String title, String day, String detail) {
        this.id = id;
        this.title = title;
        this.day = day;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }
}
