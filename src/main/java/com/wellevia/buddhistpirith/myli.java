/*
 * Holds one list item: its display name, id, mp3 file name, type and size, all set once through
 * the constructor.
 */
package com.wellevia.buddhistpirith;

public class myli {
    public String name;
    public String id;
    public String mp3,type;
    public String size;

    public myli(String name, String id, String mp3,String type,String size) {
        this.name = name;
        this.id = id;
        this.mp3 = mp3;
        this.type = type;
        this.size = size;

    }
}
