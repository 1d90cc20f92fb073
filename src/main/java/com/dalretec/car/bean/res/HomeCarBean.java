/*
 * Serializable holder for one licence plate string that starts empty.
 */
package com.dalretec.car.bean.res;

import java.io.Serializable;

public class HomeCarBean implements Serializable {
    public String licensePlateNumber = "";

}
