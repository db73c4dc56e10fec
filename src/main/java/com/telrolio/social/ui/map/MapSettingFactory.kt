/*
 * Creates a new MapSettingFragment through its newInstance factory on each invocation.
 */
package com.telrolio.social.ui.map

internal object MapSettingFactory : () -> MapSettingFragment{
    override fun invoke(): MapSettingFragment = MapSettingFragment.newInstance()
}
