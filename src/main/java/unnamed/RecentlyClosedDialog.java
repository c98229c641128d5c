/*
 * Shows the recently closed tabs as a dialog of clickable titles, placed near a top corner of the
 * screen. onCreate reads the shared RecentlyClosedTabs list and adds one text row per entry, each
 * tagged with its URL, with a separator view between rows. Clicking a row posts an OpenUrlEvent
 * for that URL, removes the first entry with that URL from the shared list, saves the list and
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;

final class RecentlyClosedDialog extends Dialog implements View.OnClickListener
{
    public RecentlyClosedDialog(Context paramContext)
    {
        super(paramContext, 2131558449);
    }

    /**
     * Each row is a TextView showing the title and tagged with the URL; onClick reads that tag
     * back as a String, so the two must stay in step.
     */
    private View createItemView(RecentTabEntry paramRecentTabEntry, ViewGroup paramViewGroup)
    {
        TextView localTextView = (TextView)LayoutInflater.from(getContext()).inflate(2130903187, paramViewGroup, false);
        localTextView.setText(paramRecentTabEntry.title);
        localTextView.setTag(paramRecentTabEntry.url);
        localTextView.setOnClickListener(this);
        return localTextView;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The tag is the URL stored by createItemView.
        String str = (String)paramView.getTag();
        EventBus.post(new OpenUrlEvent(str, TabOpenSource.Link, UrlOpenMode.DEFAULT));
        // init makes sure the singleton exists before instance is read.
        RecentlyClosedTabs.init(getContext());
        RecentlyClosedTabs localRecentlyClosedTabs = RecentlyClosedTabs.instance;
        for (RecentTabEntry localRecentTabEntry : (LinkedList<RecentTabEntry>)localRecentlyClosedTabs.items)
        {
            // Only the first matching entry is removed; the break right after remove ends the loop
            // before the iterator is used again on the changed list.
            if (str.equals(localRecentTabEntry.url))
            {
                localRecentlyClosedTabs.items.remove(localRecentTabEntry);
                // save rewrites all stored slots, so the removal survives a restart.
                localRecentlyClosedTabs.save();
                break;
            }
        }
        // Dismissed on every click, whether or not a matching entry was found.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(2130903189);
        boolean bool = LayoutDirectionResolver.getSystemDirection(getContext()) == 1;
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // 3, 5 and 0x30 are Gravity LEFT, RIGHT and TOP. When getSystemDirection returns 1 the
        // dialog is pinned top-left, otherwise top-right.
        localLayoutParams.gravity = ((bool ? 3 : 5) | 0x30);
        Resources localResources = getContext().getResources();
        // x is the side offset; y is x plus a second dimension, e.g. 16 px and 48 px give a top
        // offset of 64 px.
        localLayoutParams.x = localResources.getDimensionPixelSize(2131493040);
        localLayoutParams.y = (localLayoutParams.x + localResources.getDimensionPixelSize(2131492994));
        localWindow.setAttributes(localLayoutParams);
        ((TextView)findViewById(2131624084)).setText(getContext().getResources().getString(2131362127));
        ViewGroup localViewGroup = (ViewGroup)findViewById(2131624169);
        // instance is read without calling init, so RecentlyClosedTabs.init must have run before;
        // the unchecked first next() throws NoSuchElementException on an empty list.
        Iterator localIterator = RecentlyClosedTabs.instance.items.iterator();
        localViewGroup.addView(createItemView((RecentTabEntry)localIterator.next(), localViewGroup));
        while (localIterator.hasNext())
        {
            RecentTabEntry localRecentTabEntry = (RecentTabEntry)localIterator.next();
            // A separator goes before each row after the first, so n entries give n rows and n-1
            // separators.
            localViewGroup.addView(LayoutInflater.from(getContext()).inflate(2130903188, localViewGroup, false));
            localViewGroup.addView(createItemView(localRecentTabEntry, localViewGroup));
        }
    }
}
