package com.ixleza.service;

/** Receives ServerRequest's answers on the UI thread. */
public interface ServerListener {

    void onSuccess(Object response, RequestID requestId);

    void onFailure(String error, RequestID requestId);
}
