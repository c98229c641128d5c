package com.opera.android;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabController2;
import unnamed.TabEventCallback;

@RunWith(RobolectricTestRunner.class)
public class DbgB12Test {
    @Test
    public void dbg() throws Exception {
        OperaMainActivity activity = AppStart.browser();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        EditText field = (EditText) activity.findViewById(R.id.omnibar_url);
        tab.addListener(new TabEventCallback() {
            @Override public void onUrlChanged(TabController2 t, String u) { System.out.println("DBG urlChanged " + u + " field='" + field.getText() + "' focus=" + activity.getWindow().getCurrentFocus()); }
            @Override public void onNavigated(TabController2 t, boolean b) { System.out.println("DBG navigated " + t.displayUrl + " field='" + field.getText() + "'"); }
            @Override public void onLoadingChanged(TabController2 t, boolean l) { System.out.println("DBG loading " + l + " " + t.displayUrl + " field='" + field.getText() + "'"); }
        });
        String first = BrowsingTest.page(activity, "first.html", "First page");
        BrowsingTest.typeUrl(activity, first);
        AppStart.idle();
        System.out.println("DBG c '" + field.getText() + "' " + tab.displayUrl);
        String second = BrowsingTest.page(activity, "second.html", "Second page");
        BrowsingTest.typeUrl(activity, second);
        AppStart.idle();
        System.out.println("DBG d '" + field.getText() + "' " + tab.displayUrl);
    }
}
