package com.dalretec.car.bean;

import com.dalretec.car.bean.res.AllCityDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * Province node of cityjson.json holding its cities; name and code use the inherited fields.
 */
public class JsonBean extends AllCityDataBean implements Serializable {

    /**
     * No default value, so this stays null unless the parser sets it.
     */
    private List<CityBean> citys;

    public List<CityBean> getCitys() {
        return citys;
    }
}
