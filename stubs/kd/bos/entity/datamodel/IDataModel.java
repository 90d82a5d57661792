// Stand-in for the form platform's IDataModel, not served.
package kd.bos.entity.datamodel;

public interface IDataModel {
    void setValue(String name, Object value);

    void setValue(String name, Object value, int rowIndex);
}
