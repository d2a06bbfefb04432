package unnamed;

/**
 * The reward of the last finished ride, as the ride-end dialog reads it. No answer of the api
 * carries reward data, so info keeps its zero values (rewardType 0 means no reward).
 */
public class RewardStatus {

    public RewardInfo info = new RewardInfo();

    public void clear() {
        info = new RewardInfo();
    }

    public void update() {
    }

    /**
     * Trips of the reward programme and the reward they earn.
     */
    public static class RewardInfo {
        public int tripCount;
        public int usedTrips;
        public int rewardType;
        public int rewardAmount;
    }
}
