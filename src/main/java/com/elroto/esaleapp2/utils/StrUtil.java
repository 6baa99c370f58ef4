package com.elroto.esaleapp2.utils;

import java.util.Random;

public class StrUtil {
	/**
	 * 分割字符串
	 * 
	 * @param str
	 *            String 原始字符串
	 * @param splitsize
	 *            int 分割长度
	 * @return String[] 分割后字符串数组
	 */
	public static String[] split(final CharSequence str, int splitsize) {
		// A null input gives an empty array instead of throwing.
		return str == null ? new String[0] : splitByLength(str.toString(), splitsize);
	}

	/**
	 * 分割字符串
	 * 
	 * @param str
	 *            String 原始字符串
	 * @param size
	 *            int 分割长度
	 * @return String[] 分割后字符串数组
	 */
	public static String[] splitByLength(String str, int size) {
		int length = str.length();
		// size must be positive, or this division throws ArithmeticException. Example: length 10
		// with size 4 gives pieces of 4, 4 and 2.
		int count = length / size;
		int last = length % size;
		int split = count + (last != 0 ? 1 : 0);
		// An empty string yields an empty array.
		String[] strs = new String[split];
		for (int i = 0; i < split; i++) {
			if (i == split - 1 && last != 0) {
				strs[i] = str.substring(i * size, i * size + last);
			} else {
				strs[i] = str.substring(i * size, i * size + size);
			}
		}
		return strs;
	}
	
	/**
	 * 返回一个定长的随机字符串(只包含大小写字母、数字)
	 *  
	 * @param length
	 *            随机字符串长度
	 * @return 随机字符串
	 */
	  public static String getRandomString(int length) {
	        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	        Random random = new Random();
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < length; i++) {
	            // 62 is the length of the alphabet above, so every index is valid.
	            int number = random.nextInt(62);//[0,62)
	            sb.append(str.charAt(number));
	        }
	        return sb.toString();
	    }
}
