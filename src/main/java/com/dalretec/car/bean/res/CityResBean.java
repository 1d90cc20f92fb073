/*
 * Extends BaseResBean with a string-to-string map held in result.
 */
package com.dalretec.car.bean.res;

import com.dalretec.car.bean.base.BaseResBean;

import java.util.Map;

public class CityResBean extends BaseResBean {

    public Map<String,String> result;
}
