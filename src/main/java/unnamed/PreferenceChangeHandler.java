/*
 * EventBus subscriber that maps a changed preference label to the Bream setter that sends it
 * again; labels not listed here are ignored.
 */
package unnamed;

final class PreferenceChangeHandler {
    final Bream bream;

    private PreferenceChangeHandler(Bream bream) {
        this.bream = bream;
    }

    PreferenceChangeHandler(Bream bream, byte unused) {
        this(bream);
    }

    @Subscribe
    public final void onPreferenceChanged(LabelHolder holder) {
        // The cookie value is sent directly: 0 for ALLOW and 1 for any other mode, the same value
        // the Bream constructor sends.
        if (holder.label.equals("accept_cookies")) {
            Bream.b("cookies", AppServices.getSettings().getAcceptCookies() == AcceptCookiesMode.ALLOW
 ? 0 : 1);
        } else if (holder.label.equals("image_mode")) {
            Bream.setImageQuality();
        } else if (holder.label.equals("obml_text_size")) {
            // Text size, single column view and text wrap go through the held instance because
            // those setters use its session; the other settings use static setters.
            this.bream.setTextSize();
        } else if (holder.label.equals("obml_single_column_view")) {
            this.bream.setSingleColumnView();
        } else if (holder.label.equals("obml_protocol")) {
            Bream.setProtocol();
        } else if (holder.label.equals("ga_usage_statistics")) {
            Bream.setUsageStatistics();
        } else if (holder.label.equals("text_wrap")) {
            this.bream.setTextWrap();
        }
    }
}
