// Stand-in for the RxCache library (not served here): finds the type argument of a CacheType subclass.
package org.jaaksi.rxcache.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class Utils {
    private Utils() {
    }

    /** The first type argument given to a generic superclass of cls, or Object when there is none. */
    public static Type findNeedClass(Class<?> cls) {
        Class<?> c = cls;
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
