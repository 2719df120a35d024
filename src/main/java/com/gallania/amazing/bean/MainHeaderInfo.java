package com.gallania.amazing.bean;

import java.util.List;

/**
 * The home screen as the server describes it: the banner's image addresses and the tabs.
 */
public class MainHeaderInfo {

    /**
     * These are null, not empty, when the server leaves the key out.
     */
    private List<String> detail;
    private List<Tab> list;

    public List<String> getDetail() {
        return detail;
    }

    public List<Tab> getList() {
        return list;
    }

    /** A tab of machines. */
    public static class Tab {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
