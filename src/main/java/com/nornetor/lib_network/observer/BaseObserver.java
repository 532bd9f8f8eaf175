/*
 * Adapts an RxJava Observer of BaseResponse values to two abstract callbacks. Each emitted
 * response goes straight to onSuccess. Any error is classified into an HttpManagerException and
 * passed to onFailure. Subscription and completion are ignored. The showError flag is false for
 * recognized HTTP, connection, timeout, network, host and JSON errors, and true only for other
 * throwables.
 */
package com.nornetor.lib_network.observer;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Observer of await network service resp from server
 *
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(BaseResponse<T> value) {
        // once data from server is ready, run specify method
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order and each returns early, so the first matching type wins. An HTTP
        // error keeps the server status code (a 404 response yields code 404), while every other
        // branch uses -1.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onFailure(new HttpManagerException(httpException.code(), "httpError: " + httpException.getMessage(), e), false);
            return;
        }
        if (e instanceof ConnectException) {
            onFailure(new HttpManagerException(-1, "Connect exception: " + e.getMessage(), e), false);
            return;
        }
        if (e instanceof SocketTimeoutException) {
            onFailure(new HttpManagerException(-1, "Request timeout: " + e.getMessage(), e), false);
            return;
        }
        if (e instanceof NetworkErrorException) {
            onFailure(new HttpManagerException(-1, "Network Error: " + e.getMessage(), e), false);
            return;
        }
        if (e instanceof UnknownHostException) {
            onFailure(new HttpManagerException(-1, "Unknown host exception", e), false);
            return;
        }
        // JSON parse failures also print their stack trace before being reported.
        if (e instanceof MalformedJsonException || e instanceof JsonSyntaxException) {
            e.printStackTrace();
            onFailure(new HttpManagerException(-1, "Json conversion exception", e), false);
            return;
        }
        // Fallback for any unrecognized throwable, and the only path that passes showError as
        // true.
        onFailure(new HttpManagerException(-1, "error: " + e.getMessage(), e), true);
    }

    @Override
    public void onComplete() {}

    public abstract void onSuccess(BaseResponse<T> value);
    public abstract void onFailure(HttpManagerException e, boolean showError);
}
