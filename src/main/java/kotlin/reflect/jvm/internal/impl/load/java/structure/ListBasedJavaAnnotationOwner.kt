package kotlin.reflect.jvm.internal.impl.load.java.structure

import kotlin.reflect.jvm.internal.impl.name.FqName

interface ListBasedJavaAnnotationOwner : JavaAnnotationOwner {
    override fun findAnnotation(fqName: FqName): JavaAnnotation? {
        // Annotations without a classId never match; the first match wins, otherwise null.
        return annotations.find { fqName == it.classId?.asSingleFqName() }
    }
}
