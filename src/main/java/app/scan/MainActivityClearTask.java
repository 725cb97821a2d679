package app.scan;

import com.jalmetor.app.ectrl.MainActivity;

import io.reactivex.functions.Action;

public final class MainActivityClearTask implements Action {
    @Override
    public final void run() { this.unsubscribe.scanSubscription = null; }
    public final MainActivity unsubscribe;
    public MainActivityClearTask(MainActivity sw) { this.unsubscribe = sw; }
}
