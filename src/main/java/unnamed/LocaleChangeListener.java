/*
 * Receives label events through its @Subscribe handler and asks the given LocaleManager to
 * recompute its locale whenever the discover country or language setting label arrives.
 */
package unnamed;

public final class LocaleChangeListener {
	final LocaleManager manager;

	private LocaleChangeListener(LocaleManager manager) {
		this.manager = manager;
	}

	public LocaleChangeListener(LocaleManager manager, byte unused) {
		this(manager);
	}

	@Subscribe
	public final void onLocaleSettingChanged(LabelHolder event) {
		if ("discover_selected_country".equals(event.label)
				|| "discover_selected_language".equals(event.label)) {
			manager.updateLocale();
		}
	}
}
