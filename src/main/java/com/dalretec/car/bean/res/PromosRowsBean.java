package com.dalretec.car.bean.res;

/**
 * One row of PromosDataBean; no field is read.
 */
public class PromosRowsBean {
}
