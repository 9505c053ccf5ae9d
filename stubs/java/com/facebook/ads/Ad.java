// Stand-in for the Facebook Audience Network SDK, which no registry here serves: what a callback names.
package com.facebook.ads;

/**
 * The real Ad interface declares methods such as destroy; this stub declares none.
 */
public interface Ad {
}
