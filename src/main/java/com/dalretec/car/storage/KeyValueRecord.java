/*
 * Maps one row of the key_value table through xUtils annotations: an integer id, a key string and
 * its value string.
 */
package com.dalretec.car.storage;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One key/value row of KeyValueStore.
 */
@Table(name = "key_value")
public class KeyValueRecord {

    /**
     * Primary key column; the class offers no getter or setter for it.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "keyStr")
    private String keyStr;

    @Column(name = "valueStr")
    private String valueStr;

    /**
     * The no-argument constructor lets the database layer build instances when it reads rows.
     */
    public KeyValueRecord() {
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }
}
