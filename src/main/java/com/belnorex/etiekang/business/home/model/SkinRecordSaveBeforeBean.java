/*
 * Request body for a care record, filled through setters. Gson turns it into JSON, and the field
 * names become the keys sent.
 */
package com.belnorex.etiekang.business.home.model;

public class SkinRecordSaveBeforeBean {

    private String id;
    private String start;
    private String end;
    private String lati;
    private String longi;
    private String eId;
    /**
     * This is an int, so it is sent as 0 when never set, while Gson leaves out any string field
     * that is still null.
     */
    private int inten;

    public void setId(String id) {
        this.id = id;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public void seteId(String eId) {
        this.eId = eId;
    }

    public void setInten(int inten) {
        this.inten = inten;
    }
}
