/*
 * A single method with no arguments that returns a T.
 */
package com.vallelia.life.data;

/**
 * A piece of work run off the main thread that gives a result.
 */
public interface Func<T> {
    T call();
}
