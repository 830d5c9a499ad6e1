/*
 * Computes repayment summaries under two schemes: 等额本息, with equal monthly payments, and 等额本金,
 * with equal principal and falling interest. Each method works this out for one loan or for two
 * loans over a shared term. Both schemes are always computed and rounded half up to two places
 * with BigDecimal. A HashMap of strings is then filled with the keys of the scheme chosen by
 * loanWay: 0 selects 等额本息 and any other value selects 等额本金. rate is used as an annual fraction,
 * with rate / 12 as the monthly rate, and period counts months.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;

public class LoanCalculator {
    /**
     * 根据参数生成一份单笔贷款还款计划
     * @param money
     * @param period
     * @param rate
     * @param loanWay
     * @return
     */
    public static HashMap<String, String> buildSingleLoanPlan(double money, double period, double rate, int loanWay){
        // The equal payment is P·r·(1+r)^n / ((1+r)^n − 1) with r = rate / 12. For example, money
        // 100000, rate 0.06 and period 12 give r = 0.005, about 8606.64 a month, 103279.72 in
        // total and 3279.72 of interest. A rate of 0 makes this 0/0, which is NaN, and the
        // BigDecimal constructor then throws NumberFormatException. Both schemes are computed
        // before the branch, so this happens for either loanWay.
        HashMap<String, String> loanPlan = new HashMap<>();
        //等额本息，每月还款额计算
        double aveRepay = money * rate / 12 * Math.pow(1 + rate / 12, period) / (Math.pow(1 + rate / 12, period) - 1);
        //总还款额
        double repayTotal = aveRepay * period;

        double aveRepay2 =  new BigDecimal(aveRepay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double repayTotal2 =  new BigDecimal(repayTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double rateTotal2 =  new BigDecimal(repayTotal - money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        //等额本金 每月需要还的本金
        double monthPrincipal = money / period;
        //等额本金 每月需要还的利息
        double monthInterest = monthPrincipal * (rate / 12);
        //等额本金 首月需要还款的数额
        double firstRepay = monthPrincipal + money * (rate / 12);
        //每月递减数额
        double monthMinus = monthInterest;
        //等额本金的总还款额
        double repayTotal3 = (monthPrincipal + monthInterest + firstRepay) / 2 * period;

        // For 等额本金, each month repays money / period of principal plus interest on the balance
        // still owed, so the payment falls by monthPrincipal * rate / 12 each month. The total is
        // that arithmetic series, (first + last) / 2 * period, where the last month is
        // monthPrincipal + monthInterest. With the same inputs this gives 8333.33 of principal, a
        // first payment of 8833.33, a monthly fall of 41.67, a total of 103250 and 3250 of
        // interest. A period of 0 makes these infinite, and BigDecimal throws.
        double firstRepay2 =  new BigDecimal(firstRepay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double monthMinus2 =  new BigDecimal(monthMinus).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double repayTotal4 =  new BigDecimal(repayTotal3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double rateTotal3 =  new BigDecimal(repayTotal3 - money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if(loanWay == 0){ //等额本息
            loanPlan.put("loanWay", "等额本息");
            // loanTotal is stated in units of 10000, so 100000 becomes "10.0"; loanMonth is the
            // double period as text, so 12 reads "12.0".
            loanPlan.put("loanTotal", (new BigDecimal(money / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "") );
            loanPlan.put("loanMonth", period + "");
            loanPlan.put("aveRepay", aveRepay2 + "");
            loanPlan.put("rateTotal", new BigDecimal(rateTotal2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            loanPlan.put("repayTotal", new BigDecimal(repayTotal2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        }else{
            loanPlan.put("loanWay", "等额本金");
            loanPlan.put("loanTotal", (new BigDecimal(money / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "") );
            loanPlan.put("loanMonth", period + "");
            loanPlan.put("firstRepay", firstRepay2 + "");
            loanPlan.put("monthMinus", monthMinus2 + "");
            loanPlan.put("rateTotal", new BigDecimal(rateTotal3).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            loanPlan.put("repayTotal", new BigDecimal(repayTotal4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
        }

        return loanPlan;
    }

    /**
     * 根据参数生成一份组合贷款还款计划
     * @param money1 第一笔贷款金额
     * @param period1 期限
     * @param rate1 第一笔贷款利率
     * @param money2 第二笔贷款金额
     * @param rate2 第二笔贷款利率
     * @param loanWay
     * @return
     */
    public static HashMap<String, String> buildCombinedLoanPlan(double money1, double period1, double rate1, double money2,
                                                                double rate2, int loanWay){
        // Both loans share the term period1 and are computed separately, each with its own rate,
        // before the figures are summed; either rate being 0 gives NaN and a NumberFormatException
        // as in the single-loan case.
        double period = period1;
        double money = money1 + money2;

        HashMap<String, String> loanPlan = new HashMap<>();

        //等额本息，每月还款额计算
        double aveRepay1 = money1 * rate1 / 12 * Math.pow(1 + rate1 / 12, period1) / (Math.pow(1 + rate1 / 12, period1) - 1);
        //总还款额
        double repayTotal1 = aveRepay1 * period;

        double aveRepay2 = money2 * rate2 / 12 * Math.pow(1 + rate2 / 12, period1) / (Math.pow(1 + rate2 / 12, period1) - 1);
        //总还款额
        double repayTotal2 = aveRepay2 * period;

        // Payments, totals and interest are added across the two loans before rounding, so each
        // sum is rounded once.
        double aveRepay =  new BigDecimal(aveRepay1 + aveRepay2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double repayTotal =  new BigDecimal(repayTotal1 + repayTotal2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double rateTotal =  new BigDecimal(repayTotal1 - money1 + (repayTotal2 - money2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        //等额本金 每月需要还的本金
        double monthPrincipal1 = money1 / period;
        //等额本金 每月需要还的利息
        double monthInterest1 = monthPrincipal1 * (rate1 / 12);
        //等额本金 首月需要还款的数额
        double firstRepay1 = monthPrincipal1 + money1 * (rate1 / 12);
        //每月递减数额
        double monthMinus1 = monthInterest1;
        //等额本金的总还款额
        double repayTotal3 = (monthPrincipal1 + monthInterest1 + firstRepay1) / 2 * period;

        double monthPrincipal2 = money2 / period;
        double monthInterest2 = monthPrincipal2 * (rate2 / 12);
        double firstRepay2 = monthPrincipal2 + money2 * (rate2 / 12);
        double monthMinus2 = monthInterest2;
        double repayTotal4 = (monthPrincipal2 + monthInterest2 + firstRepay2) / 2 * period;

        // The first payments and monthly decreases of the two 等额本金 loans can simply be added,
        // since both fall linearly over the same number of months.
        double firstRepay =  new BigDecimal(firstRepay1 + firstRepay2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double monthMinus =  new BigDecimal(monthMinus1 + monthMinus2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double repayTotal5 =  new BigDecimal(repayTotal3 + repayTotal4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double rateTotal5 =  new BigDecimal(repayTotal3 - money1 + (repayTotal4 - money2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        if(loanWay == 0){ //等额本息
            loanPlan.put("loanWay", "等额本息");
            loanPlan.put("loanTotal", (new BigDecimal(money / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "") );
            loanPlan.put("loanMonth", period + "");
            loanPlan.put("aveRepay", aveRepay + "");
            // Unlike the single-loan plan, rateTotal and repayTotal are rounded here to the
            // nearest hundred: dividing by 10000, keeping two places and multiplying back turns
            // 3279.72 into 0.33 and then about 3300.
            loanPlan.put("rateTotal", new BigDecimal(rateTotal / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 10000 + "");
            loanPlan.put("repayTotal", new BigDecimal(repayTotal / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 10000 + "");
        }else{
            loanPlan.put("loanWay", "等额本金");
            loanPlan.put("loanTotal", (new BigDecimal(money / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "") );
            loanPlan.put("loanMonth", period + "");
            loanPlan.put("firstRepay", firstRepay + "");
            loanPlan.put("monthMinus", monthMinus + "");
            loanPlan.put("rateTotal", new BigDecimal(rateTotal5 / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 10000 + "");
            loanPlan.put("repayTotal", new BigDecimal(repayTotal5 / 10000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 10000 + "");
        }

        return loanPlan;
    }
}
