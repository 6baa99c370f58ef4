/*
 * Converts between byte arrays and Base64 text with Android's DEFAULT flags, which break long
 * output into lines. Both methods return null only when UTF-8 is reported unsupported.
 */
package com.elroto.esaleapp2.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
        public static String encode(byte[] str){
            try {
                byte[] bt = Base64.encode(str, Base64.DEFAULT);
                return new String(bt,"UTF-8");
            }catch (UnsupportedEncodingException e){

            }
            return null;
        }

        /**
         * The input must not be null, because getBytes is called on it directly.
         */
        public static byte[] decode(String str){
            try {
                byte[] bytes = str.getBytes("UTF-8");
                return Base64.decode(bytes,Base64.DEFAULT);
            }catch (UnsupportedEncodingException e){

            }
            return null;
        }
}
