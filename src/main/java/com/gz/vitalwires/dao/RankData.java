package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Boxed Double and Integer fields, so a missing points or rank value stays null instead of 0.
 * Callers must check for null before unboxing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RankData implements Serializable {

    @SerializedName("points")
    private Double points;

    @SerializedName("rank")
    private Integer rank;

    @SerializedName("winning")
    private Winning winning;

    public Double getPoints() {
        return points;
    }

    public Integer getRank() {
        return rank;
    }

    public Winning getWinning() {
        return winning;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setWinning(Winning winning) {
        this.winning = winning;
    }
}
