package com.dalretec.car.bean.base;

import java.io.Serializable;

/**
 * Base of paged responses, the counterpart of BasePageReqBean; no page field is read.
 */
public class BasePageResBean implements Serializable {
}
