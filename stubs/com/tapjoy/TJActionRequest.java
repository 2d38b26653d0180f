// Stand-in for the Tapjoy SDK's TJActionRequest: the ids of a purchase or reward request that placement content makes.
package com.tapjoy;

public interface TJActionRequest {
    String getRequestId();

    String getToken();
}
