/*
 * Runs the sign-in form in two modes, 1 for login and 2 for register, chosen by the "ui" argument
 * and switched later by setMode. Helper listeners read and write this fragment's package-visible
 * fields: watchers and focus listeners validate input, requestEmailCheck asks the server about the
 * email, and SyncEventListener2, registered on the EventBus from onCreate to onDestroy, applies
 * the answers by setting savedEmail and icons. Submitting stores credentials on the SyncController
 * and starts a login or registration whose result comes back through the same listener.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.custom_views.Spinner;
import com.opera.android.custom_views.StylingImageView;

public final class SignInFragment extends BaseFragment2 implements CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener
{
    Button submitButton;
    EditText emailField;
    EditText passwordField;
    StylingImageView emailIcon;
    StylingImageView passwordIcon;
    private CheckBox showPasswordCheckBox;
    TextView statusText;
    private Spinner progressSpinner;
    private TextView forgotPasswordLink;
    /**
     * Email the last server check accepted; isFormValid treats a field equal to it as a valid
     * email, and edits do not clear it.
     */
    String savedEmail;
    /**
     * Email sent with the latest server check, held until the answer arrives; editing the email
     * clears it.
     */
    String pendingEmail;
    /**
     * 0 until setMode first runs, then 1 for login or 2 for register.
     */
    int mode;
    private final SyncEventListener2 syncListener;

    public SignInFragment()
    {
        super(R.layout.sign_in_fragment, R.string.menu_sync);
        syncListener = new SyncEventListener2(this, (byte) 0);
    }

    public static SignInFragment newInstance(String closeAllKey, boolean startAnimation, int ui)
    {
        return newInstance(closeAllKey, startAnimation, ui, null);
    }

    public static SignInFragment newInstance(String closeAllKey, boolean startAnimation, int ui, String user)
    {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putInt("ui", ui);
        args.putString("fragment_name", closeAllKey);
        // close_all_key holds the startAnimation flag; onDismiss reads it to decide whether to
        // clear the whole back stack.
        args.putBoolean("close_all_key", startAnimation);
        // The "user" key is present only for a non-empty user, so onCreateView can use containsKey
        // to decide whether to prefill the email and check it.
        if (!TextUtils.isEmpty(user))
        {
            args.putString("user", user);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.register(syncListener);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        EventBus.unregister(syncListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.sign_in_page, this.container);
        submitButton = (Button) view.findViewById(R.id.sign_in_button);
        emailField = (EditText) view.findViewById(R.id.sign_in_email);
        passwordField = (EditText) view.findViewById(R.id.sign_in_password);
        emailIcon = (StylingImageView) view.findViewById(R.id.sign_in_email_icon);
        passwordIcon = (StylingImageView) view.findViewById(R.id.sign_in_password_icon);
        showPasswordCheckBox = (CheckBox) view.findViewById(R.id.sign_in_password_checkbox);
        statusText = (TextView) view.findViewById(R.id.sign_in_status);
        progressSpinner = (Spinner) view.findViewById(R.id.sign_in_progress_bar);
        forgotPasswordLink = (TextView) view.findViewById(R.id.sign_in_forgot_password_link);
        setIconState(emailIcon, IconState.NONE);
        setIconState(passwordIcon, IconState.NONE);
        emailField.setOnEditorActionListener(this);
        passwordField.setOnEditorActionListener(this);
        submitButton.setOnClickListener(this);
        forgotPasswordLink.setOnClickListener(this);
        EmailTextWatcher emailWatcher = new EmailTextWatcher(this);
        emailField.addTextChangedListener(emailWatcher);
        emailField.setOnFocusChangeListener(new EmailFocusListener(this));
        PasswordTextWatcher passwordWatcher = new PasswordTextWatcher(this);
        passwordField.addTextChangedListener(passwordWatcher);
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        showPasswordCheckBox.setOnCheckedChangeListener(this);
        if (savedInstanceState != null)
        {
            // After recreation the saved bundle replaces the arguments, so "ui" and every later
            // getArguments read (onDismiss, SyncEventListener2.onLogout) come from it.
            setArguments(savedInstanceState);
        }
        // mode starts at 0, so the first call with 1 or 2 always applies its layout; a missing
        // "ui" reads as 0 and setMode then does nothing.
        setMode(getArguments().getInt("ui"));
        if (getArguments().containsKey("user"))
        {
            // Setting the text fires EmailTextWatcher, which clears pendingEmail and cancels any
            // check, so requestEmailCheck must come after it.
            emailField.setText(getArguments().getString("user"));
            requestEmailCheck();
        }
        return view;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Cancels all three kinds of server request; the login and register cancels also clear the
        // stored credentials when one was pending.
        AppServices.getSyncController().cancelPendingSync();
        AppServices.getSyncController().cancelLoginRequest();
        AppServices.getSyncController().cancelPendingRequest();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        ViewUtils.showKeyboard(emailField);
    }

    @Override
    public final void onDismiss(boolean animate)
    {
        // With the close_all_key flag set, dismissing pops back-stack entries immediately one at a
        // time until the count reaches 0, instead of the default dismissal.
        if (getArguments().getBoolean("close_all_key"))
        {
            FragmentManager fm = getFragmentManager();
            while (fm.getBackStackEntryCount() > 0)
            {
                fm.popBackStackImmediate();
            }
        }
        else
        {
            super.onDismiss(animate);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Mode 0 is not saved; onCreateView then reads "ui" from the restored bundle as 0.
        if (mode > 0)
        {
            outState.putInt("ui", mode);
        }
    }

    @Override
    public final void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.sign_in_button)
        {
            submitForm();
        }
        else if (id == R.id.sign_in_forgot_password_link)
        {
            CharSequence email = emailField.getText();
            StringBuilder url = new StringBuilder("https://auth.example/account/lost-password");
            // The typed email, URL-encoded, is added as a username query only when the field is
            // non-empty.
            if (!TextUtils.isEmpty(email))
            {
                url.append("?username=");
                url.append(Uri.encode(email.toString()));
            }
            NavigationParamsBuilder params = NavigationParams.forUrl(url.toString());
            params.source = TabOpenSource.Link;
            params.openInNewTab().load();
            // SyncEventListener2.onClose receives this event and dismisses the form.
            EventBus.post(new CloseFragmentEvent());
        }
        else
        {
            super.onClick(view);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // Changing the input type can reset the typeface and cursor, so both are captured first
        // and put back after, keeping the selection where it was.
        int from = passwordField.getSelectionStart();
        int to = passwordField.getSelectionEnd();
        Typeface typeface = passwordField.getTypeface();
        int flag = isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | flag);
        passwordField.setTypeface(typeface);
        passwordField.setSelection(from, to);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int targetView, KeyEvent event)
    {
        // Actions without a key event, and keys other than Enter, fall through to return false.
        if (event != null)
        {
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_ENTER:
                    // Only the key release acts; when the form is not valid the password error is
                    // checked first, then an email that is not the saved one, and otherwise all
                    // error marks are cleared.
                    if (event.getAction() == KeyEvent.ACTION_UP)
                    {
                        if (isFormValid())
                        {
                            submitForm();
                        }
                        else if (!TextUtils.isEmpty(passwordField.getText()) && !isPasswordValid(passwordField.getText()))
                        {
                            showMessage(R.string.sign_in_error_invalid_password);
                            setIconState(passwordIcon, IconState.ERROR);
                        }
                        else if (!TextUtils.isEmpty(emailField.getText()) && !isSavedEmail(emailField.getText()))
                        {
                            showStatus(R.string.sign_in_error_invalid_email, 0);
                        }
                        else
                        {
                            statusText.setVisibility(View.INVISIBLE);
                            setIconState(emailIcon, IconState.NONE);
                            setIconState(passwordIcon, IconState.NONE);
                        }
                    }
                    // Returns true for the Enter press so it is consumed, and false for the
                    // release.
                    return (event.getAction() != KeyEvent.ACTION_UP);
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Valid when the password passes isPasswordValid and the email either equals savedEmail or, in
     * login mode, has at least three characters; in register mode the email must have passed the
     * server check.
     */
    final boolean isFormValid()
    {
        return isPasswordValid(passwordField.getText())
                && (isSavedEmail(emailField.getText())
                    || (mode == 1 && isEmailValid(emailField.getText())));
    }

    /**
     * Login accepts any non-empty password; other modes need at least 8 characters, so "1234567"
     * fails and "12345678" passes.
     */
    boolean isPasswordValid(CharSequence text)
    {
        return mode == 1 ?
                !TextUtils.isEmpty(text)
                : !(TextUtils.isEmpty(text) || text.length() < 8);
    }

    boolean isEmailValid(CharSequence text)
    {
        boolean ok = false;
        if (!TextUtils.isEmpty(text))
        {
            String str = text.toString();
            if (mode == 1)
            {
                ok = str.length() >= 3;
            }
            else
            {
                int at = str.indexOf("@");
                if (at > 0)
                {
                    int dot = str.indexOf(".", ++at);
                    ok = dot > at && dot < str.length()-1;
                }
            }
        }
        return ok;
    }

    boolean isSavedEmail(CharSequence text)
    {
        return !TextUtils.isEmpty(text) && text.toString().equals(savedEmail);
    }

    /**
     * Records the email being checked and stores the new request id in the controller's
     * pendingSyncRequest, where onRequestResult and hide() look to route the answer back; any
     * earlier check is cancelled first.
     */
    final void requestEmailCheck()
    {
        pendingEmail = emailField.getText().toString();
        SyncController controller = AppServices.getSyncController();
        String email = pendingEmail;
        controller.cancelPendingSync();
        controller.pendingSyncRequest = Bream.instance.session
            .checkUsername(email, controller);
    }

    /**
     * Inside this method mode is the parameter, not the field: 0 shows plain text, and any other
     * value builds a clickable link at the "_SYNC_LINK_" placeholder, labelled login for
     * MessageKind.LOGIN and register otherwise. The email icon is set to the error state in every
     * case.
     */
    final void showStatus(int message, int mode)
    {
        if (mode != 0)
        {
            Resources res = getResources();
            ViewUtils.applyClickableSpan(
                    statusText, new SyncLinkClickListener(
                        res.getColor(R.color.sign_in_status_link_bkg),
                        res.getColor(R.color.sign_in_status_link_bkg_pressed),
                        mode
                    ), "_SYNC_LINK_", message, mode == MessageKind.LOGIN ? R.string.sign_in_login : R.string.sign_in_register);
            statusText.setVisibility(View.VISIBLE);
        }
        else
        {
            showMessage(message);
        }
        setIconState(emailIcon, IconState.ERROR);
    }

    void showMessage(int message)
    {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(message);
    }

    /**
     * Mode 2 registers and any other mode logs in; each path cancels any in-flight check and the
     * earlier request of its own kind, stores the credentials on the controller, clears bit 2 of
     * syncFlags, and keeps the returned request id so onRequestResult can match the result.
     */
    private void submitForm()
    {
        AppServices.getSyncController().cancelPendingSync();
        if (mode == 2)
        {
            setLoading(true);
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            SyncController controller = AppServices.getSyncController();
            controller.cancelPendingRequest();
            controller.email = email;
            controller.username = "";
            controller.password = password;
            controller.syncFlags &= ~2;
            controller.pendingRequestB =
                    Bream.instance.session.register(controller.email, controller.password, controller);
        }
        else
        {
            setLoading(true);
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            SyncController controller = AppServices.getSyncController();
            controller.cancelLoginRequest();
            controller.email = email;
            controller.username = null;
            controller.password = password;
            controller.syncFlags &= ~2;
            controller.pendingLoginRequest =
                    Bream.instance.session.login(
                            controller.email, controller.password, controller);
        }
    }

    /**
     * The status text is hidden only when loading starts; when it ends the caller shows its own
     * message.
     */
    void setLoading(boolean loading)
    {
        submitButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressSpinner.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        if (loading)
        {
            statusText.setVisibility(View.INVISIBLE);
        }
        passwordField.setEnabled(!loading);
        emailField.setEnabled(!loading);
        forgotPasswordLink.setEnabled(!loading);
    }

    /**
     * Sets the icon's background drawable level to state minus one, so each IconState value
     * selects one level.
     */
    static void setIconState(StylingImageView iconView, int state)
    {
        iconView.getBackground().setLevel(state-1);
    }

    /**
     * Does nothing when ui equals the current mode, so repeat calls keep the typed password. A
     * real change clears the password and its icon and hides the status.
     */
    void setMode(int ui)
    {
        if (ui != mode)
        {
            mode = ui;

            if (mode == 1)
            {
                // Login
                setTitleRes(R.string.sign_in_promo);
                submitButton.setText(R.string.sign_in_login_button);
                passwordField.setHint(R.string.sign_in_visible_password);
                forgotPasswordLink.setVisibility(View.VISIBLE);
                showPasswordCheckBox.setChecked(false);
                // The show-password box appears in login mode only when both screen dimensions
                // exceed 500; register mode always shows it and starts it checked, which
                // onCheckedChanged turns into a visible-password input type when the state
                // changes.
                boolean showCheckBox = AppSettings.getScreenWidth() > 500 && AppSettings.getScreenHeight() > 500;
                showPasswordCheckBox.setVisibility(
                        showCheckBox ? View.VISIBLE : View.GONE);
            }
            else
            {
                // Register
                setTitleRes(R.string.sign_in_register_title);
                submitButton.setText(R.string.sign_in_register_button);
                passwordField.setHint(R.string.sign_in_hidden_password);
                forgotPasswordLink.setVisibility(View.GONE);
                showPasswordCheckBox.setChecked(true);
                showPasswordCheckBox.setVisibility(View.VISIBLE);
            }

            statusText.setVisibility(View.INVISIBLE);
            passwordField.setText(null);
            setIconState(passwordIcon, IconState.NONE);
        }
    }
}
