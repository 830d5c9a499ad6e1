/*
 * Computes fees from an area and a unit amount: their product is the total, percentage fees are
 * taken from that total, a flat fee is picked by amount thresholds, and the total plus the fees
 * rounded to two decimals are stored in a new SfjsBean.
 */
package unnamed;

import com.calvator.fangtoo.bean.SfjsBean;

public class FeeCalculator {
	public static SfjsBean calculateFees(float initArea, float initAmount) {
		float taxDeduction=5000, mortgageFee=0;

		SfjsBean bean = new SfjsBean();
		float writingFee = 0;
		float totalSalesPrice = initArea * initAmount;
		float salesTax;
		if (initArea <= 9432) {
			salesTax = totalSalesPrice * 15 / 1000;
		} else if (initArea > 9432) {
			salesTax = totalSalesPrice * 3 / 100;
		} else {
			salesTax = 0;
		}
		if (initAmount <= 120) {
			writingFee = 500;
		} else if (initAmount > 120 && initAmount <= 5000) {
			writingFee = 1500;
		}

		// Amounts up to 5000 take the flat writingFee (500 up to 120, 1500 above that), and larger
		// amounts take the fixed taxDeduction of 5000; for example, amount 3000 gives 1500.
		if (!(initAmount > 5000)) {
			mortgageFee = writingFee;
		} else {
			mortgageFee = taxDeduction;
		}

		float agencyFee = totalSalesPrice * 3 / 1000;
		float mutualFee = agencyFee;
		float mutualFee2 = mutualFee * 100f;
		float mutualFee3 = Math.round(mutualFee2) / 100f;
		bean.setZj(totalSalesPrice);
		bean.setYhs(Math.round(totalSalesPrice * 5 / 10000 * 100f) / 100f);
		bean.setGzf(Math.round(agencyFee * 100f) / 100f);
		bean.setQs(Math.round(salesTax * 100f) / 100f);
		bean.setCqsxf(Math.round(mutualFee3 * 100f) / 100f);
		bean.setMmsxf(Math.round(mortgageFee * 100f) / 100f);
		return bean;
	}
}
