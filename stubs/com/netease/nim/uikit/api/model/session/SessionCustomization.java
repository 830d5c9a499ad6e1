package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
