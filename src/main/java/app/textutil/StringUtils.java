package app.textutil;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.internal.Logger;

public class StringUtils {
    /**
     * Computes (a - b) * t + offset; with a=5, b=3, t=0.5, offset=1 the result is 2.
     */
    public static float lerp(float a, float b, float t, float offset) { return (a - b) * t + offset; }

    public static String appendViewState(RecyclerView v, StringBuilder s) {
        // Appends the view's description and returns the whole builder contents.
        return s.append(v.toString()).toString();
    }

    /**
     * Passes first and second joined together to logger.d.
     */
    public static void forwardMessage(String first, String second, Logger logger) { logger.d(first + second); }

    public static void logFragment(StringBuilder s, Fragment f, String tag) {
        Log.d(tag, s.append(f).toString());
    }

    /**
     * The simple class name is appended twice, with separator between the copies and suffix after
     * them.
     */
    public static String appendClassNames(Class type, StringBuilder s, String separator, String suffix) {
        return s.append(type.getSimpleName()).append(separator).append(type.getSimpleName())
                .append(suffix).toString();
    }

    public static String concatWithInt(String s, int i) {
        return s + i;
    }

    /**
     * The fragment is turned into text through its toString.
     */
    public static String concatFragment(String a, Fragment f, String b) {
        return a + f + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendBoth(StringBuilder s, String a, String b) {
        return s.append(a).append(b).toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }
}
