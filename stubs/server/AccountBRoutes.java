// Stand-in for the app's backend: part B's accounts (sms codes, registration, code login, password reset, logout).
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Part B's accounts (https://www.home-portal.example/siteapi/outnetfront/api/...), kept in
 * {@link Store#kept}: "partBAccounts" (phone -> account: mobilePhone, the IM token wy, the password
 * as {@link AccountRoutes#digest} gives it), seeded from the seed's "partBAccounts"; "partBCodes"
 * (phone + "/" + operationFlag -> issued code).
 * <p>
 * A code is six random digits for one phone and purpose (operationFlag 0 registration, 1 login,
 * 2 password reset), valid for five minutes and used up by the request it allows. It is "sent" by
 * printing it; {@link #code(Store, String)} reads it for tests. A login or a registration answers a
 * token pair of {@link PartBRoutes#issue} and the account's IM token (wy); the IM account is the
 * profile's accid (personalInfo/getPersonalInfo).
 */
public final class AccountBRoutes {

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    static final String FLAG_REGISTER = "0";
    static final String FLAG_LOGIN = "1";
    static final String FLAG_RESET = "2";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountBRoutes() {
    }

    public static void register(Router router, final Store store) {
        // SendVerifyCodeRequest (mobilePhone, operationFlag) -> SendVerifyCodeResponse
        router.on(PartBRoutes.PORTAL + "common/sendVerifyCode", new Handler() {
            @Override
            public Object handle(Req req) {
                return sendCode(store, req.str("mobilePhone"), req.str("operationFlag"));
            }
        });
        // LoginTwRequest (loginMode 2: mobilePhone, verifyCode) -> LoginTwResponse
        router.on(PartBRoutes.PORTAL + "registerAndLogin/loginTw", new Handler() {
            @Override
            public Object handle(Req req) {
                return login(store, req);
            }
        });
        // RegisterTwRequest (mobilePhone, verifyCode) -> RegisterTwResponse
        router.on(PartBRoutes.PORTAL + "registerAndLogin/registerTw", new Handler() {
            @Override
            public Object handle(Req req) {
                return registerAccount(store, req);
            }
        });
        // GetBackPwdRequest (mobilePhone, verifyCode, passWord) -> GetBackPwdResponse
        router.on(PartBRoutes.PORTAL + "registerAndLogin/getBackPwd", new Handler() {
            @Override
            public Object handle(Req req) {
                return resetPassword(store, req);
            }
        });
        // LogoutInputBean -> LogoutResponse: the request's access token is no longer accepted
        router.on(PartBRoutes.PORTAL + "registerAndLogin/logoutTw", new Handler() {
            @Override
            public Object handle(Req req) {
                PartBRoutes.forget(store, req);
                return PartBRoutes.ok().fluentPut("data", "退出成功");
            }
        });
    }

    /** The valid code last issued to phone (any purpose), or null (for tests). */
    public static String code(Store store, String phone) {
        synchronized (store) {
            String value = null;
            long latest = 0;
            for (Map.Entry<String, Object> entry : codes(store).entrySet()) {
                JSONObject code = (JSONObject) entry.getValue();
                long expires = code.getLongValue("expires");
                if (entry.getKey().startsWith(phone + "/") && expires > System.currentTimeMillis() && expires > latest) {
                    latest = expires;
                    value = code.getString("code");
                }
            }
            return value;
        }
    }

    /** A copy of the account of phone, or null. */
    public static JSONObject account(Store store, String phone) {
        synchronized (store) {
            Object account = phone == null ? null : accounts(store).get(phone);
            return account == null ? null : ((JSONObject) account).clone();
        }
    }

    /**
     * What a code login of the account of phone answers (wy and a new token pair), without the
     * code: for tests and the start command to begin logged in. Null when phone has no account.
     */
    public static JSONObject signIn(Store store, String phone) {
        synchronized (store) {
            JSONObject account = (JSONObject) accounts(store).get(phone);
            return account == null ? null : signedIn(store, account);
        }
    }

    /** Whether password is the password of the account of phone (for tests). */
    public static boolean checkPassword(Store store, String phone, String password) {
        JSONObject account = account(store, phone);
        return account != null && password != null && AccountRoutes.digest(password).equals(account.getString("passWord"));
    }

    private static Object sendCode(Store store, String phone, String flag) {
        if (phone == null) {
            return PartBRoutes.fail("ONF1002", "手机号不能为空");
        }
        if (!phone.matches("1\\d{10}")) {
            return PartBRoutes.fail("ONF1003", "手机号码格式错误");
        }
        if (!FLAG_REGISTER.equals(flag) && !FLAG_LOGIN.equals(flag) && !FLAG_RESET.equals(flag)) {
            return PartBRoutes.fail("ONF1004", "操作类型不正确");
        }
        synchronized (store) {
            boolean registered = accounts(store).containsKey(phone);
            if (FLAG_REGISTER.equals(flag) && registered) {
                return PartBRoutes.fail("ONF1005", "该手机号已注册，请直接登录");
            }
            if (!FLAG_REGISTER.equals(flag) && !registered) {
                return PartBRoutes.fail("ONF1006", "该手机号未注册，请先注册");
            }
            String value = String.format("%06d", RANDOM.nextInt(1000000));
            long expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
            codes(store).put(phone + "/" + flag, new JSONObject(true).fluentPut("code", value).fluentPut("expires", expires));
            System.out.println("[stand-in sms] to " + phone + " (operationFlag " + flag + "): " + value);
            return PartBRoutes.ok().fluentPut("data", "验证码已发送");
        }
    }

    /** Null when value is the valid code issued to phone for flag, which it uses up; else the refusal. */
    private static JSONObject useCode(Store store, String phone, String flag, String value) {
        if (value == null) {
            return PartBRoutes.fail("ONF1007", "验证码不能为空");
        }
        synchronized (store) {
            String key = phone + "/" + flag;
            JSONObject code = (JSONObject) codes(store).get(key);
            if (code == null) {
                return PartBRoutes.fail("ONF1008", "请先获取验证码");
            }
            if (code.getLongValue("expires") <= System.currentTimeMillis()) {
                codes(store).remove(key);
                return PartBRoutes.fail("ONF1009", "验证码已过期，请重新获取");
            }
            if (!code.getString("code").equals(value)) {
                return PartBRoutes.fail("ONF1010", "验证码不正确");
            }
            codes(store).remove(key);
            return null;
        }
    }

    private static Object login(Store store, Req req) {
        String phone = req.str("mobilePhone");
        if (phone == null) {
            return PartBRoutes.fail("ONF1002", "手机号不能为空");
        }
        if (!"2".equals(req.str("loginMode"))) {
            return PartBRoutes.fail("ONF1011", "不支持的登录方式");
        }
        synchronized (store) {
            JSONObject account = (JSONObject) accounts(store).get(phone);
            if (account == null) {
                return PartBRoutes.fail("ONF1006", "该手机号未注册，请先注册");
            }
            JSONObject refusal = useCode(store, phone, FLAG_LOGIN, req.str("verifyCode"));
            if (refusal != null) {
                return refusal;
            }
            return PartBRoutes.ok().fluentPut("data", signedIn(store, account).fluentPut("mobilePhone", phone));
        }
    }

    private static Object registerAccount(Store store, Req req) {
        String phone = req.str("mobilePhone");
        if (phone == null) {
            return PartBRoutes.fail("ONF1002", "手机号不能为空");
        }
        synchronized (store) {
            if (accounts(store).containsKey(phone)) {
                return PartBRoutes.fail("ONF1005", "该手机号已注册，请直接登录");
            }
            JSONObject refusal = useCode(store, phone, FLAG_REGISTER, req.str("verifyCode"));
            if (refusal != null) {
                return refusal;
            }
            JSONObject account = new JSONObject(true).fluentPut("mobilePhone", phone);
            accounts(store).put(phone, account);
            return PartBRoutes.ok().fluentPut("data", signedIn(store, account));
        }
    }

    private static Object resetPassword(Store store, Req req) {
        String phone = req.str("mobilePhone");
        String password = req.str("passWord");
        if (phone == null) {
            return PartBRoutes.fail("ONF1002", "手机号不能为空");
        }
        if (password == null || !password.matches("[!-~]{6,20}")) {
            return PartBRoutes.fail("ONF1012", "密码格式错误，6-20个字符(包括英文字母、数字、符号)");
        }
        synchronized (store) {
            JSONObject account = (JSONObject) accounts(store).get(phone);
            if (account == null) {
                return PartBRoutes.fail("ONF1006", "该手机号未注册，请先注册");
            }
            JSONObject refusal = useCode(store, phone, FLAG_RESET, req.str("verifyCode"));
            if (refusal != null) {
                return refusal;
            }
            account.put("passWord", AccountRoutes.digest(password));
            return PartBRoutes.ok().fluentPut("data", "密码修改成功");
        }
    }

    /** wy (the account's IM token, made on its first sign-in) and a new token pair. Hold the store's lock. */
    private static JSONObject signedIn(Store store, JSONObject account) {
        if (account.getString("wy") == null) {
            account.put("wy", "wy-" + UUID.randomUUID());
        }
        return new JSONObject(true).fluentPut("wy", account.getString("wy"))
                .fluentPut("tw", PartBRoutes.issue(store, account.getString("mobilePhone")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> accounts(Store store) {
        synchronized (store) {
            Object accounts = store.kept.get("partBAccounts");
            if (accounts == null) {
                JSONObject byPhone = new JSONObject(true);
                for (Object item : store.list("partBAccounts")) {
                    JSONObject account = (JSONObject) item;
                    String password = account.getString("passWord");
                    if (password != null) {
                        account.put("passWord", AccountRoutes.digest(password));
                    }
                    byPhone.put(account.getString("mobilePhone"), account);
                }
                accounts = byPhone;
                store.kept.put("partBAccounts", accounts);
            }
            return (Map<String, Object>) accounts;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> codes(Store store) {
        synchronized (store) {
            Object codes = store.kept.get("partBCodes");
            if (codes == null) {
                codes = new JSONObject(true);
                store.kept.put("partBCodes", codes);
            }
            return (Map<String, Object>) codes;
        }
    }
}
