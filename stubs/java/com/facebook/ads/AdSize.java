// Stand-in for the Facebook Audience Network SDK: the one banner size the library asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
