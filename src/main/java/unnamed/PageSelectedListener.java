package unnamed;

final class PageSelectedListener extends SimplePageChangeListener {
    final TabbedPagerFragment fragment;

    PageSelectedListener(TabbedPagerFragment tabbedPagerFragment) {
        this.fragment = tabbedPagerFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Switching pages closes any open dialog.
        this.fragment.dismissDialog();
    }
}
