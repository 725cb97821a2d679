/*
 * Opens a fixed-name private SharedPreferences file and keeps one editor; edits made through it
 * take effect only after commit or apply.
 */
package app.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;
    public SettingsStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("com.jalmetor.app.ctrlm.util.settings", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }
}
