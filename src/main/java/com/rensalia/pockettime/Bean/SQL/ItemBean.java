// A timer project: its name, which is also its key, and the drawable id of its icon.
package com.rensalia.pockettime.Bean.SQL;

public class ItemBean {
    Long id;
    String name;
    int img;

    public ItemBean(Long id, String name, int img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
