/*
 * Holds the server's list of products a prize can be upgraded to. Each ProductList entry carries
 * is_jump, mid, pid, pthumb and pname, all read through getters.
 */
package com.gallania.amazing.bean;

import java.util.List;

/**
 * The products a won prize can be upgraded to.
 */
public class GradeProductInfo {

    private List<ProductList> list;

    public List<ProductList> getList() {
        return list;
    }

    /**
     * No setters, so an entry's values come only from deserialization.
     */
    public static class ProductList {
        private int is_jump;
        private long mid;
        private int pid;
        private String pthumb;
        private String pname;

        public int getIs_jump() {
            return is_jump;
        }

        public long getMid() {
            return mid;
        }

        public int getPid() {
            return pid;
        }

        public String getPthumb() {
            return pthumb;
        }

        public String getPname() {
            return pname;
        }
    }
}
