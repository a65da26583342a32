package ng.zama.zama.data.dto;

import java.util.List;

/**
 * Pairs a paged ArrayResponse in list with a plain list in map. Only list carries paging data.
 */
public class PropertySearch {
    public ArrayResponse<Property> list;
    public List<Property> map;
}
