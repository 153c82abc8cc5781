// Stand-in for Audience Network's ad type, handed to the listener callbacks.
package com.facebook.ads;

public interface Ad {
}
