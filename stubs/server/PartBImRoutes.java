// Stand-in for the app's backend: the endpoints of part B's messages (IM) tab.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The IM helpers of the portal: an agent's phone number by IM account (from the seed's
 * "imAgents"; none while the agent's phone is not open), the user's answer to an agent's number
 * request (kept under "imReplies"), and whether the number request may still pop up for that pair
 * (0 until the user has answered it).
 */
public final class PartBImRoutes {

    private PartBImRoutes() {
    }

    public static void register(Router router, final Store store) {
        // GetPhoneNumberByIMRequest -> GetPhoneNumberByIMResponse
        router.on(PartBRoutes.PORTAL + "propertyInfo/getPhoneNumber", new Handler() {
            @Override
            public Object handle(Req req) {
                String account = req.str("imAccount");
                if (account == null || account.isEmpty()) {
                    return PartBRoutes.fail("ONF1001", "缺少IM账号");
                }
                for (Object item : store.list("imAgents")) {
                    JSONObject agent = (JSONObject) item;
                    if (account.equals(agent.getString("accid"))) {
                        JSONObject data = agent.getBooleanValue("phoneOpen")
                                ? new JSONObject(true).fluentPut("phoneNumber", agent.getString("phone")) : null;
                        return PartBRoutes.ok().fluentPut("data", data);
                    }
                }
                return PartBRoutes.fail("ONF1002", "顾问不存在");
            }
        });
        // CustomerReplyRequest -> CustomerReplyResponse
        router.on(PartBRoutes.PORTAL + "imPhone/customerReply", new Handler() {
            @Override
            public Object handle(Req req) {
                String emp = req.str("empAccid");
                String user = req.str("userAccid");
                if (emp == null || user == null) {
                    return PartBRoutes.fail("ONF1001", "缺少IM账号");
                }
                long status = req.number("status", 0);
                synchronized (store) {
                    replies(store).add(new JSONObject(true).fluentPut("empAccid", emp)
                            .fluentPut("userAccid", user).fluentPut("status", status));
                }
                return PartBRoutes.ok().fluentPut("data", status);
            }
        });
        // QueryCustomPopRequest -> QueryCustomPopResponse
        router.on(PartBRoutes.PORTAL + "imPhone/customerPop", new Handler() {
            @Override
            public Object handle(Req req) {
                String emp = req.str("empAccid");
                String user = req.str("userAccid");
                int answered = 0;
                synchronized (store) {
                    for (Object item : replies(store)) {
                        JSONObject reply = (JSONObject) item;
                        if (reply.getString("empAccid").equals(emp) && reply.getString("userAccid").equals(user)) {
                            answered = 1;
                        }
                    }
                }
                return PartBRoutes.ok().fluentPut("data", answered);
            }
        });
    }

    private static JSONArray replies(Store store) {
        Object replies = store.kept.get("imReplies");
        if (replies == null) {
            replies = new JSONArray();
            store.kept.put("imReplies", replies);
        }
        return (JSONArray) replies;
    }
}
