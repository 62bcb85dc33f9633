/*
 * Gson model of the live channel list; the private field names are the JSON keys, so renaming one
 * leaves it null after parsing.
 */
package com.galsatix.otvdigital.pojo;

import java.util.List;

/**
 * The live channels: {"msg":{"channelList":[{"channelId":…,"channelName":…,"channelBaseLine":…,
 * "channelLogo":…,"url":…}]}}; url is empty for a number without a subscription.
 */
public class LiveTv {

    private Msg msg;

    public Msg getMsg() {
        return msg;
    }

    public static class Msg {
        /**
         * Null when the reply lacks channelList; the entries keep the order of the feed's array.
         */
        private List<channelList> channelList;

        public List<channelList> getChannelList() {
            return channelList;
        }
    }

    public static class channelList {
        private String channelId;
        private String channelName;
        private String channelBaseLine;
        private String channelLogo;
        private String url;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelBaseLine() {
            return channelBaseLine;
        }

        public String getChannelLogo() {
            return channelLogo;
        }

        /**
         * Empty for a number without a subscription; the tests then expect a channel tap to ask
         * for a subscription instead of playing.
         */
        public String getUrl() {
            return url;
        }
    }
}
