// The detail record saved beside each countdown event, under its own generated rememberID.
package com.rensalia.pockettime.Bean.SQL;

public class RememberDetailBean {
    Long id;
    String rememberID;
    String title;
    String time;
    String detail;

    public RememberDetailBean(Long id, String rememberID, String title, String time, String detail) {
        this.id = id;
        this.rememberID = rememberID;
        this.title = title;
        this.time = time;
        this.detail = detail;
    }
}
