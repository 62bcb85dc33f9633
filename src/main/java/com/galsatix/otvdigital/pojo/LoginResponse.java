/*
 * Carries a login result: a success flag with accessors, plus private msisdn.
 */
package com.galsatix.otvdigital.pojo;

public class LoginResponse {

    boolean success;
    private String msisdn;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
