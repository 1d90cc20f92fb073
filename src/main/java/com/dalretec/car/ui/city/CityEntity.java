package com.dalretec.car.ui.city;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * City row of the city picker, indexed by its name. The pinyin is what the index list hands back
 * through setFieldPinyinIndexBy.
 */
public class CityEntity implements IndexableEntity, Serializable {
    private String name;
    private String code;
    /**
     * Empty until the index list calls setFieldPinyinIndexBy.
     */
    private String pinyin = "";

    public CityEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // The index list may replace name here, so getName returns what it set.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
