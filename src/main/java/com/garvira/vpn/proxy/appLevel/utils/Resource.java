/*
 * Wraps an optional value and an optional exception. Only the subclass chosen (Success, Loading or
 * Error) marks the state, since each one just forwards to the base constructor.
 */
package com.garvira.vpn.proxy.appLevel.utils;

public abstract class Resource<T> {

    public final T data;
    public final Exception exception;

    // Bit 1 of defaultMask leaves data null, bit 2 leaves exception null
    public Resource(T data, Exception exception, int defaultMask) {
        // Example: mask 0 keeps both arguments, mask 2 keeps only data, and mask 3 stores null in
        // both fields whatever was passed.
        T resolvedData = (defaultMask & 1) != 0 ? null : data;
        Exception resolvedException = (defaultMask & 2) != 0 ? null : exception;
        this.data = resolvedData;
        this.exception = resolvedException;
    }

    public static final class Success<T> extends Resource<T> {
        public Success(T data, Exception exception, int defaultMask) {
            super(data, exception, defaultMask);
        }
    }

    public static final class Loading<T> extends Resource<T> {
        public Loading(T data, Exception exception, int defaultMask) {
            super(data, exception, defaultMask);
        }
    }

    public static final class Error<T> extends Resource<T> {
        public Error(T data, Exception exception, int defaultMask) {
            super(data, exception, defaultMask);
        }
    }

}
