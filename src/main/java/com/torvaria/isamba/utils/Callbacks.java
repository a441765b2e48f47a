package com.torvaria.isamba.utils;

import com.torvaria.isamba.main.base.BaseResponse;

/**
 * Callback types shared by the network calls, the list adapters and the toolbar.
 */
public class Callbacks {

    /**
     * Result of one network call: a parsed reply, a parsed error reply, or a failure text.
     */
    public interface Handler<T> {
        void onSuccess(T response);

        void onFailed(BaseResponse response);

        void onError(String message);
    }

    /**
     * A row's detail tap; spelled as the adapters call it.
     */
    public interface Adapter<T> {
        void onCLick(T item);
    }

    /**
     * Toolbar back-arrow action.
     */
    public interface Navigation {
        void isBack();
    }
}
