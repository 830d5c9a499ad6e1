// Stand-in for the app's backend: the article service (encyclopedia and house news).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The article service of the encyclopedia (CMS type 0) and the house news (CMS type 1): the front
 * page of a CMS type (slides, channels with their recommended articles, categories), the channels,
 * a channel's category tree, the article list filtered by site, channel, category, CMS type and
 * keywords and paged by Pi/Ps, and the search tips (titles holding the keywords). Data: the seed's
 * "cms" object (channels, categories, articles).
 */
public final class ArticleRoutes {

    /** Recommended articles a channel shows on the front page. */
    static final int RECOMMENDED = 3;

    private ArticleRoutes() {
    }

    public static void register(Router router, final Store store) {
        // GetFrontPageModel -> GetFrontPageResult
        router.on("api/cms/getfrontpage", new Handler() {
            @Override
            public Object handle(Req req) {
                String cmsType = String.valueOf(req.number("CMSType", 0));
                List<JSONObject> articles = articles(store, null, null, null, cmsType, null);
                JSONArray slides = new JSONArray();
                for (JSONObject article : articles) {
                    if (article.getIntValue("IsSlide") == 1) {
                        slides.add(new JSONObject(true).fluentPut("Title", article.getString("Title"))
                                .fluentPut("LinkUrl", article.getString("LinkUrl"))
                                .fluentPut("ImgUrl", article.getString("ImgUrl"))
                                .fluentPut("originalpath", article.getString("ImgUrl")));
                    }
                }
                JSONArray channels = channels(store, cmsType);
                JSONArray categories = new JSONArray();
                for (Object item : channels) {
                    JSONObject channel = (JSONObject) item;
                    JSONArray recommended = new JSONArray();
                    for (JSONObject article : articles(store, null, channel.getString("Id"), null, cmsType, null)) {
                        if (article.getIntValue("IsRed") == 1 && recommended.size() < RECOMMENDED) {
                            recommended.add(article);
                        }
                    }
                    channel.put("RecommendArticleList", recommended);
                    categories.addAll(categoryTree(store, null, channel.getString("Id")));
                }
                return Reply.ok().fluentPut("SlideList", slides).fluentPut("ChannelList", channels)
                        .fluentPut("CategoryList", categories);
            }
        });
        // GetChannelListModel -> GetChannelListResult: the count of the CMS type's channels and the
        // first of them (the answer holds one channel)
        router.on("api/cms/getchannellist", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONArray channels = channels(store, String.valueOf(req.number("CMSType", 0)));
                return Reply.ok().fluentPut("TotalCount", channels.size())
                        .fluentPut("TotalPage", channels.isEmpty() ? 0 : 1)
                        .fluentPut("ChannelList", channels.isEmpty() ? null : channels.get(0));
            }
        });
        // GetCategoryListModel -> GetCategoryListResult: the channel's categories with their children
        router.on("api/cms/getcategorylist", new Handler() {
            @Override
            public Object handle(Req req) {
                String channelId = req.str("ChannelId");
                if (channelId == null) {
                    return Reply.fail("缺少频道编号");
                }
                return Reply.ok("CategoryTree", categoryTree(store, req.str("SiteId"), channelId));
            }
        });
        // GetArticleListModel -> GetArticleListResult: newest first, page Pi (from 1) of Ps
        router.on("api/cms/getarticlelist", new Handler() {
            @Override
            public Object handle(Req req) {
                List<JSONObject> found = articles(store, req.str("SiteId"), req.str("ChannelId"),
                        req.str("CategoryId"), req.str("CmsType"), req.str("Keywords"));
                return page(req, found, "ArticleList");
            }
        });
        // EncyclopediaTipsRequest -> EncyclopediaSearchTipsResponse: articles of the CMS type whose
        // title holds the keywords
        router.on("api/cms/getsearchtips", new Handler() {
            @Override
            public Object handle(Req req) {
                String keywords = req.str("KeyWords");
                if (keywords == null) {
                    return Reply.fail("请输入关键词");
                }
                JSONArray tips = new JSONArray();
                for (JSONObject article : articles(store, null, null, null, req.str("CmsType"), null)) {
                    if (article.getString("Title").contains(keywords)) {
                        tips.add(new JSONObject(true).fluentPut("Title", article.getString("Title"))
                                .fluentPut("LinkUrl", article.getString("LinkUrl"))
                                .fluentPut("ZhaiYao", article.getString("Zhaiyao"))
                                .fluentPut("ImgUrl", article.getString("ImgUrl")));
                    }
                }
                return page(req, tips, "Tips");
            }
        });
    }

    /** The channels of the CMS type, by SortId. */
    static JSONArray channels(Store store, String cmsType) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object item : store.list("cms.channels")) {
            JSONObject channel = (JSONObject) item;
            if (cmsType.equals(channel.getString("CmsType"))) {
                found.add(channel);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("SortId") - b.getIntValue("SortId");
            }
        });
        return new JSONArray(new ArrayList<Object>(found));
    }

    /** The channel's top categories (of the site, when named), each with its children. */
    static JSONArray categoryTree(Store store, String siteId, String channelId) {
        JSONArray all = store.list("cms.categories");
        JSONArray tree = new JSONArray();
        for (Object item : all) {
            JSONObject category = (JSONObject) item;
            if (channelId.equals(category.getString("ChannelId")) && "0".equals(category.getString("ParentId"))
                    && (siteId == null || siteId.equals(category.getString("SiteId")))) {
                JSONArray children = new JSONArray();
                for (Object other : all) {
                    if (category.getString("Id").equals(((JSONObject) other).getString("ParentId"))) {
                        children.add(other);
                    }
                }
                category.put("ChildCategoryList", children);
                tree.add(category);
            }
        }
        return tree;
    }

    /**
     * The articles matching every given filter (a null one doesn't filter; the category takes in
     * its children's articles; the keywords are looked for in the title, summary and tags), newest
     * first.
     */
    static List<JSONObject> articles(Store store, String siteId, String channelId, String categoryId,
            String cmsType, String keywords) {
        List<String> categories = new ArrayList<String>();
        if (categoryId != null) {
            categories.add(categoryId);
            for (Object item : store.list("cms.categories")) {
                if (categoryId.equals(((JSONObject) item).getString("ParentId"))) {
                    categories.add(((JSONObject) item).getString("Id"));
                }
            }
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object item : store.list("cms.articles")) {
            JSONObject article = (JSONObject) item;
            String text = article.getString("Title") + " " + article.getString("Zhaiyao") + " "
                    + article.getString("Tags");
            if ((siteId == null || siteId.equals(article.getString("SiteId")))
                    && (channelId == null || channelId.equals(article.getString("ChannelId")))
                    && (categoryId == null || categories.contains(article.getString("CategoryId")))
                    && (cmsType == null || cmsType.equals(article.getString("CmsType")))
                    && (keywords == null || text.contains(keywords))) {
                found.add(article);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("AddTime").compareTo(a.getString("AddTime"));
            }
        });
        return found;
    }

    /** Page Pi (from 1) of Ps items (20 when not given) under listKey, with TotalCount and TotalPage. */
    static JSONObject page(Req req, List<?> items, String listKey) {
        int size = (int) Math.max(1, req.number("Ps", 20));
        int index = (int) Math.max(1, req.number("Pi", 1));
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            page.add(items.get(i));
        }
        return Reply.ok().fluentPut("TotalCount", items.size())
                .fluentPut("TotalPage", (items.size() + size - 1) / size).fluentPut(listKey, page);
    }
}
