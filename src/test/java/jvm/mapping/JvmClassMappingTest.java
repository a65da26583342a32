/*
 * Checks that this package's getJavaObjectType maps the Kotlin class of a primitive type, void
 * included, to its wrapper, and leaves reference types alone. objectType goes from the Java class
 * to a KClass and back.
 */
package jvm.mapping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JvmClassMappingTest {

    private static Class<?> objectType(Class<?> type) {
        return JvmClassMappingKt.getJavaObjectType(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type));
    }

    @Test
    public void mapsPrimitiveClassesToTheirWrappersAndLeavesOthers() {
        assertEquals(Integer.class, objectType(int.class));
        assertEquals(Double.class, objectType(double.class));
        assertEquals(Void.class, objectType(void.class));
        assertEquals(String.class, objectType(String.class));
        assertEquals(Integer.class, objectType(Integer.class));
    }
}
