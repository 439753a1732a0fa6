package bean;

import java.util.HashMap;
import java.util.Map;

public class BeanRegistry {
    public BeanFactory beanFactory = new BeanFactory();
    /**
     * Maps an interface to the concrete class used for it, e.g. IMessage to Message.
     */
    public Map<Class<?>, Class<?>> implementations = new HashMap<>();

}
