/*
 * Holds two lists of ExchangesBean: buy orders and sell orders.
 */
package com.dalretec.car.bean.res;

import java.util.List;

public class ExchangesDataBean {
    public List<ExchangesBean> buyOrders;
    public List<ExchangesBean> sellOrders;
}
