/*
 * Fills an Intent for an internal web search by setting the action and adding the query and
 * new-tab flag as extras. searchInNewTab is read when decorate runs, so it must be set before that
 * call.
 */
package unnamed;

import android.content.Intent;

public final class WebSearchIntentHandler implements IntentDecorator
{
	private String query;
	public boolean searchInNewTab = false;

    public WebSearchIntentHandler(String query)
	{
		this.query = query;
	}

	@Override
	public final void decorate(Intent inte)
    {
		inte.setAction("com.opera.android.INTERNAL_WEB_SEARCH");
		inte.putExtra("query", this.query);
		inte.putExtra("com.opera.android.EXTRA_SEARCH_IN_NEW_TAB", searchInNewTab);
	}
}
