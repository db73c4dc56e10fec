/*
 * Carries no data; an instance is told apart from other events only by its class.
 */
package com.telrolio.catchx.domain.event;

public class LocationEvent {

    public LocationEvent() {
    }

}
