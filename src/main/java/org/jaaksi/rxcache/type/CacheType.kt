package org.jaaksi.rxcache.type

import java.lang.reflect.Type

import org.jaaksi.rxcache.util.Utils

/**
 * 定义泛型的原始类型 (Type 的子类有多种)
 */
abstract class CacheType<T> {

    // 每次访问时通过反射获取运行时泛型的类型
    val type: Type
        get() = Utils.findNeedClass(this.javaClass)
}
