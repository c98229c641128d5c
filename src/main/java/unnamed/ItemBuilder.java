/*
 * Chainable setters that store title, subtitle and description, each trimmed through
 * NotificationBuilder.limitCharSequence.
 */
package unnamed;

public final class ItemBuilder extends BaseItem {
	CharSequence description;

	public final ItemBuilder setTitle(CharSequence title) {
		this.title = NotificationBuilder.limitCharSequence(title);
		return this;
	}

	public final ItemBuilder setSubtitle(CharSequence subtitle) {
		this.subtitle = NotificationBuilder.limitCharSequence(subtitle);
		// Setting a subtitle also marks the item selected.
		selected = true;
		return this;
	}

	public final ItemBuilder setDescription(CharSequence description) {
		this.description = NotificationBuilder.limitCharSequence(description);
		return this;
	}
}
