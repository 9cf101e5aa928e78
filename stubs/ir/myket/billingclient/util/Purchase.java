// Stand-in for the Myket billing client (not served here): no store app behind it.
package ir.myket.billingclient.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
