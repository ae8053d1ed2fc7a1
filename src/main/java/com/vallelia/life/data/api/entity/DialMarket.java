/*
 * Holds the market listing as a list of face kinds, each with an id, a name, a language and its
 * faces. The kinds' face lists hold TopDialPlateEntity.DialPlate items. The nested Dial type is a
 * separate Serializable record with public fields.
 */
package com.vallelia.life.data.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The watch face market as the server lists it: the kinds of faces (DialType), each with its
 * faces (Dial).
 */
public class DialMarket {

    private List<DialType> result;

    public List<DialType> getResult() {
        return result;
    }

    public void setResult(List<DialType> result) {
        this.result = result;
    }

    public static class DialType implements Serializable {
        /**
         * Fixed at 1 so serialized kinds keep loading across compatible field changes.
         */
        private static final long serialVersionUID = 1L;

        public int id;
        public String name;
        public String language;
        /**
         * Same item type as DialMarketDetail's pages, so one piece of item code can read both.
         */
        public List<TopDialPlateEntity.DialPlate> faceList;

        /**
         * One watch face: its id, its name, the name of its file on the watch (otaFaceName) and
         * its picture.
         */
        public static class Dial implements Serializable {
            private static final long serialVersionUID = 1L;

            public long id;
            public String name;
            public String otaFaceName;
            public String imageUrl;
            public String description;

            @Override
            public String toString() {
                // Leaves description out of the log text.
                return "Dial{id=" + id + ", name='" + name + "', otaFaceName='" + otaFaceName + "', imageUrl='" + imageUrl + "'}";
            }
        }
    }
}
