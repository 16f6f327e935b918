// Marks the countdown event of the same title as a one-time reminder.
package com.rensalia.pockettime.Bean.SQL;

public class TwiceBean {
    Long id;
    String title;

    public TwiceBean(Long id, String title) {
        this.id = id;
        this.title = title;
    }
}
