package com.dalretec.car.inter;

/**
 * Callback for one value of type T, either on its own or tagged with a key.
 */
public interface ResultCallback<T> {

    void onResult(T result);

    void onKeyedResult(String key, T result);
}
