/*
 * Stand-in for fragment-ktx's activityViewModels (androidx.fragment.app), whose 1.4.1 release the
 * registry here does not serve: the view model of the fragment's activity, made on first use.
 */
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

inline fun <reified VM : ViewModel> Fragment.activityViewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
