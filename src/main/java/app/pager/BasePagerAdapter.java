/*
 * Abstract pager adapter base that declares hooks for item removal and update; its constructor
 * creates a DataSetObservable without storing it.
 */
package app.pager;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {

    public BasePagerAdapter() {
        new DataSetObservable();
    }

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    public abstract void startUpdate(ViewGroup container);
}
