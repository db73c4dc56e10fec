package com.telrolio.socialbase.base

/**
 * The view model of a page that has none of its own.
 */
class NoViewModel : BaseViewModel()
