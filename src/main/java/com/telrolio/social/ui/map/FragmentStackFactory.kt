/*
 * Supplies a new, empty Fragment stack each time it is invoked.
 */
package com.telrolio.social.ui.map

import androidx.fragment.app.Fragment
import java.util.Stack

internal object FragmentStackFactory : () -> Stack<Fragment>{
    override fun invoke(): Stack<Fragment> = Stack()
}
