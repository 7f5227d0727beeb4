package com.google.android.gms.ads;

/** Stand-in for Google's ad sizes. */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
