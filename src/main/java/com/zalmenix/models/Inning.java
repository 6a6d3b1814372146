/*
 * Holds up to four InningDetail entries, which Gson fills from a JSON object keyed "1" to "4";
 * plain getters and setters give access to them.
 */
package com.zalmenix.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Inning implements Serializable{
    /**
     * Gson reads key "1" into this field. A key absent from the input, such as no "3" or "4",
     * leaves that field null. Serializing an Inning also requires each non-null InningDetail to be
     * Serializable.
     */
    @SerializedName("1")
    InningDetail first;
    @SerializedName("2")
    InningDetail second;
    @SerializedName("3")
    InningDetail third;
    @SerializedName("4")
    InningDetail fourth;

    public InningDetail getFirst() {
        return first;
    }

    public void setFirst(InningDetail first) {
        this.first = first;
    }

    public InningDetail getSecond() {
        return second;
    }

    public void setSecond(InningDetail second) {
        this.second = second;
    }

    public InningDetail getThird() {
        return third;
    }

    public void setThird(InningDetail third) {
        this.third = third;
    }

    public InningDetail getFourth() {
        return fourth;
    }

    public void setFourth(InningDetail fourth) {
        this.fourth = fourth;
    }

}
