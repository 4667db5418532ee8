// Stand-in for the aggregation SDK (sign-in and pay service, not available here): an order made for a pay call,
// with the data that the channel signs.
package com.hnyl.core.model;

public class PayBean {
    private final String out_trade_no;
    private final ChannelData channel_data;

    public PayBean(String out_trade_no, ChannelData channel_data) {
        this.out_trade_no = out_trade_no;
        this.channel_data = channel_data;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public ChannelData getChannel_data() {
        return channel_data;
    }

    public static class ChannelData {
        private final String notifyUrl;
        private final String amount;
        private final String accountId;
        private final String signType;
        private final String sign;

        public ChannelData(String notifyUrl, String amount, String accountId, String signType, String sign) {
            this.notifyUrl = notifyUrl;
            this.amount = amount;
            this.accountId = accountId;
            this.signType = signType;
            this.sign = sign;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getSignType() {
            return signType;
        }

        public String getSign() {
            return sign;
        }
    }
}
