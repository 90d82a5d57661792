/*
 * Builds header and entry Item proxies from one function over a recording model, registers the
 * rows in a ConvertContext, then calls setters and prints the recorded writes.
 */
package kd.scmc.scmdi.common.utils.mapper.convertor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.entity.datamodel.IDataModel;

/** Plays the platform's part: a model that records each write, and a view that hands it out. */
public class Example {
    /**
     * Its field names, qty and material, match the names in the test's expected writes.
     */
    public static class Item {
        private Integer qty;
        private Material material;

        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public void setMaterial(Material material) {
            this.material = material;
        }
    }

    public static class Material {
        /**
         * The test expects a proxied material to reach the model as this id, 7, not as the object.
         */
        private long id = 7;

        public long getId() {
            return id;
        }
    }

    public static class RecordingModel implements IDataModel {
        public final List<String> writes = new ArrayList<>();

        public void setValue(String name, Object value) {
            writes.add(name + "=" + value);
        }

        /**
         * Row writes carry the row index, so a row write reads as material[1]=7.
         */
        public void setValue(String name, Object value, int rowIndex) {
            writes.add(name + "[" + rowIndex + "]=" + value);
        }
    }

    public static void main(String[] args) {
        RecordingModel model = new RecordingModel();
        ConvertContext context = new ConvertContext();
        FormViewCglibEnhancedFunction<Item> function = new FormViewCglibEnhancedFunction<>(context, () -> model);
        Item header = function.apply(Item.class);
        List<Item> entry = Arrays.asList(function.apply(Item.class), function.apply(Item.class));
        // Each row is registered with the same list; the test expects a row's writes to carry its
        // index in that list.
        entry.forEach(row -> context.addRelation(row, entry));
        header.setQty(3);
        entry.get(1).setMaterial(new Material());
        entry.get(0).setQty(5);
        System.out.println(model.writes);
    }
}
