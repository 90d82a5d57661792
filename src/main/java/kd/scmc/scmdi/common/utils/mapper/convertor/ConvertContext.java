package kd.scmc.scmdi.common.utils.mapper.convertor;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ConvertContext {
    private final Map<Object, List> relations = new IdentityHashMap<>();

    public void addRelation(Object o, List entry) {
        relations.put(o, entry);
    }

    /** The entry list that o was registered in, keyed by identity, or null. */
    public List getRelation(Object o) {
        return relations.get(o);
    }
}
