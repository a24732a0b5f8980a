package com.yc.dizo.api.databean;

/**
 * Body of the "accessFrequency" request of TjqUtils.frequencyWeather: the login email and the
 * visit count as text. Gson writes it by field names.
 */
public class FreqBean {
    /**
     * Gson writes these private fields by name, so renaming a field changes the JSON key the
     * server reads.
     */
    private String request;
    private DataBean data;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mail;
        private String frequency;

        /**
         * frequency is passed as text and goes out as a JSON string, not a number.
         */
        public DataBean(String mail, String frequency) {
            this.mail = mail;
            this.frequency = frequency;
        }
    }
}
