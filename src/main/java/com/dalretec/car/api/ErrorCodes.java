/*
 * Holds numeric error codes as public static int fields, each set to the number in its own name,
 * so callers compare a response code against a named field instead of a literal. The fields are
 * not final, so they are not compile-time constants: they cannot be used as switch case labels,
 * and any class can reassign them at run time.
 */
package com.dalretec.car.api;

/**
 * ErrorCodes
 * 后台各种错误码
 */

public class ErrorCodes {

    /**
     * This group runs from 20027 to 20032 and then from 20038 to 20047; there are no fields for
     * 20033 to 20037.
     */
    public static int CODE_20027 = 20027;
    public static int CODE_20028 = 20028;
    public static int CODE_20029 = 20029;
    public static int CODE_20030 = 20030;
    public static int CODE_20031 = 20031;
    public static int CODE_20032 = 20032;
    public static int CODE_20038 = 20038;
    public static int CODE_20039 = 20039;
    public static int CODE_20040 = 20040;
    public static int CODE_20041 = 20041;
    public static int CODE_20042 = 20042;
    public static int CODE_20043 = 20043;
    public static int CODE_20044 = 20044;
    public static int CODE_20045 = 20045;
    public static int CODE_20046 = 20046;
    public static int CODE_20047 = 20047;

    /**
     * The 1xxxx series, from 10001 to 10028, with 10024 and 20001 declared out of numeric order
     * among them.
     */
    public static int CODE_10001 = 10001;
    public static int CODE_10002 = 10002;
    public static int CODE_10003 = 10003;
    public static int CODE_10004 = 10004;
    /**
     * Declared between 10004 and 10005; only its position is out of order, and its value still
     * matches its name.
     */
    public static int CODE_10024 = 10024;
    public static int CODE_10005 = 10005;
    public static int CODE_10006 = 10006;
    public static int CODE_10007 = 10007;
    public static int CODE_10008 = 10008;
    public static int CODE_10009 = 10009;
    /**
     * A 2xxxx code placed among the 1xxxx fields; codes 20002 to 20026 follow in the last group.
     */
    public static int CODE_20001 = 20001;
    public static int CODE_10010 = 10010;
    public static int CODE_10011 = 10011;
    public static int CODE_10012 = 10012;
    public static int CODE_10013 = 10013;
    public static int CODE_10014 = 10014;
    public static int CODE_10015 = 10015;
    public static int CODE_10016 = 10016;
    public static int CODE_10017 = 10017;
    public static int CODE_10018 = 10018;
    public static int CODE_10019 = 10019;
    public static int CODE_10020 = 10020;
    public static int CODE_10021 = 10021;
    public static int CODE_10022 = 10022;
    public static int CODE_10023 = 10023;
    public static int CODE_10025 = 10025;
    public static int CODE_10026 = 10026;
    public static int CODE_10027 = 10027;
    public static int CODE_10028 = 10028;

    /**
     * Together with 20001 and the first group, this covers every code from 20001 to 20047 except
     * 20033 to 20037.
     */
    public static int CODE_20002 = 20002;
    public static int CODE_20003 = 20003;
    public static int CODE_20004 = 20004;
    public static int CODE_20005 = 20005;
    public static int CODE_20006 = 20006;
    public static int CODE_20007 = 20007;
    public static int CODE_20008 = 20008;
    public static int CODE_20009 = 20009;
    public static int CODE_20010 = 20010;
    public static int CODE_20011 = 20011;
    public static int CODE_20012 = 20012;
    public static int CODE_20013 = 20013;
    public static int CODE_20014 = 20014;
    public static int CODE_20015 = 20015;
    public static int CODE_20016 = 20016;
    public static int CODE_20017 = 20017;
    public static int CODE_20018 = 20018;
    public static int CODE_20019 = 20019;
    public static int CODE_20020 = 20020;
    public static int CODE_20021 = 20021;
    public static int CODE_20022 = 20022;
    public static int CODE_20023 = 20023;
    public static int CODE_20024 = 20024;
    public static int CODE_20025 = 20025;
    public static int CODE_20026 = 20026;
}
