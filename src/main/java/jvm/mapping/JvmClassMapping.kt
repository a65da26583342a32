/*
 * Maps a KClass to the Java class for its boxed values: a primitive class object is swapped for
 * its wrapper class by matching its name, and any other class is returned unchanged.
 */
package jvm.mapping

import kotlin.reflect.KClass

// primitive classes are mapped to their boxed wrapper classes
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public val <T : Any> KClass<T>.javaObjectType: Class<T> get() = boxed(java)

// outside the getter, so that `java.lang` names the package and not KClass.java
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
private fun <T> boxed(type: Class<T>): Class<T> = type.let {
    // A primitive name missing from this list falls to else and is returned unchanged.
    if (!it.isPrimitive) it else when (it.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> it
    } as Class<T>
}
