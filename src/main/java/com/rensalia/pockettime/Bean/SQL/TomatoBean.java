// A focus preset: its title and its length in minutes as a string.
package com.rensalia.pockettime.Bean.SQL;

public class TomatoBean {
    Long id;
    String title;
    String time;

    public TomatoBean(Long id, String title, String time) {
        this.id = id;
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
