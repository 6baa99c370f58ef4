/*
 * Masks phone numbers for display.
 */
package com.elroto.esaleapp2.tools;

/**
 * Phone number helpers.
 */
public class PhoneUtil {

    /**
     * Masks the middle of a phone number, keeping the first 3 and the last 4 digits:
     * "13812345678" gives "138****5678". Numbers shorter than 8 characters are returned unchanged,
     * null gives "".
     */
    public static String hidePhoneNum(String phone) {
        if (phone == null) {
            return "";
        }
        // Trimming first means surrounding spaces neither count toward the length nor appear in
        // the result.
        String number = phone.trim();
        if (number.length() < 8) {
            return number;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(number.substring(0, 3));
        // Stars fill every position between the first 3 and the last 4, so an 8-character
        // "12345678" gives "123*5678".
        for (int i = 3; i < number.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(number.substring(number.length() - 4));
        return sb.toString();
    }
}
