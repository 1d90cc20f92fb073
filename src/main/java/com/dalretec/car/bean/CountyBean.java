/*
 * Adds nothing to AllCityDataBean; it only gives county entries their own type.
 */
package com.dalretec.car.bean;

import com.dalretec.car.bean.res.AllCityDataBean;

import java.io.Serializable;

public class CountyBean extends AllCityDataBean implements Serializable{
}
