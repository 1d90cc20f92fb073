/*
 * Six exchange figures kept as strings with no defaults, so each stays null until set; the sample
 * shows the percentage keeping its sign.
 */
package com.dalretec.car.bean.res;

public class ExchangeDataBean {

    /**
     * nhjCount : 0
     * jifenCount : 0.00
     * sellSxf : 0.000
     * sellPercent : 5.000%
     * buySxf : 0.000
     * price : 0.6666
     */

    public String nhjCount;
    public String jifenCount;
    public String sellSxf;
    public String sellPercent;
    public String buySxf;
    public String price;
}
