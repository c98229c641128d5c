/*
 * List adapter that shows each resolved share target as a text row with the app's icon at its
 * start, sized by the owning ShareDialog. items must be set before the list asks for a count. A
 * row view passed in by the ListView is reused; otherwise a new one is inflated.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.opera.android.custom_views.StylingTextView;

import java.util.List;

final class ShareTargetAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * The owning dialog, read for iconWidth and iconHeight.
     */
    final ShareDialog dialog;
    /**
     * Holds ResolveInfo entries set by ShareDialog.onAttach; getCount throws NullPointerException
     * while it is null.
     */
    List items;

    public ShareTargetAdapter(ShareDialog paramShareDialog, Context paramContext)
    {
        dialog = paramShareDialog;
        context = paramContext;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    /**
     * getItem and getItemId return placeholders; onItemClick reaches the row's ResolveInfo through
     * the view tag instead.
     */
    @Override
    public final Object getItem(int paramInt)
    {
        return null;
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return 0L;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        if (paramView == null)
            paramView = LayoutInflater.from(context).inflate(2130903200, paramViewGroup, false);
        ResolveInfo localResolveInfo = (ResolveInfo)items.get(paramInt);
        PackageManager localPackageManager = context.getPackageManager();
        Drawable localDrawable = localResolveInfo.loadIcon(localPackageManager);
        CharSequence localCharSequence = localResolveInfo.loadLabel(localPackageManager);
        // Tag read back by ShareDialog.onItemClick to aim the share intent.
        paramView.setTag(localResolveInfo);
        // Bounds force every icon to the dialog's size whatever its own size, so all rows line up.
        localDrawable.setBounds(0, 0, dialog.iconWidth, dialog.iconHeight);
        StylingTextView localStylingTextView = (StylingTextView)paramView.findViewById(2131624400);
        localStylingTextView.setStartEndDrawables(localDrawable, null, false);
        localStylingTextView.setText(localCharSequence);
        return paramView;
    }
}
