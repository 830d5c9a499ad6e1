package unnamed;

import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.FindPwdBean;
import com.calvator.fangtoo.bean.FindPwdResult;
import com.calvator.fangtoo.bean.RegBean;
import com.calvator.fangtoo.bean.RegResult;
import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.calvator.fangtoo.bean.ValidSmsCodeBean;

/**
 * All four endpoints sit under api/common/.
 */
public interface UserApi {

    @bxe(a = "api/common/findpwd")
    public bwd<FindPwdResult> findPassword(@bwq FindPwdBean model);

    @bxe(a = "api/common/reg")
    public bwd<RegResult> register(@bwq RegBean model);

    @bxe(a = "api/common/getsmscode")
    public bwd<SmsCodeResult> getSmsCode(@bwq SmsCodeBean model);

    /**
     * Returns only BaseResponse, with no result type of its own like the other calls.
     */
    @bxe(a = "api/common/validsmscode")
    public bwd<BaseResponse> validateSmsCode(@bwq ValidSmsCodeBean model);
}
