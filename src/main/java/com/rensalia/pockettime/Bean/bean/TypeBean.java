// An icon offered for a new timer project: its name and its drawable id.
package com.rensalia.pockettime.Bean.bean;

public class TypeBean {
    private final String name;
    private final int img;

    public TypeBean(String name, int img) {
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
