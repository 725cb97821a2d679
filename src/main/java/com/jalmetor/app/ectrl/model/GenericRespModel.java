/*
 * Serializable message-and-status pair with getters only; fields are filled directly since no
 * setters exist.
 */
package com.jalmetor.app.ectrl.model;

import java.io.Serializable;

public class GenericRespModel implements Serializable {

    public String message;
    public int status;

    public GenericRespModel() {
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
