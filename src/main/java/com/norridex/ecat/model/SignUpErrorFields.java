/*
 * Holds the error message for each of four sign-up inputs as a nullable Integer; SignUpForm sets a
 * string resource id to show an error and null to clear it, then reads the values back through its
 * bindable getters.
 */
package com.norridex.ecat.model;

public class SignUpErrorFields {
    private Integer fnameField;
    private Integer lnameField;
    private Integer ageGroupField;
    private Integer genderField;

    public Integer getFnameField() {
        return fnameField;
    }

    public void setFnameField(Integer fnameField) {
        this.fnameField = fnameField;
    }


    public Integer getLnameField() {
        return lnameField;
    }

    public void setLnameField(Integer lnameField) {
        this.lnameField = lnameField;
    }


    public Integer getAgeGroupField() {
        return ageGroupField;
    }

    public void setAgeGroupField(Integer ageGroupField) {
        this.ageGroupField = ageGroupField;
    }

    public Integer getGenderField() {
        return genderField;
    }

    public void setGenderField(Integer genderField) {
        this.genderField = genderField;
    }
}
