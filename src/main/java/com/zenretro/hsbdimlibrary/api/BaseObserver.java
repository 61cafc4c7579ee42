package com.zenretro.hsbdimlibrary.api;

import android.content.Context;
import android.util.Log;

import com.zenretro.hsbdimlibrary.pojo.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an IM server answer: a successful result goes to {@link #onSuccees}, any other to
 * {@link #onFail}. {@link #onComplete} runs after every outcome, errors included, so screens can
 * end their loading state there.
 */
public abstract class BaseObserver<T> implements Observer<Result<T>> {
    private static final String TAG = BaseObserver.class.getSimpleName();
    protected Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        if (result.isSuccess()) {
            onSuccees(result);
        } else {
            onFail(result);
        }
    }

    protected abstract void onSuccees(Result<T> t);

    protected void onFail(Result<T> t) {
        Log.w(TAG, "request failed: " + t.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request error: " + e);
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
