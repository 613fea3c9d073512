/* Stand-in for a Play services connection result. */
package com.google.android.gms.common;

/**
 * Unlike Play services, the error code cannot be read back: there is no getErrorCode.
 */
public final class ConnectionResult {

    public static final int SERVICE_MISSING = 1;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
