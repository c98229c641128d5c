/*
 * Fragment dialog that lists the apps able to take a plain-text share of a page and starts the one
 * picked. newInstance stores the title and URL as arguments. onAttach builds an ACTION_SEND intent
 * from them, queries the matching activities into a ShareTargetAdapter and reads the icon size
 * that adapter uses. onCreateView puts a ListView backed by that adapter into the base class's
 * container, and onItemClick aims the intent at the chosen activity and starts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

public final class ShareDialog extends BaseFragment2 implements AdapterView.OnItemClickListener
{
    /**
     * Icon bounds in pixels, set in onAttach and read by ShareTargetAdapter.getView for every row.
     */
    int iconHeight;
    int iconWidth;
    private Intent shareIntent;
    private ShareTargetAdapter adapter;

    public ShareDialog()
    {
        super(2130903096, 2131362247, false);
    }

    /**
     * Use this instead of the bare constructor, since onAttach reads the title and url arguments
     * set here.
     */
    public static ShareDialog newInstance(String title, String url)
    {
        Bundle localBundle = new Bundle();
        localBundle.putString("title", title);
        localBundle.putString("url", url);
        ShareDialog localShareDialog = new ShareDialog();
        localShareDialog.setArguments(localBundle);
        return localShareDialog;
    }

    @Override
    public final void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
        PackageManager localPackageManager = paramActivity.getPackageManager();
        // The URL is both the intent data and the EXTRA_TEXT, and the title becomes EXTRA_SUBJECT.
        shareIntent = new Intent("android.intent.action.SEND", Uri.parse(getArguments().getString("url")));
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", getArguments().getString("title"));
        shareIntent.putExtra("android.intent.extra.TEXT", getArguments().getString("url"));
        // Flags 0 asks for every matching activity with no extra filter.
        List<ResolveInfo> localList = localPackageManager.queryIntentActivities(shareIntent, 0);
        adapter = new ShareTargetAdapter(this, paramActivity);
        adapter.items = localList;
        Resources localResources = getResources();
        iconWidth = localResources.getDimensionPixelSize(2131492959);
        iconHeight = localResources.getDimensionPixelSize(2131492960);
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // The tag holds the ResolveInfo set on this row by ShareTargetAdapter.getView.
        ResolveInfo localResolveInfo = (ResolveInfo)paramView.getTag();
        AppServices.getSessionState().onClose();
        // Naming the package and class makes the intent explicit, so the chosen activity starts
        // directly with no system chooser.
        shareIntent.setClassName(localResolveInfo.activityInfo.packageName, localResolveInfo.activityInfo.name);
        startActivity(shareIntent);
        // Closed once the intent is sent, since a removed fragment can start no activity.
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        // container and controller belong to the base class and are used only after
        // super.onCreateView has returned.
        ListView localListView = (ListView)paramLayoutInflater.inflate(2130903199, container, false);
        container.addView(localListView);
        localListView.setAdapter(adapter);
        localListView.setOnItemClickListener(this);
        controller.setMode(0);
        return localView;
    }
}
