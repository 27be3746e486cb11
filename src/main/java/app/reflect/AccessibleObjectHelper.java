/*
 * Chooses one shared makeAccessible implementation when the class loads: the pre-Java 9 variant
 * below major version 9, and the Java 9 one otherwise.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

import runtime.JavaVersionInfo;

public abstract class AccessibleObjectHelper {
    public static final AccessibleObjectHelper HELPER = JavaVersionInfo.majorVersion < 9 ? new PreJava9AccessibleObjectHelper() : new Java9AccessibleObjectHelper();

    public abstract void makeAccessible(AccessibleObject object);
}
