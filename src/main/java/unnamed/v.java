/*
 * Subclass of z that answers each call by delegating to the wrapped host: dumping state, reporting
 * whether it is finishing, cloning its layout inflater, invalidating its options menu, starting
 * activities and permission requests for fragments, finding views and reading window state. The
 * window-based queries return false or 0 when the host has no window.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.io.PrintWriter;

final class v extends z
{

    @Override
    public final Object g()
    {
        // Returns the same host given to the constructor, which is also passed up to the z
        // constructor.
        return activity2;
    }

    public v(t hostActivity)
    {
        super(hostActivity);
        activity2 = hostActivity;
    }

    @Override
    public final void a(String s, PrintWriter printwriter, String as[])
    {
        // A null file descriptor is passed, since only the writer is available here.
        activity2.dump(s, null, printwriter, as);
    }

    @Override
    public final boolean b()
    {
        // Reports true while the host is not finishing.
        return !activity2.isFinishing();
    }

    @Override
    public final LayoutInflater c()
    {
        // The clone is bound to the host itself as its context.
        return activity2.getLayoutInflater().cloneInContext(activity2);
    }

    @Override
    public final void d()
    {
        activity2.supportInvalidateOptionsMenu();
    }

    @Override
    public final void a(Fragment fragment, Intent intent, int i)
    {
        activity2.startActivityFromFragment(fragment, intent, i);
    }

    @Override
    public final boolean e()
    {
        return activity2.getWindow() != null;
    }

    @Override
    public final int f()
    {
        Window w = activity2.getWindow();
        int res;
        // Without a window there are no window animations, so 0 is returned.
        if(w == null)
            res = 0;
        else
            res = w.getAttributes().windowAnimations;
        return res;
    }

    @Override
    public final void a(Fragment fragment)
    {
        activity2.onAttachFragment(fragment);
    }

    @Override
    public final View a(int i)
    {
        return activity2.findViewById(i);
    }

    @Override
    public final boolean a()
    {
        Window w = activity2.getWindow();
        boolean res;
        // True only when a window exists and its decor view has already been created;
        // peekDecorView does not create one.
        if(w != null && w.peekDecorView() != null)
            res = true;
        else
            res = false;
        return res;
    }

    @Override
    public final void a(Fragment fragment, String as[], int i)
    {
        activity2.requestPermissionsFromFragment(fragment, as, i);
    }

    @Override
    public final boolean a(String s)
    {
        Activity activity = activity2;
        boolean flag;
        // shouldShowRequestPermissionRationale exists only from API 23, so older versions get
        // false without the call.
        if(Build.VERSION.SDK_INT >= 23)
            flag = activity.shouldShowRequestPermissionRationale(s);
        else
            flag = false;
        return flag;
    }

    final t activity2;
}
