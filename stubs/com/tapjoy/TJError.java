// Stand-in for the Tapjoy SDK's TJError: the message of a failed placement request.
package com.tapjoy;

public class TJError {
    public final String message;

    TJError(String message) {
        this.message = message;
    }
}
