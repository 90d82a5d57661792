/*
 * Builds CGLIB subclass proxies of a POJO class whose setters, after running normally, also write
 * the new value into the form view's data model. Each intercepted setter name is mapped to a field
 * declared on the class, and that field to a model field name through DynamicDataMapper. The
 * convert context then decides whether the write targets an entry row or the header.
 */
package kd.scmc.scmdi.common.utils.mapper.convertor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.plugin.support.util.ClassUtils;
import kd.bos.form.IFormView;
import kd.scmc.scmdi.common.utils.mapper.DynamicDataMapper;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

public class FormViewCglibEnhancedFunction<T> implements Function<Class<T>, T> {
    private final ConvertContext convertContext;

    private final IFormView view;

    public FormViewCglibEnhancedFunction(ConvertContext convertContext, IFormView view) {
        this.convertContext = convertContext;
        this.view = view;
    }


    @Override
    public T apply(Class<T> tClass) {
        Enhancer enhancer = new Enhancer();
        enhancer.setSuperclass(tClass);
        enhancer.setCallback((MethodInterceptor) (o, method, args, methodProxy) -> {

            // The real setter runs first, so the POJO keeps the value even if the model write
            // below throws.
            Object result = methodProxy.invokeSuper(o, args);
            if (!method.getName().startsWith("set")) {
                return result;
            }
            // fixme move this to convert context?
            IDataModel model = view.getModel();
            Class<?> targetClass = ClassUtils.getUserClass(o.getClass());
            // Derives the field name from the setter, e.g. "setQty" becomes "qty"; a method named
            // just "set" would throw here.
            String fieldName = method.getName().substring(3, 4).toLowerCase() + method.getName().substring(4);
            // Only fields declared on the class itself are found, so a setter for an inherited
            // field throws NoSuchFieldException.
            Field pojoField = targetClass.getDeclaredField(fieldName);
            List entry = convertContext.getRelation(o);
            Object dynamicObjectValueToSet = args[0];
            String dynamicFieldName = DynamicDataMapper.getDynamicFieldName(pojoField);
            // values that declare an "id" field are written to the model by their id
            if (dynamicObjectValueToSet != null) {
                Field idField = FieldUtils.getDeclaredField(ClassUtils.getUserClass(dynamicObjectValueToSet.getClass()), "id", true);
                if (idField != null) {
                    Method readMethod = PropertyUtils.getReadMethod(PropertyUtils.getPropertyDescriptor(dynamicObjectValueToSet, "id"));
                    dynamicObjectValueToSet = readMethod.invoke(dynamicObjectValueToSet);
                }
            }
            if (entry != null) {
                // The object's position in its related list is the entry row index written to.
                model.setValue(dynamicFieldName, dynamicObjectValueToSet, entry.indexOf(o));
            } else {
                model.setValue(dynamicFieldName, dynamicObjectValueToSet);
            }
            return result;
        });
        // CGLIB needs a non-final class with a no-arg constructor to create the proxy.
        return (T) enhancer.create();
    }
}
