package com.ixleza.service;

/** The operations that go through ServerRequest. */
public enum RequestID {
    REQ_TO_LOGIN,
    REQ_FORGOT_PASSWORD,
    REQ_SOCIAL_LOGIN,
    REQ_ADD_ADDRESS,
    REQ_EDIT_ADDRESS,
    REQ_VOUCHER_CODE,
    REQ_TO_GET_STOREITEMS,
    REQ_ORDER_REGISTER
}
