/*
 * Callback contract: implementers are handed an array of CheckBox widgets through onBarnsChosen.
 */
package com.telrolio.catchx.catchxlin.mission;

import android.widget.CheckBox;

public interface  CallBackUIPoint{

   public void  onBarnsChosen(CheckBox[] checkboxs);

}
