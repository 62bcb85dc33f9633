/*
 * A plain mutable holder for one channel, with the same five fields as a LiveTv.channelList entry,
 * set one by one through the setters.
 */
package com.galsatix.otvdigital.pojo;

/**
 * Holds Common, the channel that a category screen keeps from the live channel list.
 */
public class CommonPojo {

    /**
     * The field names match LiveTv.channelList, so a channel can be copied across field by field.
     */
    public static class Common {
        private String channelId;
        private String channelName;
        private String channelBaseLine;
        private String channelLogo;
        private String url;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getChannelBaseLine() {
            return channelBaseLine;
        }

        public void setChannelBaseLine(String channelBaseLine) {
            this.channelBaseLine = channelBaseLine;
        }

        public void setChannelLogo(String channelLogo) {
            this.channelLogo = channelLogo;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The url is stored as given, so an empty url, which the live list sends for a number
         * without a subscription, stays empty here.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
