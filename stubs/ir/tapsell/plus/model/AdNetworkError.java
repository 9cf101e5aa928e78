// Stand-in for the Tapsell Plus ad SDK (not served here): no ad network behind it.
package ir.tapsell.plus.model;

public class AdNetworkError {
    public final String errorMessage;

    public AdNetworkError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
