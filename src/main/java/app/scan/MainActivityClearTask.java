/*
 * RxJava Action that, when run, sets the given activity's scanSubscription to null.
 */
package app.scan;

import com.jalmetor.app.ectrl.MainActivity;

import io.reactivex.functions.Action;

public final class MainActivityClearTask implements Action {
    @Override
    public final void run() { this.activity.scanSubscription = null; }
    public final MainActivity activity;
    public MainActivityClearTask(MainActivity activity) { this.activity = activity; }
}
