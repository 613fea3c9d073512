/*
 * Plain holder of one day's hours: a first open-close pair, a second pair, the date and a status,
 * each set and read through its own setter and getter. Every value is an unparsed String, so any
 * comparison of times is left to whoever reads these fields.
 */
package com.ixleza.model;

/** A day's opening hours: up to two open-close slots. */
public class StoreTiming {

    private String firstOpen;
    private String firstClose;
    /**
     * Null until set, as is its closing time.
     */
    private String secondOpen;
    private String secondClose;
    private String date;
    private String status;

    public String getFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(String firstOpen) {
        this.firstOpen = firstOpen;
    }

    public String getFirstClose() {
        return firstClose;
    }

    public void setFirstClose(String firstClose) {
        this.firstClose = firstClose;
    }

    public String getSecondOpen() {
        return secondOpen;
    }

    public void setSecondOpen(String secondOpen) {
        this.secondOpen = secondOpen;
    }

    public String getSecondClose() {
        return secondClose;
    }

    public void setSecondClose(String secondClose) {
        this.secondClose = secondClose;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
