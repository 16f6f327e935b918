// A timed work record: start and end as "yyyy-MM-dd HH:mm:ss" (the start is its key), the project
// title and its state, "计时中" while running and "完成" once done.
package com.rensalia.pockettime.Bean.SQL;

public class WorksBean {
    Long id;
    public String startTime;
    String endTime;
    String title;
    String done;

    public WorksBean(Long id, String startTime, String endTime, String title, String done) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.done = done;
    }

    public Long getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDone() {
        return done;
    }
}
