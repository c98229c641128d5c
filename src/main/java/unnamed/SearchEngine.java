/*
 * Describes a search engine as a URL template with a "%s" placeholder plus a query, and can
 * rebuild one from a results page URL. createFromTemplate finds the placeholder either in exactly
 * one query parameter or in the path. resolveAlternate uses that to pull the typed query back out
 * of a URL on the same domain. buildSearchUrl passes the template and decoded query to the
 * provider. The query is kept as a SearchQuery, either plain or URL-encoded, and the encoded form
 * is decoded on first use.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.op.GURL;
import com.opera.android.op.Op;
import com.opera.android.op.PrivateRegistryFilter;

import java.net.URL;
import java.net.URLDecoder;
import java.util.Set;
import java.util.regex.Matcher;

public final class SearchEngine {
	protected final SearchEngine2 provider;
	/**
	 * Holds the "sboxchip" parameter value only for query-parameter templates that pass
	 * isGoogleSecure; otherwise it is null.
	 */
	protected final String chip;
	protected final SearchUrlTemplate template;
	private final SearchQuery queryParts;
	protected final int options;

	public static SearchEngine create(SearchEngine2 engine, String templateUrl, String defaultQueryString) {
		return createFromTemplate(engine, templateUrl, SearchQuery.forQuery(defaultQueryString), SearchModeConstants.SECOND);
	}

	public static SearchEngine createFromTemplate(SearchEngine2 engine, String templateUrl, SearchQuery defaultQueryString, int options) {
		SearchEngine result = null;
		// "+%s" is first reduced to "%s", so "q=+%s" acts like "q=%s". A template that cannot be
		// parsed as a URL gives a null engine.
		URL url = UrlUtils.toUrl(templateUrl.replace("+%s", "%s"));
		SearchUrlTemplate template;
		if(url == null) {
			template = null;
		} else {
			Set queryNames = UrlUtils.getParamNamesWithValue(extractQuery(url), "%s");
			int type;
			String label;
			// Exactly one parameter with the value "%s" makes a QUERY_PARAM template named after
			// that parameter. With zero or several, a "%s" in the path gives PATH, and anything
			// else gives NONE.
			if(queryNames.size() == 1) {
				type = SearchTemplateType.QUERY_PARAM;
				label = (String)queryNames.iterator().next();
			} else if(url.getPath().contains("%s")) {
				type = SearchTemplateType.PATH;
				label = null;
			} else {
				type = SearchTemplateType.NONE;
				label = null;
			}

			template = new SearchUrlTemplate(url, type, label);
		}

		if(template != null) {
			result = new SearchEngine(engine, template, defaultQueryString, options);
		}

		return result;
	}

	/**
	 * Builds the "key=value" text that is searched for in a URL; formatPair("q", "cats") gives
	 * "q=cats".
	 */
	private static String formatPair(String key, String queryName) {
		return String.format("%s=%s", key, queryName);
	}

	private SearchEngine(SearchEngine2 engine, SearchUrlTemplate template, SearchQuery queryParts, int options) {
		this(engine, template, queryParts, template.type == SearchTemplateType.QUERY_PARAM && isGoogleSecure(template.url)?UrlUtils.getQueryParamValue(extractQuery(template.url), "sboxchip", true):null, options);
	}

	private SearchEngine(SearchEngine2 engine, SearchUrlTemplate template, SearchQuery queryParts, String chip, int options) {
		this.provider = engine;
		this.template = template;
		this.queryParts = queryParts;
		this.chip = chip;
		this.options = options;
	}

	/**
	 * For QUERY_PARAM, the named parameter's value is swapped back for "%s" to form a new
	 * template: "?q=cats&hl=en" yields "?q=%s&hl=en" with "cats" as the URL-form query. For PATH,
	 * the template's pattern pulls the query from the path, and the template path replaces the
	 * URL's path. NONE, or an empty value, gives null.
	 */
	private SearchEngine resolveForUrl(URL url) {
		SearchEngine resolved = null;
		if(this.template.type == SearchTemplateType.QUERY_PARAM) {
			String paramValue = UrlUtils.getQueryParamValue(extractQuery(url), this.template.label, false);
			if(!TextUtils.isEmpty(paramValue)) {
				String urlText = url.toString().replace(formatPair(this.template.label, paramValue), formatPair(this.template.label, "%s"));
				// This fails when no literal "key=value" text was replaced and the URL holds no
				// other "%s".
				if(urlText.contains("%s")) {
					resolved = createFromTemplate(this.provider, urlText, SearchQuery.forUrl(paramValue), this.options);
				}
			}
		} else if(this.template.type == SearchTemplateType.PATH) {
			Matcher matcher = this.template.pattern.matcher(url.getPath());
			String pathValue;
			if(matcher.find()) {
				pathValue = matcher.group(1);
			} else {
				pathValue = null;
			}

			if(!TextUtils.isEmpty(pathValue)) {
				String pathReplaced = url.toString().replace(url.getPath(), this.template.url.getPath());
				resolved = createFromTemplate(this.provider, pathReplaced, SearchQuery.forUrl(pathValue), this.options);
			}
		}

		return resolved;
	}

	/**
	 * Only a current URL with the template's protocol and the same domain or host, private
	 * registries included, is considered. It is tried first, then originalUrl; any other URL gives
	 * null without trying originalUrl.
	 */
	public final SearchEngine resolveAlternate(String originalUrl, String currentUrl) {
		SearchEngine resolved;
		URL url = UrlUtils.toUrl(currentUrl);
		boolean foreignUrl;
		if(url != null && TextUtils.equals(this.template.url.getProtocol(), url.getProtocol())) {
			foreignUrl = !Op.SameDomainOrHost(new GURL(this.template.url.toString()), new GURL(url.toString()), PrivateRegistryFilter.INCLUDE_PRIVATE_REGISTRIES);
		} else {
			foreignUrl = true;
		}

		if(foreignUrl) {
			resolved = null;
		} else {
			resolved = this.resolveForUrl(url);
			if(resolved == null) {
				URL original = UrlUtils.toUrl(originalUrl);
				if(original != null) {
					resolved = this.resolveForUrl(original);
				}
			}
		}

		return resolved;
	}

	/**
	 * Keeps provider, template and chip, with a new plain query and new options.
	 */
	public final SearchEngine withQuery(String queryString, int options) {
		return new SearchEngine(this.provider, this.template, SearchQuery.forQuery(queryString), this.chip, options);
	}

	/**
	 * For URLs passing isGoogleSecure, a non-empty fragment is read in place of the query string,
	 * so parameters after "#" win over those after "?".
	 */
	private static String extractQuery(URL searchUrl) {
		return isGoogleSecure(searchUrl) && !TextUtils.isEmpty(searchUrl.getRef())?searchUrl.getRef():searchUrl.getQuery();
	}

	/**
	 * Only https URLs whose host contains the fixed substring pass.
	 */
	private static boolean isGoogleSecure(URL searchUrl) {
		return TextUtils.equals(searchUrl.getProtocol(), "https") && searchUrl.getHost().contains("google");
	}

	public final String getChip() {
		return this.chip;
	}

	/**
	 * The decoded text is cached into queryParts.query, so decoding runs only once.
	 */
	public final String getDecodedQuery() {
		SearchQuery query = this.queryParts;
		String decoded;
		if(query.query != null) {
			decoded = query.query;
		} else {
			decoded = URLDecoder.decode(query.url);
			query.query = decoded;
		}

		return decoded;
	}

	public final String buildSearchUrl(boolean flag) {
		return this.provider.buildUrl(this.template.url.toString(), this.getDecodedQuery(), flag);
	}

	public final String getTemplateUrl() {
		return this.template.url.toString();
	}

	public final SearchEngine2 getProvider() {
		return this.provider;
	}

	/**
	 * A null engine or one whose provider is deletable counts as unusable.
	 */
	public static boolean isUnusable(SearchEngine engine) {
		return engine == null || engine.provider.isDeletable();
	}
}
