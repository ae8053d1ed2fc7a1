/*
 * Reflection helper behind the screens' autoCreatePresenter. It walks the generic superclass
 * chain, so a subclass that only inherits a concrete type argument still gets a presenter. It
 * returns the first match, or null, and throws when the match cannot be built.
 */
package com.vallelia.life.base;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates a screen's presenter from the presenter class that the screen names as its base class's
 * type argument (such as BaseActivity&lt;LoginPresenter&gt;).
 */
final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * Walks from the screen's class up to the given base, and creates the first concrete
     * presenter class found among the type arguments; null when there is none.
     */
    static BasePresenter<?> create(Class<?> screen, Class<?> base) {
        Class<?> cls = screen;
        // Stops before base, whose own argument is the unbound P. Example: FooFragment extends
        // MidFragment<FooPresenter>, and FooFragment's generic superclass yields FooPresenter.
        while (cls != null && cls != base) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Plain classes count, and parameterized presenters count through their raw
                    // class; type variables and wildcards give null and are skipped.
                    Class<?> raw = arg instanceof Class ? (Class<?>) arg
                            : arg instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) arg).getRawType() : null;
                    if (raw != null && BasePresenter.class.isAssignableFrom(raw)
                            && !raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
                        try {
                            // Needs a no-argument constructor; a missing or throwing constructor
                            // ends in IllegalStateException, not null.
                            return (BasePresenter<?>) raw.getDeclaredConstructor().newInstance();
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Cannot create the presenter " + raw.getName(), e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
