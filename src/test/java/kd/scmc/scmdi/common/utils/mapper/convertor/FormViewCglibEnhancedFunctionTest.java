/*
 * Checks that a header proxy's setter writes a plain name=value, that a registered row's setter
 * writes with its index, and that getters still see the set value.
 */
package kd.scmc.scmdi.common.utils.mapper.convertor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import kd.scmc.scmdi.common.utils.mapper.convertor.Example.*;

public class FormViewCglibEnhancedFunctionTest {
    @Test
    public void settersWriteHeaderAndRowValuesIntoTheModel() {
        RecordingModel model = new RecordingModel();
        ConvertContext context = new ConvertContext();
        FormViewCglibEnhancedFunction<Item> function = new FormViewCglibEnhancedFunction<>(context, () -> model);
        Item header = function.apply(Item.class);
        Item row = function.apply(Item.class);
        // The row sits at index 1 behind another proxy, hence material[1] below.
        context.addRelation(row, Arrays.asList(function.apply(Item.class), row));
        header.setQty(3);
        row.setMaterial(new FormViewCglibEnhancedFunction<Material>(context, () -> model).apply(Material.class));
        // Clearing the reference is still recorded, as null.
        row.setMaterial(null);
        assertEquals(Integer.valueOf(3), header.getQty());
        assertEquals(Arrays.asList("qty=3", "material[1]=7", "material[1]=null"), model.writes);
    }
}
