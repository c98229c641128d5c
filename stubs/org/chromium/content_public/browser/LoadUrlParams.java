// Stand-in for the web engine (Chromium content layer): what to load and how it was asked for.
package org.chromium.content_public.browser;

import unnamed.ReferrerInfo;

public class LoadUrlParams {
    /** Core page transition for a link click; the app also passes typed, reload, bookmark ones. */
    static final int TRANSITION_LINK = 0;
    /** Core page transition of a reload (masked with 0xff). */
    static final int TRANSITION_RELOAD = 8;

    final String url;
    int transition = TRANSITION_LINK;
    ReferrerInfo referrer;
    boolean browserInitiated;

    public LoadUrlParams(String url) {
        this.url = url;
    }

    /** Sets the page transition type (core type in the low byte, qualifiers above). */
    public void a(int transition) {
        this.transition = transition;
    }

    /** Sets the referrer sent with the load. */
    public void a(ReferrerInfo referrer) {
        this.referrer = referrer;
    }

    /**
     * Marks the load as asked for by the browser itself rather than by the page, so its URL is
     * shown while it is pending.
     */
    public void a() {
        this.browserInitiated = true;
    }
}
