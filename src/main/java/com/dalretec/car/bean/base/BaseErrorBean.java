/*
 * Pairs a field name with its error message, both empty by default.
 */
package com.dalretec.car.bean.base;

import java.io.Serializable;

public class BaseErrorBean implements Serializable {
    public String field = "";//字段名
    public String message = "";//错误信息
}
