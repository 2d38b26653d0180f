// Stand-in for the InMobi SDK's IMErrorCode: why an ad request failed.
package com.inmobi.monetization;

public enum IMErrorCode {
    NO_FILL
}
