/*
 * Gson model of one category's videos; GsonConverterFactory maps the JSON by field name, so
 * renaming a field leaves it unfilled.
 */
package com.galsatix.otvdigital.pojo;

import java.util.List;

/**
 * A category's videos: {"msg":{"homeLists":[{"img":…,"video":…}]}}.
 */
public class Drama {

    private Msg msg;

    public Msg getMsg() {
        return msg;
    }

    public static class Msg {
        /**
         * Stays null when the reply has no homeLists key.
         */
        private List<homeList> homeLists;

        public List<homeList> getHomeLists() {
            return homeLists;
        }
    }

    public static class homeList {
        private String img;
        private String video;

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }
    }
}
