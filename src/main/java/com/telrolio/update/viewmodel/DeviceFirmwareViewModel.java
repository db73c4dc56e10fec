/*
 * Empty ViewModel; the firmware fragment gets it scoped to itself and binds it as vm.
 */
package com.telrolio.update.viewmodel;

import androidx.lifecycle.ViewModel;

public class DeviceFirmwareViewModel extends ViewModel {
}
