/*
 * Mutable holder for one message row. MyDatabase returns it, and DetailActivity changes is_fav on
 * it before calling updateMsg.
 */
package com.ellevo.sak.models;

/**
 * One message row; is_fav is 1 for a favourite, 0 otherwise.
 */
public class MsgModel {
    private int id;
    private String title;
    private String content;
    /**
     * DetailActivity keeps it at 0 or 1. getFavorites returns the rows saved with 1.
     */
    private int is_fav;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }
}
