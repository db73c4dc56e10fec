/*
 * Stand-in for AnyLayer (per.goweii.anylayer), which no registry serves here: AnyLayer.dialog
 * makes a dialog layer.
 */
package per.goweii.anylayer;

import android.content.Context;

import per.goweii.anylayer.dialog.DialogLayer;

public class AnyLayer {
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
