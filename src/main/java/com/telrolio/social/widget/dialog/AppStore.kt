/*
 * Pairs a shown label with a package name; toString yields the label.
 */
package com.telrolio.social.widget.dialog

class AppStore(val name: String,val pkg: String) {
    override fun toString(): String {
        return name
    }
}
