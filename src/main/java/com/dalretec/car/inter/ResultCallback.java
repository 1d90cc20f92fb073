package com.dalretec.car.inter;

/**
 * Callback for one request: onResult with the reply, or onError with a message to show and,
 * where a cached reply exists, that cached value (otherwise null).
 */
public interface ResultCallback<T> {

    void onResult(T result);

    void onError(String msg, T result);
}
