/*
 * Saves the edit dialog. When input is valid, it writes back only the title and address that
 * differ from the favorite, then closes the dialog; invalid input leaves the dialog open and
 * unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.opera.android.op.GURL;

final class SaveClickListener3 implements View.OnClickListener {
    final FavoriteEditFragment fragment;

    SaveClickListener3(FavoriteEditFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.isInputValid()) {
            String newTitle = this.fragment.titleField.getText().toString();
            boolean changedTitle = !TextUtils.equals(newTitle, this.fragment.favorite.getTitle());
            if (changedTitle) {
                this.fragment.favorite.setTitle(newTitle);
            }

            if (this.fragment.isUrlEditable()) {
                String inputUrl = this.fragment.urlField.getText().toString();
                // The typed text is resolved with the rewrite info found when the view was built,
                // and the resulting spec is compared with the stored address.
                GURL resolvedUrl = AndroidUtils.resolveUrl(inputUrl, this.fragment.urlInfo);
                String resolvedSpec = resolvedUrl.spec();
                boolean changedUrl = !TextUtils.equals(resolvedSpec, this.fragment.favorite.getDescription());
                if (changedUrl) {
                    this.fragment.favorite.setUrl(resolvedUrl);
                }
            }

            this.fragment.dismiss();
        }
    }
}
