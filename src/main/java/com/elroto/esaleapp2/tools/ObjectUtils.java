/*
 * Treats null and empty List instances as absent. Any other non-null object, including an empty
 * string or array, counts as present.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

public class ObjectUtils {
    /**
     * @param obj 判断Object不为空、长度不为0 return true
     */
    public static boolean isNotNull(Object obj) {
        if (obj != null) {
            if (obj instanceof List) {
                return (((List) obj).size() != 0);
            }
            return true;
        }
        return false;
    }
}
