/*
 * Stand-in for AnyLayer (per.goweii.anylayer), which no registry serves here: a layer shown over
 * the screen, with its views, click listeners and data binder.
 */
package per.goweii.anylayer;

import android.view.View;

public abstract class Layer {
    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public abstract <V extends View> V getView(int id);

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShown();
}
