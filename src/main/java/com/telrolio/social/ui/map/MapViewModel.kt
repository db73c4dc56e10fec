/*
 * Map screen view model with no members beyond BaseViewModel.
 */
package com.telrolio.social.ui.map

import com.telrolio.socialbase.base.BaseViewModel

class MapViewModel : BaseViewModel() {






}
