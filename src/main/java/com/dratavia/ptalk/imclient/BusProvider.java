package com.dratavia.ptalk.imclient;

import com.squareup.otto.Bus;

/**
 * The one Otto bus OwnerInfo posts the IM callbacks on and ImClientService listens to.
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
