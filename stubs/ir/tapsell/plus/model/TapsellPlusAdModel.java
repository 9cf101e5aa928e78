// Stand-in for the Tapsell Plus ad SDK (not served here): no ad network behind it.
package ir.tapsell.plus.model;

public class TapsellPlusAdModel {
    public final String responseId;

    public TapsellPlusAdModel(String responseId) {
        this.responseId = responseId;
    }
}
