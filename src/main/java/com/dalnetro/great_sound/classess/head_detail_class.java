/*
 * Keeps two strings and an int id together as one mutable record: the constructor stores all three
 * unchecked, and each field has its own getter and setter, so values can change after
 * construction.
 */
package com.dalnetro.great_sound.classess;

public class head_detail_class {
    /**
     * These fields are package-private, so classes in the same package can read or write them
     * without the accessors.
     */
    String smsar_head, smsar_detail;
    int smsar_drawbl_id;
    public head_detail_class(String smsar_head, String smsar_detail, int  smsar_drawbl_id) {
        this.smsar_head = smsar_head;
        this.smsar_detail = smsar_detail;
        this.smsar_drawbl_id = smsar_drawbl_id;
    }
    public int getSmsar_drawbl_id() {
        return smsar_drawbl_id;
    }

    public void setSmsar_drawbl_id(int smsar_drawbl_id) {
        this.smsar_drawbl_id = smsar_drawbl_id;
    }

    public String getSmsar_head() {
        return smsar_head;
    }

    public void setSmsar_head(String smsar_head) {
        this.smsar_head = smsar_head;
    }

    public String getSmsar_detail() {
        return smsar_detail;
    }

    public void setSmsar_detail(String smsar_detail) {
        this.smsar_detail = smsar_detail;
    }
}
