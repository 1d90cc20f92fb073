/*
 * City entry shared by a picker view and an indexable list: both read CITY_NAME, through
 * getPickerViewText and getFieldIndexBy, and the index library writes the name and pinyin back
 * through its two setters.
 */
package com.dalretec.car.bean.res;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 1.实现介电接口
 * 2.自定义字段  CITY_PY 、CITY_NAME 、PID
 * 3.实现 PinyinIndexBy 和 FieldIndexBy 接口
 */
public class AllCityDataBean implements IPickerViewData, Serializable, IndexableEntity {
    public String CITY_PY = "";//城市拼音
    public String CITY_CODE = "";//省市编码
    public String CITY_NAME = "";//城市名称
    public String PID = "";//父ID

    public String getCITY_PY() {
        return CITY_PY;
    }

    public void setCITY_PY(String CITY_PY) {
        this.CITY_PY = CITY_PY;
    }

    public String getCITY_CODE() {
        return CITY_CODE;
    }

    public void setCITY_CODE(String CITY_CODE) {
        this.CITY_CODE = CITY_CODE;
    }

    public String getCITY_NAME() {
        return CITY_NAME;
    }

    public void setCITY_NAME(String CITY_NAME) {
        this.CITY_NAME = CITY_NAME;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    @Override
    public String getPickerViewText() {
        // Returns the same field as getFieldIndexBy, so the picker label and the index label
        // always match.
        return this.CITY_NAME;
    }

    @Override
    public String getFieldIndexBy() {
        return this.CITY_NAME;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field replaces CITY_NAME, so the picker label changes with it.
        this.CITY_NAME = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // The pinyin passed here overwrites CITY_PY, replacing any value set earlier.
        this.CITY_PY = pinyin;
    }
}
