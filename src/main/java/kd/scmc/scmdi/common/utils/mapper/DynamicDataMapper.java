package kd.scmc.scmdi.common.utils.mapper;

import java.lang.reflect.Field;

public class DynamicDataMapper {
    /** The model field that a plain object's field is written to: the field's own name. */
    public static String getDynamicFieldName(Field field) {
        return field.getName();
    }
}
