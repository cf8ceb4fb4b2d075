// Stand-in for Google Play Billing (com.android.billingclient:billing is not served here).
package com.android.billingclient.api;

public final class ProductDetails {

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() { return formattedPrice; }
    }

    private final OneTimePurchaseOfferDetails offer;

    /**
     * Only the one-time offer is held; the library's product ID, title and type are absent here.
     */
    ProductDetails(OneTimePurchaseOfferDetails offer) {
        this.offer = offer;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }
}
