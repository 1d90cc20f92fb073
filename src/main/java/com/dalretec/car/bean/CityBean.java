/*
 * A city entry whose name and code sit in inherited AllCityDataBean fields, with its county-level
 * areas held as a list.
 */
package com.dalretec.car.bean;

import com.dalretec.car.bean.res.AllCityDataBean;

import java.io.Serializable;
import java.util.List;

public class CityBean extends AllCityDataBean implements Serializable {

    private List<CountyBean> areas;

    public List<CountyBean> getAreas() {
        return areas;
    }

    public void setAreas(List<CountyBean> areas) {
        this.areas = areas;
    }

    /**
     * Writes the inherited fields directly; areas stays null until setAreas is called.
     */
    public CityBean(String cityCode, String cityName) {
        CITY_NAME = cityName;
        CITY_CODE = cityCode;
    }
}
