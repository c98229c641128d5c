/*
 * Builds a settings screen that shows the app version, installation id, sync state and several
 * browser preferences, and gives each control its own small listener class. onCreateView inflates
 * the header, puts the about layout inside its scroll view, and then binds the controls. The
 * listener classes reach back into rootView and scrollView, so both must be set before any click
 * arrives. Preference controls read their values from AppServices settings, using the string in
 * each view's tag as the key. A bus subscriber, registered at the end of onCreateView and
 * unregistered in onDestroy, calls bindPreferences or updateSyncStatus again when setting or sync
 * events arrive.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.opera.android.crashhandler.CrashHandler;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.settings.StatusButton;

public final class AboutFragment extends BaseSettingsFragment implements View.OnClickListener {
  /**
   * Set in onCreateView. The listener classes in this package read it directly to find views, so
   * it is null until the view has been created.
   */
  View rootView;
  /**
   * Scroll container that the about layout is inflated into; DevModeTapListener scrolls it to the
   * bottom.
   */
  ScrollView scrollView;
  /**
   * Created once per fragment and handed to EventBus in both onCreateView and onDestroy.
   */
  private final BusSubscriber busSubscriber;
  /**
   * Passes this fragment as the listener for the header item, so onClick below receives clicks
   * from the header.
   */
  private final ItemBuilder2 headerView =
      ItemBuilder2.of(R.layout.settings_header).withItem(R.string.settings_about, this, true);

  @Override
  public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    // Passes the superclass animation to AndroidUtils together with enter and nextAnim;
    // AndroidUtils returns the animation to use.
    return AndroidUtils.loadAnimationOrDefault(getActivity(),
        super.onCreateAnimation(transit, enter, nextAnim), enter, nextAnim);
  }

  public AboutFragment() {
    // The byte argument only selects BusSubscriber's non-private constructor, and its value is
    // ignored there.
    busSubscriber = new BusSubscriber(this, (byte) 0);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Matches the register call at the end of onCreateView, so bus events stop reaching this
    // fragment's views once it is destroyed.
    EventBus.unregister(busSubscriber);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The header layout supplies the scroll view and the about content goes inside it next, so the
    // findViewById calls below search both layouts.
    rootView = this.headerView.inflate(inflater, container);
    scrollView = (ScrollView)rootView.findViewById(R.id.scrollview);
    inflater.inflate(R.layout.settings_about, scrollView);

    // Each row gets its own listener that holds this fragment. If an id is missing from the
    // layout, findViewById returns null and setOnClickListener throws NullPointerException.
    setClickListener(R.id.clear_data, new ClearDataClickListener(this));
    setClickListener(R.id.default_browser, new LinkClickListener(this));
    setClickListener(R.id.reset, new ResetClickListener(this));
    setClickListener(R.id.action, new ActionClickListener(this));
    setClickListener(R.id.help, new HelpLinkListener(this));
    setClickListener(R.id.bug_report, new BugReportLinkListener(this));
    setClickListener(R.id.about_link, new AboutLinkListener(this));

    StatusButton button;
    button = (StatusButton)rootView.findViewById(R.id.version_value);
    button.setStatus((CharSequence) this.getAppVersion());

    button = (StatusButton)rootView.findViewById(R.id.client_id_value);
    // Tapping the installation id counts toward developer mode, which turns on at the seventh tap
    // (see DevModeTapListener).
    button.setStatus((CharSequence) CrashHandler.getInstallationId());
    button.setOnClickListener(new DevModeTapListener(this));

    rootView.findViewById(R.id.sync_wrapper).setOnClickListener(new OpenSettingsListener(this));

    // Has to come after rootView is assigned, because it looks up the sync row inside rootView.
    updateSyncStatus();

    new ReportClickListener(this);
    rootView.findViewById(R.id.experiments_root).setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.experiments_setting).setVisibility(View.VISIBLE);

    Resources resources = this.getResources();

    TextView itemView = (TextView) rootView.findViewById(R.id.about_copyright);
    String appName = resources.getString(R.string.app_name_long);
    // The template takes the long app name as its only format argument.
    itemView.setText(resources.getString(R.string.about_copyright_template_two_dp, appName));
    // Runs after inflation because bindPreferences looks up each control in rootView.
    bindPreferences();
    // Registered last, so no event can arrive before the views it updates exist.
    EventBus.register(this.busSubscriber);
    return rootView;
  }

  /**
   * Reads every preference control's current value from settings. BusSubscriber also calls it on a
   * setting event, which refreshes all controls and not only the one that changed.
   */
  final void bindPreferences() {
    bindStatusButton(R.id.accept_cookies_setting);
    bindStatusButton(R.id.block_popups_setting);
    bindStatusButton(R.id.text_wrap_setting);

    bindStatusButton(R.id.image_mode_setting);

    bindCheckBox(R.id.geolocation_setting);
    bindCheckBox(R.id.javascript_setting);
    bindStatusButton(R.id.user_agent_setting);
    bindStatusButton(R.id.app_layout_setting);
    bindCheckBox(R.id.experiments_setting);
  }

  /**
   * The checkbox tag is the settings key. Later changes are written back to the same key through
   * CheckBoxListener2.
   */
  private void bindCheckBox(int id) {
    CheckBox checkBox = (CheckBox) this.rootView.findViewById(id);
    checkBox.setChecked(AppServices.getSettings().getBoolean(checkBox.getTag().toString()));
    checkBox.listener = new CheckBoxListener2(this);
  }

  /**
   * The tag is the settings key, and its stored int indexes that key's string-resource array. For
   * example, a stored 1 with resources {A, B, C} shows B. A stored value outside the array throws
   * ArrayIndexOutOfBoundsException.
   */
  private void bindStatusButton(int id) {
    StatusButton b = (StatusButton)this.rootView.findViewById(id);
    String tag = b.getTag().toString();
    int pref = AppServices.getSettings().getInt(tag);
    SettingsManager settings = AppServices.getSettings();
    int[] strings = settings.getResIdsForKey(tag);
    b.setStatus((CharSequence) b.getResources().getString(strings[pref]));
    b.setOnClickListener(new ModeMenuClickListener(this, tag));
  }

  /**
   * Redraws the sync row from SyncController's static state; BusSubscriber calls it again whenever
   * a sync state event arrives.
   */
  final void updateSyncStatus() {
    View syncRoot = this.rootView.findViewById(R.id.sync_wrapper);

    StylingTextView title = (StylingTextView) syncRoot.findViewById(R.id.title);
    StylingTextView summary = (StylingTextView) syncRoot.findViewById(R.id.summary);
    AppServices.getSyncController();
    StylingImageView image = (StylingImageView) this.rootView.findViewById(R.id.icon);
    image.setImageDrawable(new CircleIconDrawable(this.rootView.getContext()));
    // The spinner is visible only while sync is waiting.
    this.rootView.findViewById(R.id.spinner).setVisibility(SyncController.isWaiting()? View.VISIBLE: View.GONE);

    // Signed in: show the account name under a bottom-aligned title. Otherwise the title says
    // whether sync is waiting or signed out, and the summary is cleared and hidden.
    if(SyncController.isSyncing()) {
      title.setText(R.string.synced);
      title.applyGravity(Gravity.BOTTOM);

      summary.setText(SyncController.getAccountName());
      summary.setVisibility(View.VISIBLE);

      image.setEnabled(true);
      return;
    }
    title.setText(SyncController.isWaiting()? R.string.sync_waiting: R.string.sync_signed_out);
    title.applyGravity(Gravity.CENTER_VERTICAL);
    summary.setText("");
    summary.setVisibility(View.GONE);
    image.setEnabled(false);
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();

    // Only the back id closes the screen; clicks with any other id are ignored.
    switch(id) {
      case R.id.back /*2131624234*/:
        closeSelf();
        return;
      default:
        return;
    }
  }

  /**
   * Throws NullPointerException if the id is not found in rootView.
   */
  private void setClickListener(int id, View.OnClickListener listener) {
    this.rootView.findViewById(id).setOnClickListener(listener);
  }

  final String getAppVersion() {
    // Version name of this app's own package. BugReportLinkListener splits it on dots.
    return DeviceUtils.getOwnPackageInfo(getActivity()).versionName;
  }
}
