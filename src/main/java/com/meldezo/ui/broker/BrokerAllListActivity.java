package com.meldezo.ui.broker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvator.fangtoo.bean.BrokersAndStoreNameListResult;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.meldezo.find.R;
import com.meldezo.ui.agent.BrokerListActivity;

/**
 * All brokers, from the home tool row: the broker list around the user's location. Its 搜索 opens
 * the broker search, and the list then holds what the search returns: a picked broker, the brokers
 * of a picked estate, or those named like the typed keyword.
 */
public class BrokerAllListActivity extends BrokerListActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleView.setRightIcon(R.string.icon_font_index_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BrokerAllListActivity.this, BrokerSearchActivity.class), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            BrokersAndStoreNameListResult.BrokersAndStoreName broker = (BrokersAndStoreNameListResult.BrokersAndStoreName) data.getSerializableExtra("BrokersAndStoreName");
            BuildingQueryResultBean.Building building = (BuildingQueryResultBean.Building) data.getSerializableExtra("BuildingQueryResultBean");
            brokerQuery.setKeyword("keyWordSearch".equals(data.getAction()) ? data.getStringExtra("keyWord") : null);
            brokerQuery.setBrokerId(broker != null ? Long.valueOf(broker.getBrokerId()) : null);
            brokerQuery.setBuildingId(building != null ? building.getId() : null);
            listPresenter.setConditionAndLoad(brokerQuery, true);
        }
    }
}
