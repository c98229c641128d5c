/*
 * Reads a referrer string from a content provider belonging to a separate preinstall package. It
 * does so only when that package and this app share at least one signature hash. getReferrer
 * returns null when either package is missing, when no signature is shared, or when the provider
 * yields no row or no Referrer column.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

@TargetApi(18)
public final class PreinstallReferrer {
    public static final int LAYOUT_RES = 0x7f0300c1;
    PreinstallReferrer root;
    public PreinstallReferrer parent;
    public int index;
    public Fragment fragment;
    public int width;
    public int height;
    public int mode;
    public int state;
    public ArrayList items;

    @SuppressLint(value = {"PackageManagerGetSignatures"})
    public static String getReferrer() {
        String referrer = null;
        Context context = AppServices.getAppContext();
        PackageInfo preinstallInfo;
        PackageInfo ownInfo;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which the signature comparison below
            // needs. A missing package in either lookup ends the method with null.
            preinstallInfo = context.getPackageManager().getPackageInfo("com.example.preinstall", 64);
            ownInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
        } catch(PackageManager.NameNotFoundException e) {
            return null;
        }

        // The provider is only trusted if it shares a signature with this app
        Collection preinstallSignatures = DeviceUtils.getSignatureHashes(preinstallInfo);
        Collection ownSignatures = DeviceUtils.getSignatureHashes(ownInfo);
        // retainAll keeps in ownSignatures only the hashes that also appear in the preinstall
        // package's set. An empty result therefore means the two packages have no signer in
        // common.
        ownSignatures.retainAll(preinstallSignatures);
        if(ownSignatures.size() == 0) {
            Log.e("PreinstallProvider", "com.example.preinstall: invalid signature");
        } else {
            Uri uri =
                    Uri.parse("content://com.example.preinstall.PreinstallProvider/referrer");
            Cursor cursor =
                    context.getContentResolver().query(uri, null, null, null, null);
            // Only the first row's Referrer column is read. A null cursor, an empty cursor or a
            // missing column (index -1) leaves referrer null, which triggers the error log.
            if(cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("Referrer");
                if(columnIndex != -1) {
                    referrer = cursor.getString(columnIndex);
                }
            }

            if(referrer == null) {
                Log.e("PreinstallProvider", "com.example.preinstall: failed to get referrer");
            }
            // The cursor is closed after reading whenever the query returned one.
            if(cursor != null) {
                cursor.close();
            }
        }

        return referrer;
    }
}
