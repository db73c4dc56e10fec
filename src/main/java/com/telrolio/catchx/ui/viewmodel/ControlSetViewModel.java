/*
 * Holds four string fields that data-binding layouts can observe and write; each starts null until
 * something assigns it.
 */
package com.telrolio.catchx.ui.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class ControlSetViewModel extends ViewModel {

    public ObservableField<String> rowWidth = new ObservableField<>();

    public ObservableField<String> castStopTime = new ObservableField<>();

    public ObservableField<String> fishStopTime = new ObservableField<>();

    public ObservableField<String> safeDistance = new ObservableField<>();
}
