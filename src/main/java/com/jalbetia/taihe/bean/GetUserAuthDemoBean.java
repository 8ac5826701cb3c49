/*
 * Plain holder for one record of document-style String fields: an outer object with total,
 * message, codeState and a single Data, and an inner Data whose nine String fields each have a
 * getter and setter. Nothing is checked or transformed, so each field returns what was stored, or
 * null or 0 if it was never set.
 */
package com.jalbetia.taihe.bean;

public class GetUserAuthDemoBean {

    /**
     * total sits beside a single Data object rather than a list, and no code here links the two.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One Data object, not a list. It reads as null until setData is called, so callers must check
     * it before reading any inner field.
     */
    private Data data;
    private String message;
    /**
     * Defaults to 0 when never set.
     */
    private int codeState;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCodeState() {
        return codeState;
    }

    public void setCodeState(int codeState) {
        this.codeState = codeState;
    }

    /**
     * Non-static inner class, distinct from the Data types in the list beans, so creating one in
     * code needs an enclosing GetUserAuthDemoBean instance.
     */
    public class Data {
        /**
         * All nine fields are plain Strings stored verbatim; no format, path or emptiness check is
         * applied to any of them.
         */
        private String content;
        private String businessCard;
        private String propertyCertificate;
        private String identityPositive;
        private String identityBack;

        /**
         * The four fields below are independent of the five above; setting any one leaves the
         * others unchanged.
         */
        private String businessLicense;
        private String workProve;
        private String workCard;
        private String leaseContract;

        public String getIdentityBack() {
            return identityBack;
        }

        public void setIdentityBack(String identityBack) {
            this.identityBack = identityBack;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getWorkProve() {
            return workProve;
        }

        public void setWorkProve(String workProve) {
            this.workProve = workProve;
        }

        public String getIdentityPositive() {
            return identityPositive;
        }

        public void setIdentityPositive(String identityPositive) {
            this.identityPositive = identityPositive;
        }

        public String getWorkCard() {
            return workCard;
        }

        public void setWorkCard(String workCard) {
            this.workCard = workCard;
        }

        public String getLeaseContract() {
            return leaseContract;
        }

        public void setLeaseContract(String leaseContract) {
            this.leaseContract = leaseContract;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBusinessCard() {
            return businessCard;
        }

        public void setBusinessCard(String businessCard) {
            this.businessCard = businessCard;
        }

        public String getPropertyCertificate() {
            return propertyCertificate;
        }

        public void setPropertyCertificate(String propertyCertificate) {
            this.propertyCertificate = propertyCertificate;
        }
    }
}
