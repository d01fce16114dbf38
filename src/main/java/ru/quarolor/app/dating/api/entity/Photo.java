/*
 * Describes one profile photo by id, URL and file name and is Serializable. The second constructor
 * copies those three values from the funlover library's Photo type, whose argument must be
 * non-null.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

public class Photo implements Serializable {

    private String filename;

    private int id;

    private String url;

    public Photo() {}

    public Photo(ru.quarolor.funlover.entity.Photo photo) {
        this.id = photo.getId();
        this.url = photo.getUrl();
        this.filename = photo.getFilename();
    }

    public String filename() { return filename; }

    public int id() {
        return id;
    }

    public String url() {
        return url;
    }

    @Override
    public String toString() {
        return "Photo{" +
                "filename='" + filename + '\'' +
                ", id=" + id +
                ", url='" + url + '\'' +
                '}';
    }
}
