/* Stand-in for the ad service, which can't be had here: only what MainActivity calls. */
package com.millennialmedia.android;

public interface MMAd {
}
