// Stand-in for the form platform's ClassUtils, not served.
package kd.bos.entity.plugin.support.util;

public class ClassUtils {
    public static Class<?> getUserClass(Class<?> clazz) {
        return org.springframework.util.ClassUtils.getUserClass(clazz);
    }
}
