/*
 * Shared contract that lets views show a short message to the user.
 */
package com.telrolio.base.ui;

public interface IBaseView {

    void toast(String msg);

}
