/*
 * Declares the house-price calls for a valuation and two charts. Each sends one request bean to a
 * relative api/houseprice path.
 */
package unnamed;

import com.calvator.fangtoo.bean.GuJiaBean;
import com.calvator.fangtoo.bean.GuJiaResult;
import com.meldezo.ui.indexmain.bean.ExchangeCountBean;
import com.meldezo.ui.indexmain.bean.ExchangeCountResult;
import com.meldezo.ui.indexmain.bean.ExchangePriceBean;
import com.meldezo.ui.indexmain.bean.ExchangePriceResult;

public interface HousePriceApi {
    @ApiEndpoint(value = "api/houseprice/getgujia")
    ApiCall<GuJiaResult> getGuJiaPrice(@RequestBody2 GuJiaBean r);
    @ApiEndpoint(value = "api/houseprice/getexchangecountchart")
    ApiCall<ExchangeCountResult> getExchangeCountChart(@RequestBody2 ExchangeCountBean r);
    /**
     * MainApi.getHangExchangePriceChart targets this same path, but with HousePriceBean and
     * HangExchangePriceChart in place of these two types.
     */
    @ApiEndpoint(value = "api/houseprice/gethangexchangepricechart")
    ApiCall<ExchangePriceResult> getExchangePriceChart(@RequestBody2 ExchangePriceBean r);
}
