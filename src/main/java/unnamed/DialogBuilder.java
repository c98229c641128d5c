package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's dialog: a title, a message or a custom view, an optional "remember" checkbox and up to
 * two buttons. Views can be set before or after the dialog is created, and findViewById reaches
 * a custom view as soon as it is set. A button click reports to its listener and then dismisses
 * the dialog, unless autoDismiss is off, in which case the listener dismisses it itself.
 */
public class DialogBuilder extends Dialog implements Dialog2 {
    /**
     * Off: button clicks leave the dialog open.
     */
    public boolean autoDismiss = true;
    /**
     * Set: the custom view takes the place of the message.
     */
    public boolean hasCustomView;
    /**
     * Set before the dialog is created: a checkbox is shown under the content, checked as
     * checkboxChecked says. checkBox stays null until then.
     */
    public boolean checkboxEnabled;
    public boolean checkboxChecked;
    public CheckBox checkBox;

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customContainer;
    private final Button positiveButton;
    private final Button negativeButton;
    private View customView;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 24);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, padding, 0, dp(context, 8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(padding, 0, padding, dp(context, 16));
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWidth());

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setPadding(padding, 0, padding, dp(context, 8));
        messageView.setVisibility(View.GONE);
        root.addView(messageView, matchWidth());

        customContainer = new FrameLayout(context);
        customContainer.setVisibility(View.GONE);
        root.addView(customContainer, matchWidth());

        LinearLayout buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.END);
        buttonBar.setPadding(dp(context, 8), dp(context, 8), dp(context, 8), 0);
        negativeButton = createButton(context, DialogInterface.BUTTON_NEGATIVE);
        positiveButton = createButton(context, DialogInterface.BUTTON_POSITIVE);
        buttonBar.addView(negativeButton);
        buttonBar.addView(positiveButton);
        root.addView(buttonBar, matchWidth());

        setContentView(root);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Button createButton(Context context, final int which) {
        Button button = new Button(context, null, android.R.attr.buttonBarButtonStyle);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(which);
            }
        });
        return button;
    }

    final void onButtonClicked(int which) {
        DialogInterface.OnClickListener listener =
                which == DialogInterface.BUTTON_POSITIVE ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick(this, which);
        }
        if (autoDismiss) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkboxEnabled && checkBox == null) {
            checkBox = new CheckBox(getContext());
            checkBox.setText(R.string.dialog_remember_choice);
            checkBox.setChecked(checkboxChecked);
            LinearLayout.LayoutParams params = matchWidth();
            int margin = dp(getContext(), 20);
            params.setMargins(margin, 0, margin, 0);
            root.addView(checkBox, root.indexOfChild(customContainer) + 1, params);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) || hasCustomView ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    /**
     * Puts a view under the message, replacing any earlier one.
     */
    public void setView(View view) {
        customView = view;
        customContainer.removeAllViews();
        if (view != null) {
            customContainer.addView(view);
            customContainer.setVisibility(View.VISIBLE);
        } else {
            customContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A view that takes the message's place, such as an input field.
     */
    public void setCustomView(View view) {
        hasCustomView = true;
        setView(view);
        applyCustomView();
    }

    /**
     * Shows the custom view in place of the message while hasCustomView is set, and the message
     * otherwise.
     */
    public void applyCustomView() {
        if (hasCustomView) {
            messageView.setVisibility(View.GONE);
            if (customView != null) {
                int padding = dp(getContext(), 20);
                customContainer.setPadding(padding, 0, padding, 0);
            }
        } else if (!TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        positiveButton.setText(textId);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        negativeListener = listener;
        negativeButton.setText(textId);
        negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * The primary button is the positive one.
     */
    public void setPrimaryButton(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
    }

    /**
     * The secondary button is the negative one.
     */
    public void setSecondaryButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }
}
