/*
 * Forwards every proxied call by reflection to one wrapped OperateCallBack.ICallBack and returns
 * its result unchanged.
 */
package com.vallelia.life.data.cache.delay

import com.vallelia.ble.callback.OperateCallBack
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Hands each call made on the proxy of ProxyFactory to the callback it wraps.
 */
class OperateProxyHandler(private val target: OperateCallBack.ICallBack) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        try {
            // args is null for methods with no parameters, hence the empty array.
            return method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            // Rethrows the callback's own exception rather than the reflection wrapper.
            throw e.targetException
        }
    }
}
