package com.vallelia.life.data.cache.delay

import com.vallelia.ble.callback.OperateCallBack
import com.vallelia.life.ble.BaseOperateCallback
import java.lang.reflect.Proxy

/**
 * 描述： 代理工厂
 */
object ProxyFactory{

    /**
     * Wraps obj in a dynamic proxy so every ICallBack call goes through OperateProxyHandler;
     * throws IllegalArgumentException if obj does not implement ICallBack.
     */
    fun newOperateCallbackProxyInstance(obj: Any): OperateCallBack.ICallBack {
        if(obj !is OperateCallBack.ICallBack)
            throw IllegalArgumentException("obj has not implements OperateCallBack.ICallBack")
        val proxyInstance = Proxy.newProxyInstance(BaseOperateCallback::class.java.classLoader,
                arrayOf(OperateCallBack.ICallBack::class.java),
                OperateProxyHandler(obj))
        // The proxy implements only ICallBack, so this cast always succeeds.
        return proxyInstance as OperateCallBack.ICallBack
    }

}
