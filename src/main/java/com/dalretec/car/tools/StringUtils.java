/*
 * Validates user-entered strings with precompiled patterns; every check returns false on null. The
 * ID card and bank card checks first match a pattern, which guarantees digits where the checksum
 * loops read them, and then verify the check digit.
 */
package com.dalretec.car.tools;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtils {

    /**
     * Eleven digits: a 1, a second digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Region of six digits not starting with 0, birth year 1800 to 2099, month 01 to 12, day 01 to
     * 31, three digits, then a digit or X; the day is not checked against the month.
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{15,19}$");
    /**
     * No leading zeros and at most two decimals: "0.5" and "12.30" match, "01" and "1.234" do not.
     */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    /**
     * 是否为手机号
     */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    /**
     * 是否为18位身份证号，校验出生日期格式和最后一位校验码
     */
    public static boolean isIdCardNo(String str) {
        if (str == null || !ID_CARD.matcher(str).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern guarantees the first 17 characters are digits, so charAt minus '0' gives
            // 0 to 9.
            sum += (str.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // sum % 11 indexes the check-code string: a remainder of 0 expects '1', of 2 expects 'X';
        // lower-case x passes through toUpperCase.
        return Character.toUpperCase(str.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 是否为银行卡号：15到19位数字，且通过Luhn校验
     */
    public static boolean isBankCard(String str) {
        if (str == null || !BANK_CARD.matcher(str).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the last digit leftward, doubling every second digit, starting with the one
        // before the check digit.
        for (int i = str.length() - 1; i >= 0; i--) {
            int digit = str.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    // A doubled 8 gives 16, counted as 1+6 = 7, the same as 16 - 9.
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * 是否为大于0、最多两位小数的金额
     */
    public static boolean isValidMoney(String str) {
        // "0.00" passes the pattern but has signum 0, so zero is rejected; the pattern ensures
        // BigDecimal can parse the string.
        return str != null && MONEY.matcher(str).matches() && new BigDecimal(str).signum() > 0;
    }

    /**
     * 是否全为数字（空串不算）
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * 是否非空
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
