/*
 * Builds a search panel for adding speed-dial entries. The factory stores the URLs and titles of
 * non-private tabs in the arguments, and onCreate turns them back into pairs. It then sets up a
 * suggestion controller that draws on history, on those tabs and on bookmarks. onCreateView binds
 * the input field and the result list to the listener classes. Each edit reruns search. Picking a
 * suggestion or confirming typed text adds a page through speedDialManager and dismisses the
 * panel.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.opera.android.custom_views.ObservableEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookmarkSearchFragment extends BaseFragment2 {
	/**
	 * Taken from AppServices.getStorage() at construction; the listener classes reach it to add
	 * pages.
	 */
	final SpeedDialManager speedDialManager;
	ObservableEditText searchInput;
	SuggestionController suggestions;

	public BookmarkSearchFragment() {
		super(R.layout.speed_dial_search, R.id.main_subpanel);
		this.speedDialManager = AppServices.getStorage();
	}

	/**
	 * Tabs in private mode are skipped. Both lists grow together, so index i in "urls" always
	 * matches index i in "titles", which onCreate relies on.
	 */
	public static BookmarkSearchFragment newInstance(Iterable<TabController2> tabs) {
		ArrayList<String> urlsList = new ArrayList<String>();
		ArrayList<String> titleList = new ArrayList<String>();
		for (TabController2 tab : tabs) {
			if (!tab.privateMode) {
				urlsList.add(tab.url);
				// The title list is filled from tab.getUrl(), not from a title field.
				titleList.add(tab.getUrl());
			}
		}
		Bundle args = new Bundle();
		args.putStringArrayList("urls", urlsList);
		args.putStringArrayList("titles", titleList);
		BookmarkSearchFragment fragment = new BookmarkSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first start there is no saved state, so the factory arguments are read instead.
		if (savedInstanceState == null) {
			savedInstanceState = getArguments();
		}
		List<UrlTitlePair> tabs;
		ArrayList<String> urls = savedInstanceState
				.getStringArrayList("urls");
		ArrayList<String> titles = savedInstanceState
				.getStringArrayList("titles");
		// If either list is missing, no tab pairs are used and only stored history and bookmarks
		// feed the suggestions. The loop pairs entries by index and walks the length of urls.
		if (urls != null && titles != null) {
			tabs = new ArrayList<UrlTitlePair>();
			for (int i = 0; i < urls.size(); i++) {
				tabs.add(new UrlTitlePair(urls.get(i), titles.get(i)));
			}
		} else {
			tabs = Collections.emptyList();
		}
		this.suggestions = new SuggestionController(null);
		SuggestionController controller = this.suggestions;
		SuggestionProvider2 delegate = new SuggestionProvider2(
				AppServices.createSuggestionManager());
		// Both providers are registered under SuggestionType.HISTORY.
		delegate.addProvider(new HistorySuggestionProvider(
				this.speedDialManager, tabs), SuggestionType.HISTORY);
		delegate.addProvider(new BookmarkSuggestionProvider(
				this.speedDialManager), SuggestionType.HISTORY);
		controller.setProvider(delegate);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		// The dialog layout is inflated into the base class's container, so all later lookups go
		// through this.container, not the returned view.
		inflater.inflate(R.layout.bookmark_search_dialog, this.container);
		this.searchInput = (ObservableEditText) this.container.findViewById(R.id.search_input_field);
		this.searchInput.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
		this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, (byte) 0));
		this.searchInput.focusCallback = new SearchFocusListener(this, (byte) 0);
		ListView listView = (ListView) this.container.findViewById(R.id.search_suggestion_list);
		listView.setEmptyView(this.container.findViewById(R.id.empty));
		// The click listener adds the chosen page; the fill listener copies a suggestion's URL
		// into the input field.
		this.suggestions.bind(listView, new SuggestionClickListener(this), new SuggestionFillListener(this));
		int i = getResources().getDimensionPixelSize(R.dimen.urlbar_end_padding_with_settings_button);
		listView.setPadding(i, 0, i, 0);
		listView.setScrollBarStyle(33554432);
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs only after onCreateView has bound the list, so the empty query fills it with
		// initial suggestions before anything is typed.
		search("");
	}

	/**
	 * Every keystroke comes through here, so it is the single place where the list is refreshed.
	 */
	final void search(String str) {
		this.suggestions.query(str, false);
	}
}
