// Stand-in for androidx.core.content.FileProvider: getUriForFile over the provider's paths file
// (files-path and external-files-path entries); the provider itself serves nothing.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;

public class FileProvider extends ContentProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
            XmlResourceParser p = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
            String path = file.getCanonicalPath();
            for (int t = p.next(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t != XmlPullParser.START_TAG) continue;
                File root = "files-path".equals(p.getName()) ? context.getFilesDir()
                        : "external-files-path".equals(p.getName()) ? context.getExternalFilesDir(null) : null;
                if (root == null) continue;
                String sub = p.getAttributeValue(null, "path");
                String base = new File(root, sub == null ? "" : sub).getCanonicalPath() + "/";
                // The first matching entry in file order wins, whereas the library picks the
                // matching root with the longest path.
                if (path.startsWith(base)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .encodedPath(Uri.encode(p.getAttributeValue(null, "name")) + "/"
                                    + Uri.encode(path.substring(base.length()), "/")).build();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("No FileProvider paths for " + authority, e);
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + file);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Every method below gives null or 0. The library answers query and getType from the file,
     * refuses insert and update, and deletes the file on delete.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
