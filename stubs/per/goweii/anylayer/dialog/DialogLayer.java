/*
 * Stand-in for AnyLayer's DialogLayer (per.goweii.anylayer.dialog), which no registry serves
 * here: the content layout in a dialog window, its data bound and its clicks handled when it shows.
 */
package per.goweii.anylayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

/**
 * Chained calls only record settings, binders and click ids; show() applies them, inflating fresh
 * content and a new Dialog unless one is showing, so getView gives null before the first show.
 * Unlike AnyLayer, which adds its layers to the activity's own decor view, this stub opens a
 * separate Android Dialog window.
 */
public class DialogLayer extends Layer {
    private final Context context;
    private int layout;
    private View content;
    private Dialog dialog;
    private boolean dim;
    private int gravity = Gravity.CENTER;
    private boolean cancelOutside = true, cancelBack = true;
    private final List<DataBinder> binders = new ArrayList<>();
    private final List<Object[]> clicks = new ArrayList<>();

    public DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layout) {
        this.layout = layout;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        dim = true;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelBack = cancelable;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        binders.add(binder);
        return this;
    }

    public DialogLayer onClick(OnClickListener listener, int... ids) {
        clicks.add(new Object[]{listener, ids});
        return this;
    }

    public DialogLayer onClickToDismiss(int... ids) {
        clicks.add(new Object[]{(OnClickListener) (layer, v) -> layer.dismiss(), ids});
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    @Override
    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        content = LayoutInflater.from(context).inflate(layout, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setCancelable(cancelBack);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            if (dim) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.6f);
            }
        }
        for (Object[] click : clicks) {
            OnClickListener listener = (OnClickListener) click[0];
            for (int id : (int[]) click[1]) {
                View v = content.findViewById(id);
                if (v != null) v.setOnClickListener(view -> listener.onClick(this, view));
            }
        }
        for (DataBinder binder : binders) binder.bindData(this);
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }
}
