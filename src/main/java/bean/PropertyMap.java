/*
 * Maps property names to their descriptions for one bean class.
 */
package bean;

import java.util.HashMap;
import java.util.Map;

public class PropertyMap {
    public Map<String, Property2> properties = new HashMap<String, Property2>();
}
