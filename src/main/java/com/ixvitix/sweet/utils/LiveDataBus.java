package com.ixvitix.sweet.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus over LiveData: one bus object per key, created on first use and kept for the life of
 * the process.
 * Events are not sticky. An observer only receives values set after it subscribed, so a screen
 * opened later does not replay an old event such as a call "accept" or a "charge closed".
 * setValue must run on the main thread; postValue may be called from any thread.
 */
public class LiveDataBus {

    private final Map<String, BusMutableLiveData<Object>> mBus = new HashMap<>();

    private static class Singleton {
        private static LiveDataBus sInstance = new LiveDataBus();
    }

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return Singleton.sInstance;
    }

    /**
     * The bus of the key. It is returned raw, since the callers observe one key with typed
     * observers (Observer<Boolean>, Observer<V2TIMMessage>, Observer<Object>) and set values of
     * those types.
     */
    @SuppressWarnings("rawtypes")
    public synchronized BusMutableLiveData with(String key) {
        BusMutableLiveData<Object> bus = mBus.get(key);
        if (bus == null) {
            bus = new BusMutableLiveData<>();
            mBus.put(key, bus);
        }
        return bus;
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {

        // Counts the values set so far. postValue ends in setValue, so it is counted as well.
        private int mVersion = 0;

        @Override
        public void setValue(T value) {
            mVersion++;
            super.setValue(value);
        }

        /**
         * Like LiveData.observe (delivered while the owner is at least STARTED, removed when it is
         * destroyed), without the value that was set before this call.
         */
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, new NonStickyObserver<>(this, observer));
        }

        /**
         * Delivered whatever the owner's state, also while it is stopped in the background, and
         * removed when the owner is destroyed. The value set before this call is not delivered.
         */
        public void observeForever(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            final NonStickyObserver<T> wrapper = new NonStickyObserver<>(this, observer);
            observeForever(wrapper);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(wrapper);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Passes on only the values set after it was created. LiveData hands a new observer the
     * current value at once (or on its next activation); that first delivery is dropped here.
     */
    private static class NonStickyObserver<T> implements Observer<T> {

        private final BusMutableLiveData<T> mLiveData;
        private final Observer<? super T> mObserver;
        private final int mStartVersion;

        NonStickyObserver(BusMutableLiveData<T> liveData, Observer<? super T> observer) {
            mLiveData = liveData;
            mObserver = observer;
            mStartVersion = liveData.mVersion;
        }

        @Override
        public void onChanged(T t) {
            if (mLiveData.mVersion > mStartVersion) {
                mObserver.onChanged(t);
            }
        }
    }
}
