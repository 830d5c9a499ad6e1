// Stand-in for the app's backend: the account endpoints (login, sms codes, registration, password reset).
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Accounts of the stand-in server. An account is a customer of the {@link Store} found by its
 * phone number (Tel) with a password: a seed customer's comes from the seed key
 * "customerPasswords" (CustId -> password) until it is reset, a registered customer's from the
 * registration. Passwords are compared in the form the app's login sends (EncryptUtil: SHA-256
 * of the typed text as lower-case hex); registration and reset send the typed text.
 * <p>
 * An sms code is four random digits for one phone and purpose (Op: 0 registration, 1 password
 * reset, others e.g. 5 phone change), valid for five minutes, used up by the registration or
 * reset it allows. It is "sent" by printing it; {@link #smsCode(String)} reads it for tests.
 */
public final class AccountRoutes {

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;

    private static AccountRoutes current;

    private final Store store;
    /** Passwords set here (registration, reset), by the Store's customer object. */
    private final Map<JSONObject, String> passwords = new IdentityHashMap<JSONObject, String>();
    /** Issued codes by phone + "/" + op. */
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final SecureRandom random = new SecureRandom();

    private static final class Code {
        final String phone;
        final String value;
        final long expires;

        Code(String phone, String value, long expires) {
            this.phone = phone;
            this.value = value;
            this.expires = expires;
        }
    }

    private AccountRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        final AccountRoutes accounts = new AccountRoutes(store);
        current = accounts;
        // LoginBean (Name = phone, Password = encrypted) -> LoginResult
        router.on("api/common/login", new Handler() {
            @Override
            public Object handle(Req req) {
                return accounts.login(req);
            }
        });
        // SmsCodeBean (Phone, Op) -> SmsCodeResult
        router.on("api/common/getsmscode", new Handler() {
            @Override
            public Object handle(Req req) {
                return accounts.sendCode(req);
            }
        });
        // ValidSmsCodeBean (Phone, Op, Code) -> BaseResponse; the code stays usable
        router.on("api/common/validsmscode", new Handler() {
            @Override
            public Object handle(Req req) {
                String phone = req.str("Phone");
                String problem = accounts.checkCode(phone, req.str("Op"), req.str("Code"), false);
                return problem == null ? Reply.ok() : Reply.fail(problem);
            }
        });
        // RegBean (Phone, Password, Code) -> RegResult
        router.on("api/common/reg", new Handler() {
            @Override
            public Object handle(Req req) {
                return accounts.registerAccount(req);
            }
        });
        // FindPwdBean (Mobile, Account, Password, Code) -> FindPwdResult
        router.on("api/common/findpwd", new Handler() {
            @Override
            public Object handle(Req req) {
                return accounts.resetPassword(req);
            }
        });
    }

    /** The code last issued to this phone that is still valid, or null (for tests). */
    public static String smsCode(String phone) {
        AccountRoutes accounts = current;
        if (accounts == null || phone == null) {
            return null;
        }
        synchronized (accounts.store) {
            Code latest = null;
            for (Code code : accounts.codes.values()) {
                if (code.phone.equals(phone) && code.expires > System.currentTimeMillis()
                        && (latest == null || code.expires > latest.expires)) {
                    latest = code;
                }
            }
            return latest == null ? null : latest.value;
        }
    }

    /** Null when value is the valid code issued to phone for op, which it uses up; else the reason. */
    static String useCode(String phone, String op, String value) {
        return current.checkCode(phone, op, value, true);
    }

    private Object login(Req req) {
        String name = req.str("Name");
        String password = req.str("Password");
        if (name == null || password == null) {
            return Reply.fail("用户名和密码不能为空");
        }
        synchronized (store) {
            JSONObject customer = customerByPhone(name);
            if (customer == null || !password.equalsIgnoreCase(passwordOf(customer))) {
                return Reply.fail("用户名或密码错误");
            }
            String city = store.openCity(null);
            JSONObject reply = Reply.ok();
            reply.put("CustId", Long.parseLong(customer.getString("CustId")));
            reply.put("CustName", customer.getString("CustName"));
            reply.put("Tel", customer.getString("Tel"));
            reply.put("CustType", (int) req.number("CustType", 1));
            reply.put("Photo", customer.getString("Photo"));
            reply.put("CityDomain", city);
            reply.put("CityName", cityName(city));
            return reply;
        }
    }

    private Object sendCode(Req req) {
        String phone = req.str("Phone");
        String op = req.str("Op") == null ? "0" : req.str("Op");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式错误");
        }
        synchronized (store) {
            boolean registered = customerByPhone(phone) != null;
            if ("0".equals(op) && registered) {
                return Reply.fail("你的手机已经注册过了");
            }
            if ("1".equals(op) && !registered) {
                return Reply.fail("该手机号未注册");
            }
            String value = String.format("%04d", random.nextInt(10000));
            long expires = System.currentTimeMillis() + CODE_LIFETIME_MS;
            codes.put(phone + "/" + op, new Code(phone, value, expires));
            System.out.println("[stand-in sms] to " + phone + " (op " + op + "): " + value);
            return Reply.ok("ExpireAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires)));
        }
    }

    /** Null when the code is the one issued to phone for op and still valid; else the reason. */
    private String checkCode(String phone, String op, String value, boolean useUp) {
        if (phone == null || value == null) {
            return "验证码不能为空";
        }
        synchronized (store) {
            String key = phone + "/" + (op == null ? "0" : op);
            Code code = codes.get(key);
            if (code == null) {
                return "请先获取验证码";
            }
            if (code.expires <= System.currentTimeMillis()) {
                codes.remove(key);
                return "验证码已过期，请重新获取";
            }
            if (!code.value.equals(value)) {
                return "验证码不正确";
            }
            if (useUp) {
                codes.remove(key);
            }
            return null;
        }
    }

    private Object registerAccount(Req req) {
        String phone = req.str("Phone");
        String password = req.str("Password");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式错误");
        }
        if (password == null || !password.matches("[!-~]{6,21}")) {
            return Reply.fail("密码格式错误，6-20个字符(包括英文字母、数字、符号)");
        }
        synchronized (store) {
            if (customerByPhone(phone) != null) {
                return Reply.fail("你的手机已经注册过了");
            }
            String problem = checkCode(phone, "0", req.str("Code"), true);
            if (problem != null) {
                return Reply.fail(problem);
            }
            long next = 1001;
            for (String id : store.customers.keySet()) {
                try {
                    next = Math.max(next, Long.parseLong(id) + 1);
                } catch (NumberFormatException e) {
                    // ids that are not numbers take no part in numbering
                }
            }
            String name = req.str("CustName") == null ? phone : req.str("CustName");
            JSONObject customer = new JSONObject(true).fluentPut("CustId", String.valueOf(next))
                    .fluentPut("CustName", name).fluentPut("Tel", phone).fluentPut("Gender", 0);
            store.putCustomer(customer);
            passwords.put(customer, digest(password));
            return Reply.ok();
        }
    }

    private Object resetPassword(Req req) {
        String phone = req.str("Mobile", "Account");
        String password = req.str("Password");
        if (password == null || !password.matches("[!-~]{6,21}")) {
            return Reply.fail("密码格式错误，6-20个字符(包括英文字母、数字、符号)");
        }
        synchronized (store) {
            JSONObject customer = phone == null ? null : customerByPhone(phone);
            if (customer == null) {
                return Reply.fail("该手机号未注册");
            }
            String problem = checkCode(phone, "1", req.str("Code"), true);
            if (problem != null) {
                return Reply.fail(problem);
            }
            passwords.put(customer, digest(password));
            return Reply.ok();
        }
    }

    /** The Store's own customer object with this phone, or null. Call holding the store's lock. */
    private JSONObject customerByPhone(String phone) {
        for (JSONObject customer : store.customers.values()) {
            if (phone.equals(customer.getString("Tel"))) {
                return customer;
            }
        }
        return null;
    }

    /** The encrypted password of a customer, or null when it has none. */
    private String passwordOf(JSONObject customer) {
        String password = passwords.get(customer);
        if (password != null) {
            return password;
        }
        Object seeded = store.get("customerPasswords." + customer.getString("CustId"));
        return seeded == null ? null : digest(String.valueOf(seeded));
    }

    private String cityName(String domain) {
        for (Object city : store.list("openCities")) {
            if (domain != null && domain.equalsIgnoreCase(((JSONObject) city).getString("Domain"))) {
                return ((JSONObject) city).getString("Name");
            }
        }
        return null;
    }

    /** The form the app's EncryptUtil gives: SHA-256 of the UTF-8 text as lower-case hex. */
    static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
