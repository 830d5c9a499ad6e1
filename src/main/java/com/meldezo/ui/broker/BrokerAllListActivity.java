package com.meldezo.ui.broker;

import com.meldezo.ui.agent.BrokerListActivity;

/**
 * All brokers, from the home tool row: the broker list around the user's location.
 */
public class BrokerAllListActivity extends BrokerListActivity {
}
