/*
 * T is the success value; callbacks typed Void receive null, as RegistrationManager passes.
 */
package com.bradelix.revtwolibmodels.callback;

/**
 * Result of an asynchronous call. Both methods do nothing by default, so a subclass overrides only
 * what it needs.
 */
public class Callback<T> {

    public void onSuccess(T param) {
    }

    public void onError(Throwable throwable) {
    }
}
