/*
 * Declares no fields or methods; only inherited ViewModel lifecycle behavior applies.
 */
package com.telrolio.catchx.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public class CatchxLogIndexViewModel extends ViewModel {

}
