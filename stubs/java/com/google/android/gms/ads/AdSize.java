// Stand-in for the Google Mobile Ads SDK (AdMob): the one banner size the library asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
