/*
 * Watches the WebView's console output and fails the page the renderer is currently drawing
 * whenever a message contains "Uncaught".
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ArticleChromeClient extends WebChromeClient {
	final ArticleRenderer renderer;

	ArticleChromeClient(ArticleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if(consoleMessage.message().contains("Uncaught")) {
			renderer.failCurrent();
		}

		// Returning true marks each console message as handled.
		return true;
	}
}
