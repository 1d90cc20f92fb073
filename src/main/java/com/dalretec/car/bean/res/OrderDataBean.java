package com.dalretec.car.bean.res;

import java.io.Serializable;

/**
 * Result of OrderResBean; no field is read.
 */
public class OrderDataBean implements Serializable {
}
