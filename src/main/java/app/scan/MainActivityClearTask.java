package app.scan;

import com.jalmetor.app.ectrl.MainActivity;

import g.a.r.a_2;

public final class MainActivityClearTask implements a_2 {
    @Override
    public final void run() { this.unsubscribe.disposable = null; }
    public final MainActivity unsubscribe;
    public MainActivityClearTask(MainActivity sw) { this.unsubscribe = sw; }
}
