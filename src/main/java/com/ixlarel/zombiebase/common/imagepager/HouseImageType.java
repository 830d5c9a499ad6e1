/*
 * Holds one image category: its name, a count and a list of image URLs.
 */
package com.ixlarel.zombiebase.common.imagepager;

import java.util.ArrayList;

public class HouseImageType {

        public String                        typeName  = null;
        /**
         * Set on its own and not kept in step with urlList.
         */
        public int                           totalCount = 0;

        public ArrayList<String>             urlList = new ArrayList<String>();

        @Override
        public String toString() {
                // urlList is left out of the string.
                return "HouseImageType{" +
                        "typeName='" + typeName + '\'' +
                        ", totalCount=" + totalCount +
                        '}';
        }
}
