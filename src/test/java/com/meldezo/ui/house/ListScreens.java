package com.meldezo.ui.house;

import com.meldezo.find.start.StartSession;

/**
 * Runs the list screens as a user reaches them: the first start (permissions, the reference-data
 * sync that fills the filter bar's option lists), then the given actions; returns the screen
 * printed after each of those actions.
 */
final class ListScreens {

    private ListScreens() {
    }

    static String[] afterStart(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.actions.add("allow");
        plan.actions.add("allow");
        plan.actions.add("wait 1500");
        for (String action : actions) plan.actions.add(action);
        String[] screens = StartSession.runPrinting(plan).split("\n> ");
        String[] mine = new String[actions.length];
        System.arraycopy(screens, screens.length - actions.length, mine, 0, actions.length);
        return mine;
    }

    /** How many rows show the given id. */
    static int rows(String screen, String id) {
        int n = 0;
        for (int i = screen.indexOf("#" + id + " "); i >= 0; i = screen.indexOf("#" + id + " ", i + 1)) n++;
        return n;
    }
}
