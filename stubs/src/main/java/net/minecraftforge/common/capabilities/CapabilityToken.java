// Stand-in for Forge 47 (net.minecraftforge), written for this project's host; not Forge's code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclass anonymously (new CapabilityToken<>(){}) so the type argument is kept. */
public abstract class CapabilityToken<T> {
    protected CapabilityToken() {}

    String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType p))
            throw new IllegalStateException("CapabilityToken must be subclassed with a type argument");
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType pa) arg = pa.getRawType();
        if (!(arg instanceof Class<?> c))
            throw new IllegalStateException("CapabilityToken type is not a concrete class: " + arg.getTypeName());
        return c.getName();
    }
}
