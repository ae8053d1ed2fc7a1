/*
 * Only nests the page type of a paged face list; the outer class carries no fields of its own.
 */
package com.vallelia.life.data.api.entity;

import java.util.List;

/**
 * The watch faces of one market kind (or of the user's history and collection), a page at a time.
 */
public class DialMarketDetail {

    /**
     * One page: its faces (items), its number (from 1), how many faces it holds (pageSize), and
     * the page count and face count of the whole list.
     */
    public static class DialInfoDetail {
        /**
         * Typed as TopDialPlateEntity.DialPlate, like DialMarket's face lists, so the same item
         * code reads both.
         */
        public List<TopDialPlateEntity.DialPlate> items;
        public int currentPage;
        public int pageSize;
        public int totalPages;
        public int numRows;
    }
}
