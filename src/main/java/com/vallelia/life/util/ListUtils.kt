package com.vallelia.life.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ListUtils {
    fun isNullOrEmpty(list: List<*>?): Boolean {
        return list.isNullOrEmpty()
    }

    fun isNotEmpty(list: List<*>?): Boolean {
        return !isNullOrEmpty(list)
    }


    /**
     * 深拷贝类型
     */

    @JvmStatic
    @Throws(IOException::class, ClassNotFoundException::class)
    fun <T> deepCopy(sourceList: List<T>): List<*> {
        // Copies by Java serialization, so every element must be Serializable or writeObject
        // throws and nothing is returned.
        val baos = ByteArrayOutputStream()
        ObjectOutputStream(baos).writeObject(sourceList);
        val bais = ByteArrayInputStream(baos.toByteArray());
        return ObjectInputStream(bais).readObject() as List<*>;
    }


}
