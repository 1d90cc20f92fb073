/*
 * Serializable BaseResBean subclass carrying one CardDataBean in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.io.Serializable;

/**
 * Extends BaseResBean with a list of CarsDataBean entries in data.
 */
public class CardResBean extends BaseResBean implements Serializable{
    public CardDataBean result;
}
