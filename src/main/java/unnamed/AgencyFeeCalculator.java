package unnamed;

/**
 * The agency (broker) fee of a house sale: the total price in 万元 times the fee rate in percent,
 * in 元. For example 300 万元 at 2% gives 60000 元.
 */
public class AgencyFeeCalculator {

    public static float calculateFee(float totalWan, float ratePercent) {
        return totalWan * 10000f * ratePercent / 100f;
    }
}
