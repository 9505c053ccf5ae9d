// Stand-in for the StartApp SDK, which no registry here serves: what a callback names.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
