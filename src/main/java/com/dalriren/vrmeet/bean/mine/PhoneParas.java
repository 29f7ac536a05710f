/*
 * Immutable description of the phone and install channel, built through PhoneBuilder. The
 * builder's constructor requires the channel and the phone model. The other three values are
 * optional chained setters that default to null, and create copies all five into the final fields
 * of a new PhoneParas.
 */
package com.dalriren.vrmeet.bean.mine;

public class PhoneParas {
    private final String channel;
    private final String phoneManufacturer;
    private final String phoneModel;
    private final String phoneSystemLanguage;
    private final String phoneVersionNumber;

    /**
     * Private, so create is the only way to get an instance; values are copied here, so later
     * builder calls do not change an object already built.
     */
    private PhoneParas(PhoneBuilder builder) {
        this.channel = builder.channel;
        this.phoneManufacturer = builder.phoneManufacturer;
        this.phoneModel = builder.phoneModel;
        this.phoneSystemLanguage = builder.phoneSystemLanguage;
        this.phoneVersionNumber = builder.phoneVersionNumber;
    }

    public String getPhoneManufacturer() {
        return phoneManufacturer;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSystemLanguage() {
        return phoneSystemLanguage;
    }

    public String getPhoneVersionNumber() {
        return phoneVersionNumber;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Lists phoneModel before phoneManufacturer, unlike the field order; all five values appear,
     * with null ones printed as "null".
     */
    @Override
    public String toString() {
        return "PhoneParas{" +
                "channel='" + channel + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", phoneManufacturer='" + phoneManufacturer + '\'' +
                ", phoneSystemLanguage='" + phoneSystemLanguage + '\'' +
                ", phoneVersionNumber='" + phoneVersionNumber + '\'' +
                '}';
    }

    /**
     * A builder can call create more than once, and each call yields a separate object holding the
     * builder's values at that moment.
     */
    public static class PhoneBuilder {
        private String phoneManufacturer;
        private String phoneSystemLanguage;
        private String phoneVersionNumber;
        private final String channel;
        private final String phoneModel;

        public PhoneBuilder(String channel, String phoneModel) {
            this.channel = channel;
            this.phoneModel = phoneModel;
        }

        public PhoneBuilder phoneManufacturer(String phoneManufacturer) {
            this.phoneManufacturer = phoneManufacturer;
            return this;
        }

        public PhoneBuilder phoneSystemLanguage(String phoneSystemLanguage) {
            this.phoneSystemLanguage = phoneSystemLanguage;
            return this;
        }

        public PhoneBuilder phoneVersionNumber(String phoneVersionNumber) {
            this.phoneVersionNumber = phoneVersionNumber;
            return this;
        }

        public PhoneParas create() {
            return new PhoneParas(this);
        }
    }
}
