package com.ralvefen.entities;

/**
 * One command: its name, a one-line description and the home menu label of its category. Gson
 * fills the fields by these names from res/raw/data.json.
 */
public class CommandEntity {
    private String cname;
    private String cdesc;
    private String ccategory;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCdesc() {
        return cdesc;
    }

    public void setCdesc(String cdesc) {
        this.cdesc = cdesc;
    }

    public String getCcategory() {
        return ccategory;
    }

    public void setCcategory(String ccategory) {
        this.ccategory = ccategory;
    }
}
