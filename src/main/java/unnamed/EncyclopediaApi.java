package unnamed;

import com.calvator.fangtoo.bean.GetArticleListModel;
import com.calvator.fangtoo.bean.GetArticleListResult;
import com.calvator.fangtoo.bean.GetCategoryListModel;
import com.calvator.fangtoo.bean.GetCategoryListResult;
import com.calvator.fangtoo.bean.GetChannelListModel;
import com.calvator.fangtoo.bean.GetChannelListResult;
import com.calvator.fangtoo.bean.GetFrontPageModel;
import com.calvator.fangtoo.bean.GetFrontPageResult;
import com.calvator.fangtoo.bean.GetHeadLinesModel;
import com.calvator.fangtoo.bean.GetHeadLinesResult;
import com.meldezo.model.encyclopedia.EncyclopediaSearchTipsResponse;
import com.meldezo.model.encyclopedia.EncyclopediaTipsRequest;

/**
 * The encyclopedia (CMS) articles: channels, categories, front page, headlines, article lists and
 * search tips.
 */
public interface EncyclopediaApi {
    //分类列表
    @ApiEndpoint(value = "api/cms/getcategorylist")
    ApiCall<GetCategoryListResult> getCategoryList(@RequestBody2 GetCategoryListModel r);
    //频道列表
    @ApiEndpoint(value = "api/cms/getchannellist")
    ApiCall<GetChannelListResult> getChannelList(@RequestBody2 GetChannelListModel r);
    //首页
    @ApiEndpoint(value = "api/cms/getfrontpage")
    ApiCall<GetFrontPageResult> getFrontPage(@RequestBody2 GetFrontPageModel r);
    //文章头条
    @ApiEndpoint(value = "api/cms/getheadlines")
    ApiCall<GetHeadLinesResult> getHeadLines(@RequestBody2 GetHeadLinesModel r);
    //文章列表
    @ApiEndpoint(value = "api/cms/getarticlelist")
    ApiCall<GetArticleListResult> getArticleList(@RequestBody2 GetArticleListModel r);
    //搜索提示
    @ApiEndpoint(value = "api/cms/getsearchtips")
    ApiCall<EncyclopediaSearchTipsResponse> getSearchTips(@RequestBody2 EncyclopediaTipsRequest r);
}
