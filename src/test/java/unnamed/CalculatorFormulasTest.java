package unnamed;

import static org.junit.Assert.assertEquals;

import com.calvator.fangtoo.bean.SfjsBean;

import java.util.HashMap;

import org.junit.Test;

/**
 * The calculators' formulas against results worked out by hand: loans repaid in equal
 * instalments or equal principal, single and combined, the taxes' price and area bands, and the
 * agency fee.
 */
public class CalculatorFormulasTest {

    private static double number(HashMap<String, String> plan, String key) {
        return Double.parseDouble(plan.get(key));
    }

    @Test
    public void singleLoanInEqualInstalmentsAndEqualPrincipal() {
        // 700000 at 4.35% over 240 months: r = 0.3625% a month, P·r·(1+r)^n / ((1+r)^n − 1)
        HashMap<String, String> instalments = LoanCalculator.buildSingleLoanPlan(700000, 240, 0.0435, 0);
        assertEquals("等额本息", instalments.get("loanWay"));
        assertEquals(4372.07, number(instalments, "aveRepay"), 0.001);
        assertEquals(349296.45, number(instalments, "rateTotal"), 0.001);
        assertEquals(70.0, number(instalments, "loanTotal"), 0.001);
        // equal principal: 2916.67 a month, interest on what is left: 5454.17 first, 10.57 less a month
        HashMap<String, String> principal = LoanCalculator.buildSingleLoanPlan(700000, 240, 0.0435, 1);
        assertEquals("等额本金", principal.get("loanWay"));
        assertEquals(5454.17, number(principal, "firstRepay"), 0.001);
        assertEquals(10.57, number(principal, "monthMinus"), 0.001);
        assertEquals(305768.75, number(principal, "rateTotal"), 0.001);
        // a provident loan: 500000 at 3.25% over 360 months
        assertEquals(2176.03, number(LoanCalculator.buildSingleLoanPlan(500000, 360, 0.0325, 0), "aveRepay"), 0.001);
    }

    @Test
    public void combinedLoanAddsBothParts() {
        // 500000 business at 4.9% (3272.22 a month) and 200000 provident at 3.25% (1134.39); the totals
        // are kept to hundreds
        HashMap<String, String> instalments = LoanCalculator.buildCombinedLoanPlan(500000, 240, 0.049, 200000, 0.0325, 0);
        assertEquals(4406.61, number(instalments, "aveRepay"), 0.001);
        assertEquals(357600, number(instalments, "rateTotal"), 0.01);
        assertEquals(70.0, number(instalments, "loanTotal"), 0.001);
        HashMap<String, String> principal = LoanCalculator.buildCombinedLoanPlan(500000, 240, 0.049, 200000, 0.0325, 1);
        // 2916.67 a month of principal; 500000 × 4.9%/12 + 200000 × 3.25%/12 = 2583.33 interest first
        assertEquals(5500.0, number(principal, "firstRepay"), 0.001);
        assertEquals(10.76, number(principal, "monthMinus"), 0.001);
        assertEquals(311300, number(principal, "rateTotal"), 0.01);
    }

    @Test
    public void taxesFollowThePriceAndAreaBands() {
        // up to 9432 元/㎡ the deed tax is 1.5%; up to 120 ㎡ the trading fee is 500
        SfjsBean ordinary = FeeCalculator.calculateFees(9000, 90);
        assertEquals(810000f, ordinary.getZj(), 0.01f);
        assertEquals(12150f, ordinary.getQs(), 0.01f);
        assertEquals(500f, ordinary.getMmsxf(), 0.01f);
        assertEquals(405f, ordinary.getYhs(), 0.01f);
        assertEquals(2430f, ordinary.getGzf(), 0.01f);
        // above 9432 元/㎡ 3%; above 120 ㎡ 1500; above 5000 ㎡ 5000
        SfjsBean large = FeeCalculator.calculateFees(30000, 130);
        assertEquals(117000f, large.getQs(), 0.01f);
        assertEquals(1500f, large.getMmsxf(), 0.01f);
        assertEquals(5000f, FeeCalculator.calculateFees(30000, 6000).getMmsxf(), 0.01f);
    }

    @Test
    public void feesKeepTheirCents() {
        // 9000 元/㎡ × 90.5 ㎡ = 814500: stamp duty 0.05% = 407.25, notary 0.3% = 2443.5
        SfjsBean fees = FeeCalculator.calculateFees(9000, 90.5f);
        assertEquals(407.25f, fees.getYhs(), 0.001f);
        assertEquals(2443.5f, fees.getGzf(), 0.001f);
    }

    @Test
    public void agencyFeeIsTheRateOfTheTotal() {
        assertEquals(45000f, AgencyFeeCalculator.calculateFee(300, 1.5f), 0.01f);
        assertEquals(8000f, AgencyFeeCalculator.calculateFee(80, 1f), 0.01f);
    }
}
