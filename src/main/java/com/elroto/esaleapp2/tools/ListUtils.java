/*
 * Removes duplicates from a list while keeping order; each item is checked against every kept one,
 * so the cost grows with the square of the size.
 */
package com.elroto.esaleapp2.tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /**
     * A new list with the first occurrence of every element, in the original order. Arrays (such as
     * the String[] rows of the list dialogs) count as equal when their contents are equal.
     */
    public static <T> List<T> removeDuplicate(List<T> list) {
        List<T> result = new ArrayList<>();
        for (T item : list) {
            boolean found = false;
            for (T kept : result) {
                // One-element wrappers let deepEquals compare arrays by content, other objects by
                // equals, and two nulls as equal.
                if (Arrays.deepEquals(new Object[]{kept}, new Object[]{item})) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                result.add(item);
            }
        }
        return result;
    }
}
