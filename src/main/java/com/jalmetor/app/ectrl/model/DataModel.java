/*
 * Serializable holder of one title string, set by the constructor and read via getTitle.
 */
package com.jalmetor.app.ectrl.model;

import java.io.Serializable;

public class DataModel implements Serializable {

    public String title;

    public DataModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
