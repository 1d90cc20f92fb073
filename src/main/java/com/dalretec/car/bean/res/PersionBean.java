/*
 * Serializable id and name pair, both empty strings by default.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class PersionBean implements Serializable {
	public String id = "";
	public String name = "";
}
