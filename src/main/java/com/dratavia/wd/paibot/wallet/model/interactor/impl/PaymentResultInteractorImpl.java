package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.dratavia.wd.paibot.wallet.model.interactor.PaymentResultInteractor;

/**
 * The result screen asks for an order's state with the purchase list's own order/status request.
 */
public class PaymentResultInteractorImpl extends WalletRequestInteractorImpl implements PaymentResultInteractor {
}
