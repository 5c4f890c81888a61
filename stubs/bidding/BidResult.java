// Stand-in for an ad SDK's bidding result (ad SDK, not served): the winner notice of TaskRunner 22.
package bidding;

public class BidResult {
    public Bidder bidder;
    public double cpm;

    public double getCpm() {
        return cpm;
    }

    public interface Bidder {
        void sendWinNotification(int price);
    }
}
