/*
 * Holds an integer status as LiveData, set to 0 at construction; setStatus uses setValue, so call
 * it on the main thread.
 */
package com.telrolio.update.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UpdateViewModel extends ViewModel {
    public MutableLiveData<Integer> status =new MutableLiveData<>();
    public UpdateViewModel(){
        setStatus(0);
    }
    public void setStatus(int status){
        this.status.setValue(status);
    }
}
